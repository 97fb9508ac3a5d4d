/*
 * Asks the input method to show the soft keyboard for a view on each global layout pass until a
 * request is taken, then unregisters itself; keyboardVisible on the activity records the outcome.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;
    final View view;

    KeyboardShowListener(BaseActivity baseActivity, View view) {
        this.activity = baseActivity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.keyboardVisible) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // showSoftInput returns false when the request is not handled, so the next layout
                // pass tries again.
                activity.keyboardVisible = imm.showSoftInput(view, 0);
            }
        }
    }
}
