/*
 * Shows the details of one red packet the user set up, chosen by the "id" extra. It reloads them
 * whenever the "agress_red_paper_event" string arrives over EventBus. Without a non-empty id it
 * finishes before building any view.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;

import de.greenrobot.event.EventBus;

public class MySetRedPaperDetailActivity extends BaseActivity {

	RecyclerView recyclerView;
	String redPaperId;

	/**
	 * Shows progress before the request is sent. MySetRedPaperDetailCallback, which is built with
	 * this activity, handles the reply.
	 */
	private void loadDetail() {
		showProgress();
		ServerApi.auditReward(this, new MySetRedPaperDetailCallback(this), redPaperId);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			redPaperId = intent.getStringExtra("id");
		}
		if (redPaperId == null || redPaperId.length() == 0) {
			finish();
		} else {
			setupToolbarText(R.layout.ac_title_recyclerview, "红包消息", null);
			recyclerView = findView(R.id.rv);
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			loadDetail();
			// Registration comes after the first load is started, so only later events trigger
			// reloads. onDestroy unregisters.
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers every posted String to this method. Any value other than the agreement
	 * event is ignored.
	 */
	public void onEvent(String str) {
		if ("agress_red_paper_event".equals(str)) {
			loadDetail();
		}
	}

}
