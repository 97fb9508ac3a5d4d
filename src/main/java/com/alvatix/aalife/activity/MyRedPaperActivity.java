/*
 * Hub for the user's red packets. It opens the received list or the set-up list and holds two
 * unread badges that start hidden. Logged-out users are finished immediately.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;

public class MyRedPaperActivity extends BaseActivity {

	TextView unreadGetView, unreadGiveView;

	/**
	 * A public method with one View parameter matches the signature Android needs for an onClick
	 * handler named in a layout.
	 */
	public void goGet(View view) {
		startActivity(new Intent(this, MyGetRedPaperListActivity.class));
	}

	public void goGive(View view) {
		startActivity(new Intent(this, MySetRedPaperListActivity.class));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isLoggedOut()) {
			finish();
		} else {
			setupToolbar(R.layout.ac_my_red_paper, "我的红包", 0);
			unreadGetView = findView(R.id.tv_unread_get);
			unreadGiveView = findView(R.id.tv_unread_give);
			// Both badges start as GONE. Nothing in this class makes them visible again.
			unreadGetView.setVisibility(View.GONE);
			unreadGiveView.setVisibility(View.GONE);
		}
	}

}
