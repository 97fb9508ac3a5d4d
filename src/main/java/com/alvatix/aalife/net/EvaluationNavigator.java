package com.alvatix.aalife.net;

import android.content.Context;
import android.content.Intent;

import com.alvatix.aalife.activity.EvaluationActivity;

public class EvaluationNavigator {

    public static void startEvaluation(Context context, int activeId, String noToUser) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra("RANK", activeId);
        intent.putExtra("USERID", noToUser);
        context.startActivity(intent);
    }

}
