/*
 * Base for the dialog fragments: it applies a title-less style with the message-dialog theme at
 * creation, and sendResult passes a result to the host activity when that activity implements
 * ResultCallback. If the activity does not, or if onResult throws, the result is dropped silently.
 */
package com.elsato.yb.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.elsato.app.StyleIds;

public class BaseDialogFragment extends DialogFragment {
    public void sendResult(String result,boolean yn){
        try {
            ResultCallback callback = ((ResultCallback)getActivity());
            callback.onResult(result,yn);
        }catch (Exception e){
            // host activity missing or not a ResultCallback: result is dropped
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.Theme_MsgDialog);
    }
}
