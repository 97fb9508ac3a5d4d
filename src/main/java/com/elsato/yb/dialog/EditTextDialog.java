/*
 * Dialog fragment that asks for one line of text. The static show methods pack a hint, a result
 * key and an optional numeric flag into the arguments, onCreateView applies them to the layout,
 * and EditOkListener sends the key plus the text back through sendResult.
 */
package com.elsato.yb.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elsato.app.LayoutIds;
import com.elsato.app.ViewIds;

public class EditTextDialog extends BaseDialogFragment {

	EditText input;
	String key;
	public static void show(FragmentActivity activity,String hint,String key){
		EditTextDialog fr = new EditTextDialog();
		Bundle bundle = new Bundle();
		bundle.putString("hint",hint);
		bundle.putString("key",key);
		fr.setArguments(bundle);
		fr.show(activity.getSupportFragmentManager(),"EditTextDialog");

	}

	/**
	 * Same as the first overload, plus isMoneyInput, which switches the field to numeric input;
	 * the first overload omits the flag, so it reads as false.
	 */
	public static void show(FragmentActivity activity,String hint,String key,boolean countmoney){
		EditTextDialog fr = new EditTextDialog();
		Bundle bundle = new Bundle();
		bundle.putString("hint",hint);
		bundle.putString("key",key);
		bundle.putBoolean("isMoneyInput",countmoney);
		fr.setArguments(bundle);
		fr.show(activity.getSupportFragmentManager(),"EditTextDialog");

	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fr_edit_dialog,null);
		input = view.findViewById(ViewIds.et_msg);
		TextView tips = view.findViewById(ViewIds.tv_edt_tips);
		Bundle bundle = getArguments();
		// Without arguments key stays null, and the concatenation in EditOkListener then yields
		// "null" followed by the text.
		if(bundle != null){
			input.setHint(bundle.getString("hint","请输入"));
			tips.setText(bundle.getString("hint","请输入"));
			key = bundle.getString("key","EditTextDialog");
			boolean isMoney = bundle.getBoolean("isMoneyInput",false);
			if(isMoney){
				// TYPE_CLASS_NUMBER with no flags accepts digits only, with no decimal point or
				// sign.
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
		}

		view.findViewById(ViewIds.btn_ok).setOnClickListener(new EditOkListener(EditTextDialog.this));

		return  view;
    }


}
