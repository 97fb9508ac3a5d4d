/*
 * Lists the red packets the user has set up. It builds an adapter with an item-click listener,
 * then requests page 1 from the server, and the reply goes to MySetRedPaperListCallback.
 * Logged-out users are finished.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.MyRedPaperAdapter;

public class MySetRedPaperListActivity extends BaseActivity {

	RecyclerView recyclerView;
	MyRedPaperAdapter adapter;
	/**
	 * Built once per activity instance and bound to that instance when the field is initialised.
	 */
	TextInputCallback loadCallback = new MySetRedPaperListCallback(this);

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isLoggedOut()) {
			finish();
		} else {
			setupToolbarText(R.layout.ac_title_recyclerview, "我设置的红包位", null);
			recyclerView = findView(R.id.rv);
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			adapter = new MyRedPaperAdapter(this);
			adapter.setItemClickListener(new MySetRedPaperItemClickListener(this));
			// Requests the first page, numbered 1. The progress indicator appears right after the
			// call is issued.
			ServerApi.listRewards(this, loadCallback, 1);
			showProgress();
		}
	}

}
