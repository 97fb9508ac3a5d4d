/*
 * Lets a logged-in member publish a date by picking a type and a city on chooser screens,
 * optionally naming a place, and entering a fee and a mood. All clicks go through onClick. The
 * type and city choosers report back through onActivityResult under request codes 5 and 4, which
 * fill dateType and city, the same fields onCreate seeds with defaults. Submitting first validates
 * the input, then checks the login's permissions. With the appointment permission it calls the
 * server; otherwise it shows a dialog whose answer comes back through onResult.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsato.yb.dialog.YesNoDialog;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.City;
import com.alvatix.aalife.model.LoginInfo;

public class PublishDateActivity extends BaseActivity implements View.OnClickListener {
    private EditText feeEdit;
    private EditText placeEdit;
    private ImageView checkBox;
    private TextView cityText;
    private TextView dateTypeText;
    private EditText moodEdit;
    private Button commitButton;
    private LoginInfo loginInfo;
    /**
     * Date type text that is shown and submitted; seeded in onCreate and replaced by the chooser
     * result.
     */
    private String dateType;
    private ViewGroup placeLayout;
    /**
     * City whose id is submitted and whose name is shown; seeded from the repository's last city.
     */
    private City city;

    /**
     * The place name is checked only while the checkbox is selected. Date type, city, fee and mood
     * are then checked in that order, and only the first missing one gets a toast.
     */
    private boolean validateInput() {
        boolean valid = false;
        // Example: with the checkbox off, an empty place field is ignored and checking moves on to
        // the date type.
        if (checkBox.isSelected() && TextUtils.isEmpty(placeEdit.getText())) {
            ToastUtil.show(PublishDateActivity.this, "请输入场所名称");
        } else {
            if (dateType == null) {
                ToastUtil.show(PublishDateActivity.this, "请选择约会类型");
            } else if (city == null) {
                ToastUtil.show(PublishDateActivity.this, "请选择城市");
            } else if (TextUtils.isEmpty(feeEdit.getText())) {
                ToastUtil.show(PublishDateActivity.this, "请输入费用");
            } else if (TextUtils.isEmpty(moodEdit.getText())) {
                ToastUtil.show(PublishDateActivity.this, "请输入心情");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private boolean hasAppointmentPermission() {
        // True only when the permissions of the login read in onCreate include APPOINTMENT.
        return loginInfo.permission.contains("APPOINTMENT");
    }

    @Override
    public void onResult(String tag, boolean yes) {
        // Answer to the dialog shown from the commit button; a false answer opens the VIP choice
        // screen, and a true one does nothing here.
        if (tag.equals("verify")) {
            if (!yes) {
                DateVipChooseActivity.startChoose(this);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 5 comes from the date type chooser and 4 from the city chooser; results with any
        // other code are ignored.
        if (requestCode == 5) {
            dateType = data.getStringExtra("DATE_TYPE");
            dateTypeText.setText(dateType);
        } else if (requestCode == 4) {
            city = data.getParcelableExtra("CITY");
            cityText.setText(city.name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_checkbox:
                // The selected state both shows the place section and decides whether
                // validateInput requires a place and whether the submit call sends one.
                checkBox.setSelected(!checkBox.isSelected());
                if (checkBox.isSelected()) {
                    placeLayout.setVisibility(View.VISIBLE);
                } else {
                    placeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_date_type:
                Intent intent = new Intent(this, ChooseServerActivity.class);
                // Passes the currently shown type text under the same key that the result returns.
                intent.putExtra("DATE_TYPE", dateTypeText.getText());
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_city:
                startActivityForResult(new Intent(this, CityChooseActivity.class), 4);
                break;
            case R.id.btn_commit:
                if (validateInput()) {
                    if (hasAppointmentPermission()) {
                        showProgress();
                        // The place is sent only while the checkbox is on, otherwise null; fee and
                        // mood are sent as raw text.
                        ServerApi.submitAppointment(this, checkBox.isSelected(), checkBox.isSelected() ? placeEdit.getText().toString() : null,
                                dateType, city.id,
                                feeEdit.getText().toString(), moodEdit.getText().toString(),
                                new PublishDateCallback(this));
                    } else {
                        // Tagged verify so that onResult can tell this dialog's answer apart from
                        // others.
                        YesNoDialog.show(this, "你还没有申请约会认证哦，是否要先去申请？", "verify", "否", "是");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The login is fetched even before super.onCreate; the commit path reads its permissions
        // later.
        loginInfo = AccountManager.getInstance().getLoginInfo(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_publish_date);
        cityText = findView(R.id.tv_city);
        checkBox = findView(R.id.iv_checkbox);
        placeLayout = findView(R.id.ll_date_place);
        commitButton = findView(R.id.btn_commit);
        feeEdit = findView(R.id.et_fee);
        moodEdit = findView(R.id.et_mood);
        placeEdit = findView(R.id.et_place);
        dateTypeText = findView(R.id.tv_date_type);
        dateTypeText.setOnClickListener(this);
        placeLayout.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        cityText.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Defaults are the first entry of the repository's name list as the type and the last used
        // city, so a user who opens neither chooser still passes the type and city checks.
        dateType = CityRepository.getInstance().getNames().get(0);
        dateTypeText.setText(dateType);
        city = CityRepository.getInstance().getLastCity();
        cityText.setText(city.name);
    }
}
