/*
 * Lists the red packets the user applied for, showing title, activity id, amount and date, with a
 * button whose label and action depend on the status. Only pending applications get a cancel
 * action, handled by CancelRedPaperClickListener. The adapter keeps the hosting activity so that
 * listener can show progress.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.activity.BaseActivity;
import com.alvatix.aalife.model.MyGetRedPaperItem;
import com.alvatix.aalife.net.DateFormats;

public class RedPaperAdapter extends HeaderFooterAdapter {
    public RedPaperAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) context;
    }

    BaseActivity activity;

    public RedPaperListViewHolder createRedPaperHolder(ViewGroup parent, int position) {
        return new RedPaperListViewHolder(this, inflater.inflate(R.layout.item_my_get_redpaper, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        bindRedPaper((RedPaperListViewHolder) holder, position, (MyGetRedPaperItem) data);
    }

    public void bindRedPaper(RedPaperListViewHolder holder, int position, MyGetRedPaperItem item) {
        if (item == null)
            return;
        holder.titleView.setText(item.title);
        holder.idView.setText("活动Id:" + item.activityId);
        holder.redMoneyView.setText("红包金额:￥" + item.fee);
        holder.timeView.setText(DateFormats.formatSlashDate(item.createTime));
        // The address line is always hidden in this list.
        holder.addressView.setVisibility(View.GONE);
        // Pending ("INIT") applications get the highlighted amount color and the orange cancel
        // button.
        if ("INIT".equals(item.status)) {
            holder.redMoneyView.setTextColor(Color.parseColor("#FF8200"));
            holder.buttonView.setText("取消申请");
            holder.buttonView.setBackgroundResource(R.drawable.bg_btn_round_orange_small);
            holder.buttonView.setOnClickListener(new CancelRedPaperClickListener(this, item));
        } else {
            holder.redMoneyView.setTextColor(Color.parseColor("#777777"));
            // "AGREE" shows the agreed label; any other status, including null, shows the rejected
            // label.
            holder.buttonView.setText("AGREE".equals(item.status)?"同意":"被拒绝");
            holder.buttonView.setBackgroundResource(R.drawable.bg_btn_round_gary);
            // Clears a cancel listener left from a pending item this holder showed before.
            holder.buttonView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int itemType) {
        return createRedPaperHolder(parent, itemType);
    }
}
