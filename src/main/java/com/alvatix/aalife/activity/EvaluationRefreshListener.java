/*
 * On pull-to-refresh, resets activity.page to 1 before reloading, which makes
 * EvaluationListCallback replace the list instead of appending.
 */
package com.alvatix.aalife.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class EvaluationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EvaluationActivity activity;

    EvaluationRefreshListener(EvaluationActivity context) {
        this.activity = context;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadEvaluations();
    }
}
