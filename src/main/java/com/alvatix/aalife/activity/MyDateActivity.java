/*
 * Entry screen for the user's dates that closes at once when logged out. goManager and goPush are
 * public methods taking a View, and they open DateManagerActivity and DatePushActivity.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alvatix.aalife.R;

/**
 * 我的约会
 */
public class MyDateActivity extends BaseActivity {
    public void goManager(View sender){
        startActivity(new Intent(this, DateManagerActivity.class));
    }

    public void goPush(View sender){
        startActivity(new Intent(this, DatePushActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLoggedOut()){
            finish();
            return;
        }
        setupToolbar(R.layout.ac_my_date,"我的约会",0);
    }
}
