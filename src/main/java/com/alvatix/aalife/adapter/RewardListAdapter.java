/*
 * Lists red-packet slots followed by joined users in one list. getItemCount adds both list sizes,
 * and bindJoin treats positions below the slot count as slots and shifts the rest down to index
 * into users. When kickable is true, each user row shows a delete icon that opens a kick
 * confirmation.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.Reward;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.net.ImageUtils;

import java.util.List;

public class RewardListAdapter extends LoadMoreAdapter {
    public RewardListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Controls whether user rows show the kick icon and get a KickClickListener.
     */
    public boolean kickable = false;

    public JoinViewHolder createJoinHolder(ViewGroup parent, int position) {
        return new JoinViewHolder(this, inflater.inflate(R.layout.item_active_join_list, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindJoin((JoinViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createJoinHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (users != null)
            count += users.size();
        if (rewards != null)
            count += rewards.size();
        return count;
    }

    public void bindJoin(JoinViewHolder holder, int position) {
        // 红包位排在前面，其后为参与用户
        if (rewards != null && rewards.size() > position) {
            holder.nameView.setText("红包位");
            holder.levelView.setVisibility(View.GONE);
            holder.headImage.setImageResource(R.drawable.ic_hongbaowei);
            holder.deleteView.setVisibility(View.GONE);
            holder.flagImage.setVisibility(View.GONE);
        } else {
            // Example: 2 slots and 3 users give 5 rows, and position 3 becomes users index 1.
            position = position - (rewards != null ? rewards.size() : 0);
            if (users != null && users.size() > position) {
                User user = users.get(position);
                holder.nameView.setText(user.getNickname());
                ImageUtils.showAvatar(context, user.getHeadUrl(), holder.headImage);
                holder.levelView.setText(user.grade);
                holder.levelView.setVisibility(View.VISIBLE);
                // Users who have not paid get the flag marking a held place.
                if (user.paySuccess) {
                    holder.flagImage.setVisibility(View.GONE);
                } else {
                    holder.flagImage.setVisibility(View.VISIBLE);
                    holder.flagImage.setBackgroundResource(R.drawable.ic_flag_yizhanwei);
                }
                holder.deleteView.setVisibility(kickable ? View.VISIBLE : View.GONE);
                // When kickable is false, the icon is hidden, but any listener set on an earlier
                // bind stays attached.
                if (kickable) {
                    holder.deleteView.setOnClickListener(new KickClickListener(this, user));
                }
            }
        }
    }


    /**
     * Neither setter redraws the list by itself.
     */
    public void setUsers(List<User> users) {
        this.users = users;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    LayoutInflater inflater;
    List<User> users;
    List<Reward> rewards;
}
