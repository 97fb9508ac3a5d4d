/*
 * Shows a fixed set of text choices, of which up to maxChoices can be selected. The constructor
 * copies the choices and any default selections into lists, and ChoiceClickListener updates the
 * selected list on taps. bindItem derives each row's selected look from that list, so recycled
 * rows show the right state, and getSelectedItems returns the list as an array.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.aalife.R;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceAdapter extends LoadMoreAdapter {
    /**
     * The cap is checked only when adding a choice by tap; defaults passed to the constructor are
     * added without that check.
     */
    int maxChoices;
    List<String> items;
    List<String> selected;

    public MultiChoiceAdapter(Context context, String[] choices, String defaultItems[], int maxChoices) {
        super(context);
        this.maxChoices = maxChoices;
        items = new ArrayList<String>();
        selected = new ArrayList<String>();
        if (choices != null && choices.length > 0) {
            for (int i = 0; i < choices.length; i++)
                items.add(choices[i]);
        }
        if (defaultItems != null && defaultItems.length > 0) {
            for (int i = 0; i < defaultItems.length; i++)
                selected.add(defaultItems[i]);
        }

        setItemClickListener(new ChoiceClickListener(this, context));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Each row's item view must be a TextView, since it is cast directly for the text.
        holder.itemView.setSelected(selected.contains(items.get(position)));
        ((TextView) holder.itemView).setText(items.get(position));
    }

    public String[] getSelectedItems() {
        String[] s = null;
        // Any exception while copying yields null instead of an array; an empty selection gives an
        // empty array.
        try {
            s = new String[selected.size()];
            for (int i = 0; i < s.length; i++)
                s[i] = selected.get(i);
        } catch (Exception ex) {
            s = null;
        }

        return s;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiChoiceViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_multichoice, parent, false));
    }
}
