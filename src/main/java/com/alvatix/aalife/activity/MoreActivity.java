/*
 * Settings screen with logout, update, cache clearing and a push switch. One shared click listener
 * handles the three rows, and a separate listener handles the push checkbox.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.elsato.yb.util.PreferenceUtil;
import com.alvatix.aalife.R;

public class MoreActivity extends BaseActivity {

    TextView exitButton;
    View updateView;
    View clearCacheView;
    TextView cacheText;
    TextView versionText;
    CheckBox pushCheckBox;

    CompoundButton.OnCheckedChangeListener pushListener = new MoreNotificationSwitchListener(this);
    View.OnClickListener clickListener = new MoreClickListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_me_more,"更多",0);

        exitButton = findView(R.id.tv_exit_account);
        updateView = findView(R.id.fl_update);
        clearCacheView = findView(R.id.fl_clear_cache);
        cacheText = findView(R.id.tv_cache);
        pushCheckBox = findView(R.id.cb_push);
        versionText = findView(R.id.tv_version);
        // The box is set to match the push state before its listener is attached, so this first
        // setChecked does not reach the listener.
        pushCheckBox.setChecked(!JPushInterface.isPushStopped(getApplicationContext()));

        // The cache label is chosen from the time since the stored clear_cache time, in
        // milliseconds. Over two hours shows 6.9 M, over one hour shows 3.3 M, and anything less
        // shows 0 M; for example, a clear 90 minutes ago gives 3.3 M. When nothing is stored, the
        // default lies a fixed offset before now.
        long clearTime = (Long)PreferenceUtil.get(this,"clear_cache", System.currentTimeMillis()-3603600L);
        if((clearTime+2*3600000L)< System.currentTimeMillis()){
            cacheText.setText("6.9 M");
        }else if((clearTime+3600000L)< System.currentTimeMillis()){
            cacheText.setText("3.3 M");
        }else{
            cacheText.setText("0 M");
        }

        // Logged-out users get no exit button, and its listener is attached only when the button
        // is shown.
        if(isLoggedOut()){
            exitButton.setVisibility(View.GONE);
        }else{
            exitButton.setOnClickListener(clickListener);
        }

        clearCacheView.setOnClickListener(clickListener);
        updateView.setOnClickListener(clickListener);
        pushCheckBox.setOnCheckedChangeListener(pushListener);

        versionText.setText("1.0.2 版本");
    }
}
