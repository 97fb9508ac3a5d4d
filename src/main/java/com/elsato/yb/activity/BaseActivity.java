package com.elsato.yb.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.elsato.yb.dialog.ResultCallback;

public class BaseActivity extends FragmentActivity implements ResultCallback{

	boolean softInputShown = false;

	/**
	 * The cast is unchecked. A wrong T fails with ClassCastException at the caller's assignment,
	 * not inside this method.
	 */
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}


	private ProgressDialog progressDialog;

	/**
	 * Cancelable, with no message.
	 */
	public void showProgress() {
		showProgressMessage(null);
	}
	void showKeyboardWhenReady(View v){
		if(v!=null)
			v.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardShowListener(this,v));
	}
	@Override
	public void onResult(String msg, boolean yn){}
	public void showProgressCancelable(boolean cancelable) {
		showProgressDialog(cancelable, null);
	 
	}

	/**
	 * Only one dialog at a time. While one is showing this does nothing, so a new message or
	 * cancelable flag is ignored until hideProgress or until the user cancels it.
	 */
	public void showProgressDialog(boolean cancelable, String msg) {
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(this);
			if (!TextUtils.isEmpty(msg))
				progressDialog.setMessage(msg);

			progressDialog.setCancelable(cancelable);

			progressDialog.show();
		}
	}

	public void showProgressMessage(String msg) {
		showProgressDialog(true, msg);
	}

	public void hideProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
		// Always cleared, so the next show builds a fresh dialog.
		progressDialog = null;
	}
 
}
