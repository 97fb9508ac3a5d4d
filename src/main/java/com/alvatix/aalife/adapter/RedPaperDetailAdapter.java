/*
 * Binds the applications to one of the user's red packets. Each row shows the applicant, their
 * reward and attendance counts, and either a final state label or a pair of action buttons. The
 * buttons get listeners that call the server; their callbacks rewrite the row, and the present and
 * absent ones also update item.present. The hosting BaseActivity is kept for the progress that
 * those listeners show and hide.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.activity.BaseActivity;
import com.alvatix.aalife.model.MySetRedPaperDetailMsgItem;
import com.alvatix.aalife.net.ImageUtils;

public class RedPaperDetailAdapter extends HeaderFooterAdapter {

    /**
     * Obtained by casting the constructor's context, so building the adapter with any other
     * Context throws ClassCastException.
     */
    BaseActivity activity;
    public RedPaperDetailAdapter(Context context) {
        super(context);
        activity=(BaseActivity)context;
    }

    public RedPaperDetailViewHolder createHolder(ViewGroup parent, final int viewType) {
        return new RedPaperDetailViewHolder(this, inflater.inflate(R.layout.item_my_set_redpaper_detail, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((RedPaperDetailViewHolder) holder, position, (MySetRedPaperDetailMsgItem)item);
    }

    public void bindItem(final RedPaperDetailViewHolder holder, int position, final MySetRedPaperDetailMsgItem item) {
        if (item != null) {
            // Avatar, name and avatar click are set only when a member is attached, so
            // MemberClickListener always gets a non-null member; without one a recycled row is
            // cleared.
            if(item.member != null) {
                ImageUtils.showAvatar(context, item.member.getHeadUrl(), holder.avatarView);
                holder.nameView.setText(item.member.nickname);
                holder.avatarView.setOnClickListener(new MemberClickListener(this, item));
            } else {
                ImageUtils.showAvatar(context, null, holder.avatarView);
                holder.nameView.setText("");
                holder.avatarView.setOnClickListener(null);
            }
            // Each count is appended after a line break, which gives a two-line label.
            holder.redCountView.setText("领取红包次数\n"+item.rewardCount+"次");
            holder.siteCountView.setText("  到场次数  \n"+item.presentCount+"次");

            // Defaults are reset because rows are recycled; only the attendance branch turns chat
            // back on.
            holder.stateView.setVisibility(View.VISIBLE);
            holder.chatView.setVisibility(View.GONE);

            // Order matters: REJECT wins over any present value, and present Y or N wins over the
            // other statuses. For example, status INIT with present NONE reaches the else branch
            // and then the INIT test, so it shows reject and agree, not the attendance buttons.
            if ("REJECT".equals(item.status)) {
                holder.stateView.setText("已拒绝");
                holder.todoLayout.setVisibility(View.GONE);
            }else if ("N".equals(item.present)) {
                holder.stateView.setText("未到场");
                holder.todoLayout.setVisibility(View.GONE);
            }else if ("Y".equals(item.present)) {
                holder.stateView.setText("已到场");
                holder.todoLayout.setVisibility(View.GONE);
            }else{
                holder.stateView.setVisibility(View.GONE);
                holder.todoLayout.setVisibility(View.VISIBLE);

                // A pending application first needs an accept or a reject; attendance buttons and
                // chat are offered only for a non-INIT status with present still NONE.
                if("INIT".equals(item.status)){
                    holder.noButton.setText("拒绝");
                    holder.yesButton.setText("同意");

                    holder.noButton.setOnClickListener(new RejectClickListener(this, holder, item));
                    holder.yesButton.setOnClickListener(new AgreeApplyClickListener(this, item));
                }else if("NONE".equals(item.present)){
                    holder.noButton.setText("未到场");
                    holder.yesButton.setText("已到场");

                    holder.noButton.setOnClickListener(new NotPresentClickListener(this, holder, item));
                    holder.yesButton.setOnClickListener(new PresentClickListener(this, holder, item));

                    holder.chatView.setVisibility(View.VISIBLE);
                    holder.chatView.setOnClickListener(new MemberChatClickListener(this, item));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
