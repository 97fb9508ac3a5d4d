/*
 * Server reply carrying a single UserEvaluation as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.UserEvaluation;

public class UserEvaluationResponse extends BaseResponse<UserEvaluation> {
}
