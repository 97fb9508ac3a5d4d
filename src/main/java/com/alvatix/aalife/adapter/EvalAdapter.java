/*
 * Shows user evaluations in a list, each row with the reviewer's avatar, nickname, date and text.
 * createItemHolder inflates the row, and bindItem casts the item to an evaluation before binding
 * it.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.UserEvaluation;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EvalAdapter extends HeaderFooterAdapter {

    public EvalAdapter(Context context) {
        super(context);
    }

    public EvalViewHolder createEvalHolder(ViewGroup viewGroup, int position) {
        return new EvalViewHolder(this, inflater.inflate(R.layout.item_eval, viewGroup, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        bindEval((EvalViewHolder) holder, position, (UserEvaluation.Eval) data);

    }

    public void bindEval(EvalViewHolder holder, int pos, UserEvaluation.Eval eval) {
        // The member must not be null; a failed avatar load falls back to the default head image.
        Picasso.with(context).load(eval.member.getHeadUrl()).error(R.drawable.ic_head_120).into(holder.avatarView);
        holder.nameView.setText(eval.member.nickname);
        // Makes a new formatter on each bind, using the default locale and time zone; it gives a
        // four-digit year, month and day joined by dots.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(eval.createTime);
        holder.dateView.setText(simpleDateFormat.format(date));
        holder.contentView.setText(eval.content);

    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup, int itemViewType) {
        return createEvalHolder(viewGroup, itemViewType);
    }
}
