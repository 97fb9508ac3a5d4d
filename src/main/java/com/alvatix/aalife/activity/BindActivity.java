/*
 * Account-binding screen with two choices, the fl_zfb and fl_bank rows. Each row's click is
 * handled by its own listener class, which receives this activity.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.alvatix.aalife.R;

public class BindActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_bind, "绑定账户", 0);
        alipayView = findView(R.id.fl_zfb);
        alipayView.setOnClickListener(new BindZfbClickListener(this));
        bankView = findView(R.id.fl_bank);
        bankView.setOnClickListener(new BindBankClickListener(this));
    }

    FrameLayout alipayView;
    FrameLayout bankView;
}
