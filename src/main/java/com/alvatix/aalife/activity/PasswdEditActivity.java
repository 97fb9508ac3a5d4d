/*
 * Password change screen. It binds inputs for the old password, the new one and its repeat, and
 * hands the title bar's right button to PasswdEditClickListener, which receives this activity.
 * Unlike the other screens it extends the library BaseActivity and does no login check.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.alvatix.aalife.R;
import com.alvatix.aalife.view.TitleBar;

public class PasswdEditActivity extends com.elsato.yb.activity.BaseActivity {

	private TitleBar titleBar;
	EditText oldPasswordInput, newPasswordInput, repeatPasswordInput;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_passwd_edit);
		titleBar = findView(R.id.titleBar);
		oldPasswordInput = findView(R.id.et_raw);
		newPasswordInput = findView(R.id.et_new);
		repeatPasswordInput = findView(R.id.et_repeat);
		titleBar.setRightClickListener(new PasswdEditClickListener(this));
	}

}
