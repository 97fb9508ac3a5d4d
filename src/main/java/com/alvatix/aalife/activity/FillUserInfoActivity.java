/*
 * A form where the user edits name and birthday and returns them to the caller. startForResult
 * opens it with request code 18 and the current ALIAS and BIRTHDAY values. The right title button
 * sends back the displayed texts under the same keys with RESULT_OK. Name editing goes through
 * CreateOrEditActivity, and the birthday comes from a date picker that is created on first use.
 * onActivityResult copies the CAREER extra of a request-6 result into the name field, and the
 * password row opens PasswdEditActivity without expecting a result.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.view.TitleBar;

public class FillUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private FrameLayout aliasLayout, birthdayLayout, passwdLayout;//密码
    TextView birthdayView;
    private TextView aliasView, phoneView;
    private DatePickerDialog birthdayPicker;
    private String alias, birthday;

    public static void startForResult(Activity context, String alias, String birthday) {
        Intent intent = new Intent(context, FillUserInfoActivity.class);
        intent.putExtra("ALIAS", alias);
        intent.putExtra("BIRTHDAY", birthday);
        context.startActivityForResult(intent, 18);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request 6 is applied. Its data is read directly and must be
        // present.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6: // 工作单位
                    aliasView.setText(data.getStringExtra("CAREER"));
                    break;
            }
        }
    }

    /**
     * The picker's initial date. DatePickerDialog months count from zero, so 3 means the fourth
     * month.
     */
    int pickerYear = 1996;
    int pickerMonth = 3;
    int pickerDay = 19;
    /**
     * Created while the object is built, so it exists before the first birthday tap.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new FillUserInfoDateSetListener(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r: // 下一步
                Intent intent = new Intent();
                // Whatever text is displayed is returned, so fields the user never touched go back
                // exactly as they were received.
                intent.putExtra("ALIAS", aliasView.getText().toString());
                intent.putExtra("BIRTHDAY", birthdayView.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.fl_birthday:// 生日
                // The dialog is built once and reused on later taps. Its window background is made
                // transparent to suit the Holo dialog theme.
                if (birthdayPicker == null) {
                    birthdayPicker = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, dateSetListener, pickerYear, pickerMonth, pickerDay);
                    birthdayPicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                birthdayPicker.show();
                break;
            case R.id.fl_passwd://设置密码
                startActivity(new Intent(FillUserInfoActivity.this, PasswdEditActivity.class));
                break;
            case R.id.fl_alias: // 别名
                CreateOrEditActivity.startEditWithDefault(this, "姓名", aliasView.getText().toString(), "请输入姓名");
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alias = getIntent().getStringExtra("ALIAS");
        birthday = getIntent().getStringExtra("BIRTHDAY");
        setContentView(R.layout.ac_fill_userinfo);
        titleBar = findView(R.id.titleBar);
        birthdayLayout = findView(R.id.fl_birthday);
        birthdayView = findView(R.id.tv_birthday);
        passwdLayout = findView(R.id.fl_passwd);
        phoneView = findView(R.id.tv_phone_num);
        passwdLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        aliasView = findView(R.id.tv_alias);
        aliasLayout = findView(R.id.fl_alias);
        aliasLayout.setOnClickListener(this);
        titleBar.setRightClickListener(this);
        aliasView.setText(alias);
        birthdayView.setText(birthday);
        // The phone number comes from the account cache and is shown only. It is not part of the
        // returned result.
        phoneView.setText(AccountManager.getInstance().getCachedPhone());
    }
}
