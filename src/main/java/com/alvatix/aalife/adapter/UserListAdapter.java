/*
 * Shows each user's nickname and avatar in a list row, taken from the list passed to setUsers.
 * Rows are inflated once and then reused, with their two views cached in a UserViewHolder stored
 * as the row's tag.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.net.ImageUtils;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    List<User> users;
    LayoutInflater inflater;
    Context context;
    public UserListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, and does not notify the list view, so callers must
     * call notifyDataSetChanged after setting or changing it.
     */
    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users != null ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout params on the row's root view are not
            // applied.
            convertView = inflater.inflate(R.layout.item_chat_group, null);
            holder = new UserViewHolder(this);
            holder.headImage = convertView.findViewById(R.id.iv_head);
            holder.nameText = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        // A reused row whose user is missing or null keeps the text and image it showed last.
        if (users != null && users.size() > position && users.get(position) != null) {
            holder.nameText.setText(users.get(position).getNickname());
            ImageUtils.showAvatar(context, users.get(position).getHeadUrl(), holder.headImage);
        }

        return convertView;
    }

}
