/*
 * Confirms an appointment with the member described by a CommonDateDto from the intent: onCreate
 * shows the fee, avatar, level, name and age, and onClick lets the user pick a start and end time
 * and then submit. startTime and endTime hold the picked times in milliseconds, where 0 means not
 * picked yet; both pickers share pickerListener. onResult turns failed results for two tags into a
 * confirm dialog or the recharge screen.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elsato.yb.activity.BaseActivity;
import com.elsato.yb.dialog.DateTimeCallback;
import com.elsato.yb.dialog.DateTimeDialog;
import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.dialog.ConfirmDialog;
import com.alvatix.aalife.model.res.CommonDateDto;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateConfirmActivity extends BaseActivity implements View.OnClickListener {

    private TextView moneyText;
    private RoundedImageView avatarImage;
    private TextView levelText;
    private TextView nameText;
    private TextView ageText;

    TextView startTimeText;
    TextView endTimeText;

    private CommonDateDto dateInfo;

    DateTimeDialog startPicker;
    DateTimeDialog endPicker;

    /**
     * 0 marks an unset time: the pickers open at the current time until a value is set, and the
     * confirm check treats 0 as missing.
     */
    long startTime = 0;
    long endTime = 0;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    DateTimeCallback pickerListener = new DateTimePickListener(this);

    public static void start(Context context, CommonDateDto object) {
        Intent intent = new Intent(context, DateConfirmActivity.class);
        intent.putExtra("COMMON_DATE_INFO", object);
        context.startActivity(intent);
    }

    @Override
    public void onResult(String tag, boolean success) {
        super.onResult(tag, success);
        // A failed result for tipup opens a ConfirmDialog; each tag is tested on its own, and a
        // success leaves only the base handling.
        if (tag.equals("tipup") && !success) {
            new ConfirmDialog().show(getSupportFragmentManager(), "tag");
        }
        if ("yuebuzu".equals(tag) && !success) {
            // 余额不足
            Intent intent = new Intent(this, RechargeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_start_datetime:
                // Reopens at the last picked start time, or at now if none was picked.
                startPicker = new DateTimeDialog(this, startTime == 0 ? System.currentTimeMillis() : startTime);
                startPicker.setOnTimeSetListener(pickerListener);
                startPicker.show();
                break;

            case R.id.fl_end_datetime:
                endPicker = new DateTimeDialog(this, endTime == 0 ? System.currentTimeMillis() : endTime);
                endPicker.setOnTimeSetListener(pickerListener);
                endPicker.show();
                break;

            case R.id.btnConfirm:
                // Checks stop at the first failure, and the end must be strictly later, so a start
                // and an end both at 10:00 are refused with a message dialog.
                if (startTime == 0) {
                    ToastUtil.showToast(this, "请选择开始时间");
                } else if (endTime == 0) {
                    ToastUtil.showToast(this, "请选择结束时间");
                } else if (endTime <= startTime) {
                    MessageDialog.show(this, "结束时间必须迟于开始时间");
                } else {
                    showProgress();
                    // Sends dateInfo.id with the displayed text of the two time views, not the
                    // millisecond values; DateInviteCallback handles the reply.
                    ServerApi.reserveAppointment(this, dateInfo.id, startTimeText.getText().toString(), endTimeText.getText().toString(), new DateInviteCallback(this));
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateInfo = (CommonDateDto) getIntent().getSerializableExtra("COMMON_DATE_INFO");
        setContentView(R.layout.ac_date_confirm);
        startTimeText = findView(R.id.tv_datetime_start);
        endTimeText = findView(R.id.tv_datetime_end);
        moneyText = findView(R.id.tvMoney);
        avatarImage = findView(R.id.ivAvatar);
        levelText = findView(R.id.tv_level);
        nameText = findView(R.id.tvName);
        ageText = findView(R.id.tvAge);
        // %.0f rounds the fee to a whole number, so 12.4 is shown as 12 followed by the currency
        // unit.
        moneyText.setText(String.format("%.0f元", dateInfo.fee));
        Picasso.with(this).load(dateInfo.member.getHeadUrl()).placeholder(R.drawable.ic_head_120).error(R.drawable.ic_head_120).into(avatarImage);

        // The level view is made visible only when a grade exists.
        if (!TextUtils.isEmpty(dateInfo.member.grade)) {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(dateInfo.member.grade);
        }

        nameText.setText(dateInfo.member.nickname);

        // Without a constellation only the age is shown; otherwise the constellation follows after
        // an ideographic space.
        if (TextUtils.isEmpty(dateInfo.member.constellation)) {
            ageText.setText(String.format(Locale.getDefault(), "%d岁", dateInfo.member.age));
        } else {
            ageText.setText(String.format(Locale.getDefault(), "%d岁\u3000%s座", dateInfo.member.age, dateInfo.member.constellation));
        }

    }

}
