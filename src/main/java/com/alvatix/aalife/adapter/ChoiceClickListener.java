/*
 * Toggles a choice in a MultiChoiceAdapter, keeping the adapter's selected list in step with the
 * tapped view's selected state.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.view.View;

import com.elsato.yb.util.ToastUtil;

class ChoiceClickListener implements OnItemViewClickListener {
    final MultiChoiceAdapter adapter;
    final Context context;

    ChoiceClickListener(MultiChoiceAdapter adapter,Context context) {
        this.adapter = adapter;
        this.context=context;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only a new selection is checked against the cap. Example: with maxChoices 3 and 3
        // chosen, tapping a fourth toasts the limit, while tapping a chosen one still clears it.
        if (!view.isSelected() && adapter.selected.size() >= adapter.maxChoices) {
            ToastUtil.show(context, String.format("最多选%d项", adapter.maxChoices));
            return;
        }

        view.setSelected(!view.isSelected());

        if (view.isSelected())
            adapter.selected.add(adapter.items.get(position));
        else
            adapter.selected.remove(adapter.items.get(position));
    }
}
