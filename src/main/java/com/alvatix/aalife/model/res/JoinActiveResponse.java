/*
 * Server reply carrying a single JoinActiveResult as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.JoinActiveResult;

public class JoinActiveResponse extends BaseResponse<JoinActiveResult> {
}
