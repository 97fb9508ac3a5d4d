/*
 * On a load-more request from the adapter, advances activity.page and turns on both loading
 * indicators before fetching, so EvaluationListCallback appends the next page; the int argument is
 * ignored.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.callback2.IntCallback;

class EvaluationLoadMoreListener implements IntCallback {
    final EvaluationActivity activity;

    EvaluationLoadMoreListener(EvaluationActivity context) {
        this.activity = context;
    }

    @Override
    public void onResult(int result) {
        activity.page++;
        activity.evalAdapter.setLoading(true);
        activity.refreshLayout.setRefreshing(true);
        activity.loadEvaluations();
    }
}
