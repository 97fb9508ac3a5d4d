/*
 * Keeps the signed-in account: the login record lives in memory and as JSON in preferences under
 * "login_info", loaded lazily on first read. Saving a login stores it and then fetches member
 * details, which UserInfoCallback writes into the static currentUser. Logout clears the record and
 * currentUser but leaves the phone and password keys alone.
 */
package com.alvatix.aalife.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.PreferenceUtil;
import com.alvatix.aalife.activity.LoginActivity;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.LoginInfo;
import com.alvatix.aalife.model.User;

public class AccountManager {

    private static AccountManager instance;
    private LoginInfo loginInfo;
    /**
     * Package-visible and static so UserInfoCallback can assign it once member details arrive;
     * null before that and after logout.
     */
    static User currentUser;
    private static String cachedPhone;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                instance = new AccountManager();
            }
        }
        return instance;
    }

    /**
     * @return 获取登录信息; null: 未登录（context 不为 null 时打开登录页）
     */
    public LoginInfo getLoginInfo(Context context) {
        if (loginInfo == null) {
            loginInfo = JSON.parseObject((String) PreferenceUtil.get(App.appContext, "login_info", ""), LoginInfo.class);
            // A record without memberId counts as logged out; for example logout stores "{}",
            // which parses to a LoginInfo with a null memberId and is discarded here.
            if (loginInfo != null && loginInfo.memberId == null) loginInfo = null;
        }
        if (loginInfo == null && null != context) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return loginInfo;
    }

    public void refreshUserInfo(TextInputCallback callback) {
        if (getLoginInfo(null) != null)
            ServerApi.getMemberDetail(callback, getLoginInfo(null).memberId);
        else if (callback != null) callback.onTextEntered("");
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        PreferenceUtil.put(App.appContext, "login_info", JSON.toJSONString(loginInfo));
        refreshUserInfo(new UserInfoCallback(this));
    }



    public void setCurrentUser(User user) {
        currentUser = user;
    }

    public void setCachedPhone(String phone) {
        cachedPhone = phone;
        PreferenceUtil.put(App.appContext, "myPhone", phone);

    }

    public String getToken(Context context) {
        // The second call runs only when the first found a record, so the login page opens at most
        // once per call.
        return getLoginInfo(context) != null ? getLoginInfo(context).token : "";
    }

    /**
     * 注销
     */
    public void logout() {
        this.loginInfo = null;
        PreferenceUtil.put(App.appContext, "login_info", "{}");
        currentUser = null;
    }

    public void savePassword(String newPwd) {
        PreferenceUtil.put(App.appContext, "myPhonepw", newPwd);

    }

    public String getMemberId() {
        LoginInfo li = getLoginInfo(null);
        return li != null ? li.memberId : "";
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public String getCachedPhone() {
        // Falls back to preferences when the in-memory value is null or empty, and caches what it
        // reads.
        return !TextUtils.isEmpty(cachedPhone) ? cachedPhone :
                (cachedPhone = (String) PreferenceUtil.get(App.appContext, "myPhone", ""));
    }

    public String getPassword() {
        return (String) PreferenceUtil.get(App.appContext, "myPhonepw", "");
    }
}
