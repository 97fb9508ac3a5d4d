/*
 * Binds ranking entries to rows and picks which count to show from the public type field, which
 * the caller sets to one of the TopObj type constants. Each row gets its rank, member name, age,
 * tag and avatar, plus alternating background colours. Tapping the avatar opens the member's
 * detail.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.TopObj;
import com.alvatix.aalife.net.ImageUtils;

public class TopListAdapter extends HeaderFooterAdapter {
    public String type;

    public TopListAdapter(Context context) {
        super(context);
    }

    public TopViewHolder createViewHolder(View itemView) {
        return new TopViewHolder(this, itemView);
    }

    public TopViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new TopViewHolder(this, inflater.inflate(R.layout.item_top_list, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((TopViewHolder) holder, position, (TopObj) item);
    }

    public void bindItem(TopViewHolder vh, int position, TopObj obj) {
        // The rank text is the 0-based data position plus one, not a field of obj.
        vh.indexView.setText(String.valueOf(position + 1));
        if (obj != null) {
            // An unmatched or null type leaves countView untouched. For example, with the tuhao
            // type, expenseCount 200 shows ￥200.
            if (TopObj.TYPE_BOY.equals(type) || TopObj.TYPE_GOD.equals(type)) {
                vh.countView.setText(obj.activityCount + "次");
            } else if (TopObj.TYPE_VIP.equals(type)) {
                vh.countView.setText(obj.groupCount + "次");
            } else if (TopObj.TYPE_TUHAO.equals(type)) {
                vh.countView.setText("￥" + obj.expenseCount);
            }

            // Without a member, the name, age, tag and avatar keep whatever the recycled row held,
            // and no click listener is set.
            if (obj.member != null) {
                vh.nameView.setText(obj.member.nickname);
                vh.ageView.setText(obj.member.age + "岁");
                vh.likeView.setText(obj.member.tag);

                ImageUtils.showAvatar(context, obj.member.getHeadUrl(), vh.headView);

                vh.headView.setOnClickListener(new TopItemClickListener(this, obj));
            }


            // Rows are striped by position: rank 1 at position 0 is white, and rank 2 at position
            // 1 is #F2F2FA.
            if (position % 2 == 0) {
                vh.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                vh.itemView.setBackgroundColor(Color.parseColor("#F2F2FA"));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
