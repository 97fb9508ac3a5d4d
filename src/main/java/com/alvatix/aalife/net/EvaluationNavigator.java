/*
 * Opens EvaluationActivity, passing a score and user id as extras.
 */
package com.alvatix.aalife.net;

import android.content.Context;
import android.content.Intent;

import com.alvatix.aalife.activity.EvaluationActivity;

public class EvaluationNavigator {

    public static void startEvaluation(Context context, int score, String userId) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        // The extra keys "RANK" and "USERID" must match those that EvaluationActivity reads.
        intent.putExtra("RANK", score);
        intent.putExtra("USERID", userId);
        context.startActivity(intent);
    }

}
