/*
 * Paged list of the user's reward slot applications. onCreate sets up the list and asks ServerApi
 * for page 1, with MyRedPaperListCallback as the receiver. Later pages come through the adapter's
 * load-more listener, RedPaperLoadMoreListener.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.RedPaperAdapter;

public class MyGetRedPaperListActivity extends BaseActivity {
    RecyclerView recyclerView;
    RedPaperAdapter redPaperAdapter;

    /**
     * Built once with the activity and handed to the page request as its receiver.
     */
    TextInputCallback listCallback = new MyRedPaperListCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarText(R.layout.ac_title_recyclerview,"我申请的红包位",null);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        redPaperAdapter = new RedPaperAdapter(this);
        redPaperAdapter.setLoadMoreListener(new RedPaperLoadMoreListener(this));
        recyclerView.setAdapter(redPaperAdapter);

        // The request for page 1 is sent before progress is shown, and both happen within
        // onCreate.
        ServerApi.listRewardApplies(this, listCallback, 1);
        showProgress();
    }
}
