/*
 * Loads a chat group's members off the main thread and hands them to ChatGroupManagerActivity. The
 * background step fetches the group from the Hyphenate server. It then resolves each member id to
 * a User from the static userCache, from the current account, or from a blocking request to the
 * member detail endpoint. The result step hides progress, takes the first User as adminUser and
 * passes the rest to showMembers.
 */
package com.alvatix.aalife.activity;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.model.res.UserInfoResponse;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class GroupMembersLoadTask extends AsyncTask<String, Void, List<User>> {
    final ChatGroupManagerActivity activity;

    GroupMembersLoadTask(final ChatGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<User> doInBackground(String... arg) {
        // Runs on a worker thread; the network calls inside loadMembers block, so loadMembers must
        // not be called on the main thread.
        return loadMembers(arg);
    }

    /**
     * arg[0] is the group id. Returns null when the group can't be fetched or lists no members.
     * Members that can't be resolved are skipped, so the list can be shorter than the group.
     */
    protected List<User> loadMembers(String... arg) {
        EMGroup group = null;
        try {
            group = EMClient.getInstance().groupManager().getGroupFromServer(arg[0]);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        List<User> users = null;
        // group stays null when getGroupFromServer throws, which ends the load with a null result.
        if (group != null) {
            List<String> members = group.getMembers();
            if (members != null && members.size() > 0) {
                users = new ArrayList<>();
                for (String member : members) {
                    // Ids are upper-cased to match both the ActiveBaseFragment.userCache keys and the
                    // current user's id.
                    String userId = member.toUpperCase();
                    User user = ActiveBaseFragment.userCache.get(userId);
                    // The current user may be missing from userCache, so their own entry is taken
                    // from AccountManager when the ids match.
                    if (user == null && AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().id.equals(userId)) {
                        user = AccountManager.getInstance().getCurrentUser();
                    }
                    if (user != null) {
                        users.add(user);
                    } else {
                        // unknown member: fetch the profile from the server
                        OkHttpClient client = new OkHttpClient();
                        // One synchronous request is made per unresolved member, so three unknown
                        // members mean three round trips in sequence on this thread.
                        Request request = new Request.Builder().url(AppConfig.SERVER + "/member/detail?userId=" + userId).build();
                        Call call = client.newCall(request);
                        try {
                            Response response = call.execute();
                            if (response!= null && response.isSuccessful()) {
                                // Reading the body with string() also closes the response, which
                                // is why only non-successful responses are closed explicitly.
                                String body = response.body().string();
                                UserInfoResponse userInfoResponse = JSON.parseObject(body, UserInfoResponse.class);
                                // A reply that parses but reports failure drops the member without
                                // any message.
                                if (userInfoResponse != null&&userInfoResponse.isSuccess()) {
                                    users.add(userInfoResponse.data);
                                }
                            } else if (response != null) {
                                response.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return users;
    }

    @Override
    protected void onPostExecute(List<User> result) {
        // onPostExecute runs on the main thread, so showMembers may touch views.
        showMembers(result);
    }

    protected void showMembers(List<User> result) {
        super.onPostExecute(result);
        activity.hideProgress();
        if (result != null && result.size() > 0) {
            // the first entry is taken as the admin, the rest are listed
            activity.adminUser = result.get(0);
            // Removing index 0 keeps the admin out of the listed members. Order comes from the
            // group's member list minus skipped entries: if the first member failed to resolve,
            // the next resolved user becomes adminUser.
            result.remove(0);
            activity.showMembers(result);
        } else {
            // A null result and an empty result both show the load-failure toast.
            ToastUtil.show(activity, "群列表加载失败");
        }
    }
}
