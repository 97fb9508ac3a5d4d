/*
 * Asks the input method to show the soft keyboard for a view on each global layout pass until a
 * request succeeds, and stores that success in the activity's softInputShown flag.
 */
package com.elsato.yb.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;
    final  View targetView;
    KeyboardShowListener(BaseActivity activity, View v){
        this.activity = activity;
        targetView = v;
    }
    @Override
    public void onGlobalLayout() {   
        // The flag is per activity and nothing here clears it, so after one success every listener
        // removes itself on its next pass without asking again.
        if (activity.softInputShown) {
            targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
        } else { 
        	InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
        	activity.softInputShown = inputMethodManager.showSoftInput(targetView, 0);   
        }   
    } 

}
