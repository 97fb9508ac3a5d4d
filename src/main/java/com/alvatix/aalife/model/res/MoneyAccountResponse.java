/*
 * Server reply carrying a single MoneyAccount object as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.MoneyAccount;

public class MoneyAccountResponse extends BaseResponse<MoneyAccount> {
}
