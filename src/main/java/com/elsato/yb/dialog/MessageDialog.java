/*
 * Dialog fragment that shows a message passed in its arguments. When the OK button is tapped, it
 * dismisses itself and sends the same message back through sendResult with yn false.
 */
package com.elsato.yb.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsato.app.LayoutIds;
import com.elsato.app.ViewIds;

public class MessageDialog extends BaseDialogFragment {

    public static void show(FragmentActivity activity,String msg){
        MessageDialog fragment = new MessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg",msg);
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(),"MessageDialogFragment");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @NonNull ViewGroup container, @NonNull  Bundle savedInstanceState){
        View view = inflater.inflate(LayoutIds.fr_message_dialog,null);

        // show always sets arguments, but a fragment created any other way has none, and the
        // getString call would then throw.
        Bundle bundle = getArguments();
        String msg = bundle.getString("msg");

        TextView content = view.findViewById(ViewIds.tv_msg);
        content.setText(msg);

        TextView ok = view.findViewById(ViewIds.btn_ok);

        ok.setOnClickListener(new MessageOkListener(this,msg));

        return  view;
    }



}
