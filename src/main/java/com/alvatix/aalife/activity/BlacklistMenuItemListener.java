/*
 * Reacts to taps on the swipe menu built by BlacklistMenuCreator: index 0 adds the member on the
 * tapped row to the EMClient contact blacklist and toasts that member's nickname.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.User;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class BlacklistMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ChatGroupManagerActivity activity;
    /**
     * Must be the same list, in the same order, as the one backing the list view, because position
     * indexes it directly.
     */
    final List<User> members;

    BlacklistMenuItemListener(final ChatGroupManagerActivity activity, List<User> members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // 拉黑
                try {
                    // The member id is lower-cased for this call, while GroupMembersLoadTask and
                    // ChatFragmentHelper upper-case ids for userCache lookups.
                    EMClient.getInstance().contactManager().addUserToBlackList(members.get(position).id.toLowerCase(), false);
                    // Shown only when the blacklist call went through.
                    ToastUtil.show(App.appContext, "已拉黑：" + members.get(position).getNickname());
                } catch (HyphenateException e) {
                    // On failure the exception is only printed; the user sees no message.
                    e.printStackTrace();
                }
                break;
        }
        // Returning false tells SwipeMenuListView to close the menu after the tap.
        return false;
    }
}
