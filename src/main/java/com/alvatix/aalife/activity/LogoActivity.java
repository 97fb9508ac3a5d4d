/*
 * Splash screen that logs in again with cached credentials while a 2000 ms delay runs alongside.
 * Cities are loaded first when the repository has none; otherwise the login attempt starts at once
 * through onClick. openMainIfStarted checks started, and that the screen is not finishing, before
 * it opens MainActivity and closes itself.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.net.ChatHelper;

/**
 * 启动界面
 */
public class LogoActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Checked by openMainIfStarted. While it is false, a finished login does not open the main
     * screen.
     */
    boolean started = false;
    /**
     * Set once the login attempt is over, and at once when no cached phone or password exists.
     */
    boolean loginDone = false;

    @Override
    boolean needsLogin() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both the cached phone and the saved password must be non-empty before a login is sent,
        // and its reply goes to LogoLoginCallback. Without them there is nothing to wait for, so
        // the login counts as done right away.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getCachedPhone()) && !TextUtils.isEmpty(AccountManager.getInstance().getPassword())){
            ServerApi.login(AccountManager.getInstance().getCachedPhone(), AccountManager.getInstance().getPassword(), new LogoLoginCallback(this));
        }else{
            loginDone = true;
            openMainIfStarted();
        }
    }

    /**
     * Opens the main screen when the login result comes after the splash delay.
     */
    void openMainIfStarted() {
        if (started && !isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_logo);
        ChatHelper.initUserProfileProvider();
        ChatHelper.applyVoiceSwitch(this);
        // With no cities cached they are loaded instead, and the login step is not started here.
        // Otherwise onClick(null) is called directly as the entry to that step.
        if(CityRepository.getInstance().getCities()==null){
            CityRepository.getInstance().loadCities(this);
        }else{
            onClick(null);
        }

        // The delay is posted whichever login path was taken and runs alongside it.
        new Handler().postDelayed(new LogoDelayTask(this), 2000);
        Log.w("jpid","jpid:"+ JPushInterface.getRegistrationID(getApplicationContext()));
    }
}
