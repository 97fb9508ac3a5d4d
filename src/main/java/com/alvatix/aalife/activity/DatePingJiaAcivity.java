/*
 * Collects a review of a date, made of three star ratings and free text, and submits it for the
 * date id passed to startEvaluation. onCreate reads the id and position extras and binds the
 * inputs. next reads all four inputs, shows progress, and hands the request to ServerApi with
 * DatePingJiaCallback as the handler.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;

/**
 * 约会评价
 */
public class DatePingJiaAcivity extends BaseActivity {
    String dateId;
    /**
     * Read from the pos extra. It is -1 when the extra is missing.
     */
    int position;

    public static void startEvaluation(Context context, String id, int pos) {
        Intent intent = new Intent(context, DatePingJiaAcivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    EditText contentEdit;
    RatingBar realnessBar, activenessBar, intimacyBar;

    /**
     * 下一步(提交评价)
     */
    public void next(View view) {
        String content = contentEdit.getText().toString();
        // Empty text is replaced by 系统默认好评 (system default positive review), so the request always
        // carries content.
        if (TextUtils.isEmpty(content)) {
            content = "系统默认好评";
        }
        float realness = realnessBar.getRating();
        float activeness = activenessBar.getRating();
        float intimacy = intimacyBar.getRating();
        // The progress message is shown before the request starts. The outcome arrives in
        // DatePingJiaCallback.
        showProgressMessage("提交评价");
        ServerApi.submitAppraisal(this, dateId, realness, activeness, intimacy, content, new DatePingJiaCallback(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_date_pingjia, "评价", 0);
        dateId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("pos", -1);
        contentEdit = findView(R.id.ed_content);
        realnessBar = findView(R.id.ratingbar_1);
        activenessBar = findView(R.id.ratingbar_2);
        intimacyBar = findView(R.id.ratingbar_3);
    }
}
