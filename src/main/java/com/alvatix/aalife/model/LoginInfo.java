/*
 * Session data for the signed-in member. Both checks look for a keyword inside the permission
 * string, so a null or empty permission means neither.
 */
package com.alvatix.aalife.model;

import android.text.TextUtils;

public class LoginInfo {

    public String memberId;//memberId
    public String token;
    public String permission;//权限 APPOINTMENT VIP

    public boolean isDateVerified() {
        return !TextUtils.isEmpty(permission) && permission.contains("APPOINTMENT");
    }

    public boolean isVip() {
        return !TextUtils.isEmpty(permission) && permission.contains("VIP");
    }

}
