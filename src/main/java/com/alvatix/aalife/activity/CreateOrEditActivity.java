/*
 * Single-field text entry screen opened for a result: the caller supplies the title, hint and an
 * optional default value, and CareerConfirmClickListener handles the title bar's right button.
 * Typed input is capped at 10 characters.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.widget.EditText;

import com.elsato.yb.activity.BaseActivity;
import com.alvatix.aalife.R;
import com.alvatix.aalife.view.TitleBar;

public class CreateOrEditActivity extends BaseActivity {

    private String title;
    private String hint;

    private String defaultValue;

    EditText aliasInput;

    public static void startEdit(Activity activity, String title, String hint) {
        startEditWithDefault(activity, title, null, hint);
    }

    /**
     * Always uses request code 6, which ChooseProfessionActivity handles; the DEFVAL extra is
     * added only for a non-null default.
     */
    public static void startEditWithDefault(Activity activity, String title, String defaultValue, String hint) {
        Intent intent = new Intent(activity, CreateOrEditActivity.class);
        intent.putExtra("TITLE", title);
        if (defaultValue != null) {
            intent.putExtra("DEFVAL", defaultValue);
        }
        intent.putExtra("HINT", hint);
        activity.startActivityForResult(intent, 6);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("TITLE");
        hint = getIntent().getStringExtra("HINT");
        // Null when the caller gave no default, in which case the input starts empty.
        defaultValue = getIntent().getStringExtra("DEFVAL");

        setContentView(R.layout.ac_alias_edit);

        aliasInput = findView(R.id.et_alias);
        aliasInput.setHint(hint);
        aliasInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        TitleBar titleBar = findView(R.id.titleBar);
        titleBar.setTitle(title);

        if (defaultValue != null) {
            aliasInput.setText(defaultValue);
        }

        titleBar.setRightClickListener(new CareerConfirmClickListener(this));

    }

}
