/*
 * Server reply carrying a single User object as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.User;

public class UserInfoResponse extends BaseResponse<User> {
}
