/*
 * Server reply carrying a single ActiveAddress as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.ActiveAddress;

public class AddressDetailResponse extends BaseResponse<ActiveAddress> {
}
