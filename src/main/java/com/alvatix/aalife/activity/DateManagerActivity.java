/*
 * Shows the member's dates in a paged list, with the current invitation in a header block above
 * it. onCreate looks up the header views, then requests page 1 with dateListener as the handler
 * and attaches PageScrollListener to load more pages. fillNowDate fills that header from dateInfo
 * and shows it only when dateInfo is non-null.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.DateManagerAdapter;
import com.alvatix.aalife.model.res.CommonDateDto;
import com.alvatix.aalife.net.JsonResponseHandler;

public class DateManagerActivity extends BaseActivity {
    DateManagerAdapter adapter;
    CommonDateDto dateInfo;
    LinearLayout nowDateLayout;
    TextView addressView, dateTypeView, cityView, costView, moodView, dateStatusView, cancelView;

    /**
     * The header fields are looked up inside ll_now_date, so matching ids elsewhere in the layout
     * are not picked up. The status label is fixed to orange text 邀约中 (inviting).
     */
    private void initNowDateViews() {
        nowDateLayout = findView(R.id.ll_now_date);
        cancelView = findView(R.id.tv_cancel_date);
        addressView = nowDateLayout.findViewById(R.id.tv_address);
        dateTypeView = nowDateLayout.findViewById(R.id.tv_date_type);
        cityView = nowDateLayout.findViewById(R.id.tv_date_city);
        costView = nowDateLayout.findViewById(R.id.tv_date_cost);
        moodView = nowDateLayout.findViewById(R.id.tv_xinqing);
        dateStatusView = nowDateLayout.findViewById(R.id.tv_date);
        dateStatusView.setTextColor(getResources().getColor(R.color.orange));
        dateStatusView.setText("邀约中");
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_date_manager, "约会管理", 0);
        // Must run after setupToolbar has inflated ac_date_manager, or the lookups find no views.
        initNowDateViews();
        // 列表
        RecyclerView rv = findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DateManagerAdapter(this);
        rv.setAdapter(adapter);
        ServerApi.getAppointmentManageList(this, 1, dateListener);
        adapter.setLoadMoreListener(new PageScrollListener(this));
    }

    /**
     * As an instance field initializer this runs during construction, before onCreate, so
     * dateListener is already set when page 1 is requested.
     */
    JsonResponseHandler dateListener = new DateManageListCallback(this);

    /**
     * 展示当前约会信息
     */
    void fillNowDate() {
        // With no current date, the header keeps whatever visibility the layout gave it.
        if (dateInfo != null) {
            nowDateLayout.setVisibility(View.VISIBLE);
            addressView.setText(dateInfo.place);
            // Concatenating with "" turns the fee into a String, so setText shows the value as
            // text.
            costView.setText("" + dateInfo.fee);
            cityView.setText(dateInfo.city);
            moodView.setText(dateInfo.mood);
            dateTypeView.setText("");
            // A new cancel listener is attached on each call.
            cancelView.setOnClickListener(new CancelDateClickListener(this));
        }
    }
}
