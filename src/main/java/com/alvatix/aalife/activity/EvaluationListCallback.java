/*
 * Applies a page of evaluations to EvaluationActivity's adapter. EvaluationLoadMoreListener and
 * EvaluationRefreshListener set activity.page before loading, and that page decides whether rows
 * replace the list or are appended to it. Both paths first stop the refresh spinner and clear the
 * adapter's loading state, so neither indicator stays on after a reply.
 */
package com.alvatix.aalife.activity;

import android.view.View;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.UserEvaluationResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class EvaluationListCallback extends JsonResponseHandler<UserEvaluationResponse> {
    final EvaluationActivity activity;

    EvaluationListCallback(EvaluationActivity context) {
        this.activity = context;
    }

    @Override
    protected void onSuccess(UserEvaluationResponse response) {
        activity.refreshLayout.setRefreshing(false);
        activity.evalAdapter.setLoading(false);

        if (response.isSuccess()) {
            // hasMore follows a nonzero total, so paging stops only once the server reports a
            // total of 0 or no detail.
            activity.evalAdapter.setHasMore(response.data.detail != null && response.data.detail.total != 0);

            if (response.data.detail != null && response.data.detail.rows != null) {
                // Page 1 replaces the list, as after a pull-to-refresh; later pages append.
                if (activity.page == 1) activity.evalAdapter.setData(response.data.detail.rows); else activity.evalAdapter.addData(response.data.detail.rows);
            }

            // The empty view is decided from the adapter's whole count, not this page, so an empty
            // page 3 after two loaded pages keeps it hidden.
            if (activity.evalAdapter.getDataCount() == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
            }

        } else {
            ToastUtil.show(activity, response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.refreshLayout.setRefreshing(false);
        activity.evalAdapter.setLoading(false);

        ToastUtil.show(activity, response.message);
    }
}
