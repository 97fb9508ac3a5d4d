/*
 * Files a complaint against a member or an activity. start packs the target id and a flag into the
 * intent, onCreate reads them back, and next sends the reason and an optional contact to the
 * server. When a dialog tagged with the review confirmation text reports back, the screen closes.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;

public class ReportAcivity extends BaseActivity {
    EditText contentEdit;
    EditText contactEdit;
    String reportId;
    boolean isActiveReport;

    /**
     * isActiveReport selects an activity report rather than a member report; the extra defaults to
     * false when absent.
     */
    public static void start(Context context, String targetMemberId, boolean isActiveReport) {
        Intent intent = new Intent(context, ReportAcivity.class);
        intent.putExtra("id", targetMemberId);
        intent.putExtra("isActiveReport", isActiveReport);
        context.startActivity(intent);
    }

    @Override
    public void onResult(String tag, boolean yes) {
        super.onResult(tag, yes);
        if ("举报审核中，我们将在\n1-3个工作日内与您联系".equals(tag)) {
            finish();
        }
    }

    public void next(View view) {
        String content = contentEdit.getText().toString();
        // Only the reason is required; the contact may be empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "举报原因不能为空");
        } else {
            // The progress indicator is not cancelable while the request runs.
            showProgressCancelable(false);
            ServerApi.submitComplaint(this, isActiveReport, reportId, content, contactEdit.getText().toString(), new ReportSubmitCallback(this));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_report, "举报", 0);
        reportId = getIntent().getStringExtra("id");
        isActiveReport = getIntent().getBooleanExtra("isActiveReport", false);
        contactEdit = findView(R.id.ed_contact);
        contentEdit = findView(R.id.ed_content);
    }
}
