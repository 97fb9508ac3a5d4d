/*
 * Shared base for the app's screens. It builds a title bar with a back button and an optional
 * right icon or right text, turns server responses into success checks or error toasts, and hides
 * or schedules the soft keyboard. On every resume it opens LogoActivity and closes the current
 * screen when needsLogin is true and the city list is still null. A subclass that overrides
 * needsLogin to return false skips that check.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.model.res.BaseResponse;

public class BaseActivity extends com.elsato.yb.activity.BaseActivity {

    /**
     * Set by hideKeyboard: true when the hide request reported that nothing was hidden, false when
     * it did hide the keyboard.
     */
    boolean keyboardVisible;

    /**
     * 设置toolbar
     *
     * @param layoutResID
     * @param title        标题
     * @param rightIcon 右侧显示按钮
     */
    public void setupToolbar(int layoutResID, String title, int rightIcon) {
        // The layout must be set first, because every findView below looks up views inside it.
        setContentView(layoutResID);
        ((TextView) findView(R.id.tv_title)).setText(title);

        // Zero means no right icon. Android resource ids are never zero, so any real drawable id
        // shows and wires the button.
        if (rightIcon != 0) {
            ImageView ivR = findView(R.id.iv_r);
            ivR.setVisibility(View.VISIBLE);
            ivR.setImageResource(rightIcon);
            ivR.setOnClickListener(new RightTitleClickListener(this));
        }

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

    /**
     * 设置toolbar
     *
     * @param layoutResID
     * @param title 标题
     * @param text 右侧显示文字
     */
    public void setupToolbarText(int layoutResID, String title, String text) {
        setContentView(layoutResID);
        ((TextView) findView(R.id.tv_title)).setText(title);

        // Null or empty text leaves the right text view as the layout defines it, with no click
        // listener.
        if (!TextUtils.isEmpty(text)) {
            TextView tvR = findView(R.id.tv_r);
            tvR.setText(text);
            tvR.setVisibility(View.VISIBLE);
            tvR.setOnClickListener(new RightTitleClickListener(this));
        }

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

    public void rightTitleCLick(View right) {

    }

    /**
     * 为输入框添加全局布局监听
     *
     * @param et
     */
    void showKeyboardWhenReady(View et) {
        if (et != null) {
            // The listener fires on layout passes of the view's tree, not at once. A null view is
            // ignored.
            et.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardShowListener(this, et));
        }
    }

    /**
     * 显示错误提示
     *
     * @param action
     * @param resp
     */
    public void showError(String action, BaseResponse resp) {
        // With no response the toast names the action after a fixed prefix, so action "login"
        // gives "请求失败:login". Otherwise the server's message is shown.
        ToastUtil.show(this, resp != null ? resp.message : "请求失败:" + action);
    }

    /**
     * 数据响应是否成功
     * @param resp
     * @return
     */
    public boolean isSuccess(BaseResponse resp) {
        // A null response counts as failure, so callers can pass a failed call's result straight
        // in.
        return resp != null && resp.isSuccess();
    }

    /**
     * 设置标题右侧文字
     * @param text
     */
    public void setRightText(String text) {
        // Does the same as the right-text part of setupToolbarText for a layout that is already
        // set. Empty text changes nothing.
        if (!TextUtils.isEmpty(text)) {
            TextView tvR = findView(R.id.tv_r);
            tvR.setText(text);
            tvR.setVisibility(View.VISIBLE);
            tvR.setOnClickListener(new RightTitleClickListener(this));
        }
    }

    /**
     * True for every screen unless overridden. onResume reads it to decide whether the city-list
     * check applies.
     */
    boolean needsLogin() {
        return true;
    }

    public void backClick2Finish(View view) {

        finish();
    }

    public boolean isLoggedOut() {
        return AccountManager.getInstance().getLoginInfo(this) == null;
    }

    void hideKeyboard() {
        // Without a focused view there is no window token to hide from, so nothing happens and
        // keyboardVisible keeps its value.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            if (imm != null) {
                keyboardVisible = !imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the city list is null the screen restarts at LogoActivity and finishes itself, so
        // it is not left on the back stack behind it.
        if (needsLogin() && CityRepository.getInstance().getCities() == null) {
            startActivity(new Intent(this, LogoActivity.class));
            finish();
        }
    }
}
