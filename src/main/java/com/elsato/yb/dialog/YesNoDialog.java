/*
 * Two-button confirmation dialog. show stores the message, optional button labels and a caller key
 * in the arguments, and onCreateView applies them. The left and right buttons report that key
 * through sendResult with yn true and false respectively.
 */
package com.elsato.yb.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsato.app.LayoutIds;
import com.elsato.app.ViewIds;

public class YesNoDialog extends BaseDialogFragment  {

	String bizKey = null;

	public static void show(FragmentActivity activity,String msg,String bizKey,String left,String right){
		YesNoDialog yndialog = new YesNoDialog();
		Bundle bundle = new Bundle();
		bundle.putString("msg",msg);
		// Empty or null labels are left out, so onCreateView falls back to its default label
		// instead of showing a blank button.
		if(!TextUtils.isEmpty(left))
			bundle.putString("left",left);
		if(!TextUtils.isEmpty(right))
			bundle.putString("right",right);
		 bundle.putString("bizkey",bizKey) ;
		yndialog.setArguments(bundle);
		yndialog.show(activity.getSupportFragmentManager(),"YNDialogFragment");
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fr_yn_dialog,null);
		TextView content = view.findViewById(ViewIds.tv_msg);
        TextView left = view.findViewById(ViewIds.btn_l);
        TextView right = view.findViewById(ViewIds.btn_r);
		Bundle bundle = getArguments();
		if(bundle != null){
			content.setText(bundle.getString("msg"));
			left.setText(bundle.getString("left","确定"));
			right.setText(bundle.getString("right","取消"));
			// A null bizKey passed to show comes back as "", because getString with a default also
			// replaces a stored null.
			bizKey = bundle.getString("bizkey","");
		}

		View.OnClickListener handler = new YesClickListener(this);
		left.setOnClickListener(handler);
		handler = new NoClickListener(this);
		right.setOnClickListener(handler);

		return  view;
    }


}
