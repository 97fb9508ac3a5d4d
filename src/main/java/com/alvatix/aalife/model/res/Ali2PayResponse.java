/*
 * Server reply carrying a single PayAli object as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.PayAli;

public class Ali2PayResponse extends BaseResponse<PayAli> {
}
