/*
 * Shows a member's score and a paged, refreshable list of the reviews others left for them. USERID
 * and RANK come from the intent. The rank drives a SeekBar with no thumb, disabled so it acts as a
 * fixed bar, plus a "N分" (N points) label. loadEvaluations asks for the page number currently held
 * in page, which starts at 1, and EvaluationListCallback receives the result.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.EvalAdapter;

public class EvaluationActivity extends BaseActivity {
    private int rank;
    private SeekBar ratingSeekBar;
    private TextView progressText;
    private RecyclerView evalList;
    SwipeRefreshLayout refreshLayout;
    EvalAdapter evalAdapter;
    private String userId;
    ViewGroup emptyLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("USERID");
        // A missing RANK gives 0, which shows an empty bar and "0分".
        rank = getIntent().getIntExtra("RANK", 0);
        setContentView(R.layout.ac_evaluation);
        initViews();
        initList();
        // The refresh spinner is shown before the first request is sent.
        refreshLayout.setRefreshing(true);
        loadEvaluations();
    }

    private void initViews() {
        // 进度条
        ratingSeekBar = findView(R.id.seekBar);
        progressText = findView(R.id.tv_progress);
        // 评价列表
        evalList = findView(R.id.rv_eval);
        emptyLayout = findView(R.id.fl_empty);
        refreshLayout = findView(R.id.srl);
    }

    private void initList() {
        evalAdapter = new EvalAdapter(this);
        // With no thumb and input disabled, the bar only displays rank and cannot be dragged.
        ratingSeekBar.setThumb(null);
        ratingSeekBar.setProgress(rank);
        ratingSeekBar.setEnabled(false);
        evalList.setAdapter(evalAdapter);
        evalList.setLayoutManager(new LinearLayoutManager(this));
        // String.format without a Locale uses the device's default locale for the number.
        progressText.setText(String.format("%d分", rank));
        refreshLayout.setOnRefreshListener(new EvaluationRefreshListener(this));
        evalAdapter.setLoadMoreListener(new EvaluationLoadMoreListener(this));
    }

    int page = 1;

    /**
     * 加载评价列表
     */
    final void loadEvaluations() {
        ServerApi.listMemberAppraisals(new EvaluationListCallback(this), page, userId);
    }
}
