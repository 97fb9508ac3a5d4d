/*
 * Server reply carrying a single PayObj as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.PayObj;

public class PayResponse extends BaseResponse<PayObj> {
}
