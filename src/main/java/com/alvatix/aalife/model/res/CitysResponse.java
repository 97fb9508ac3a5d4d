/*
 * Server reply carrying a whole list of City objects as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.City;

public class CitysResponse extends BaseResponse<ListResp<City>> {
}
