/*
 * Server reply carrying a single LoginInfo object as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.LoginInfo;

public class LoginResponse extends BaseResponse<LoginInfo> {
}
