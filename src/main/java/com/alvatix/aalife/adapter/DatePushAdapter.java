/*
 * Shows appointment applications in a RecyclerView built on LoadMoreAdapter. setDates fills the
 * adapter's own list, replacing it or appending a load-more page. bindItem fills a
 * DatePushViewHolder and picks a state label and up to two buttons from the row's status and the
 * list type. Button listeners send the matching request and, for accept or reject, ReplyCallback
 * updates the row's status and redraws.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.activity.DatePingJiaAcivity;
import com.alvatix.aalife.activity.ReportAcivity;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.CommonDateRequestDto;
import com.alvatix.aalife.net.DateFormats;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.elsato.yb.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointment applications of one list type: "me_apply" (mine, which I may cancel, finish and
 * evaluate) or "apply_me" (to my offers, which I may accept or reject). Every row can be reported.
 */
public class DatePushAdapter extends LoadMoreAdapter<DatePushViewHolder> {
    /**
     * Compared with "me_apply" in bindItem, so any other value, null included, gets the buttons of
     * the receiving side.
     */
    final String listType;
    /**
     * Owned by the adapter; setDates copies rows into it, so no caller's list is kept.
     */
    private final List<CommonDateRequestDto> dates = new ArrayList<>();

    public DatePushAdapter(Context context, String listType) {
        super(context);
        this.listType = listType;
    }

    /**
     * A page asked for by load-more (loading is set) is appended; any other list replaces the rows.
     * Null adds nothing.
     */
    public void setDates(List<CommonDateRequestDto> rows) {
        if (!isLoading()) {
            dates.clear();
        }
        if (rows != null) {
            dates.addAll(rows);
        }
        // Cleared after each call, so the next list replaces the rows again unless load-more sets
        // the flag first.
        setLoading(false);
        notifyDataSetChanged();
    }

    /**
     * Null when the position is outside the list.
     */
    public CommonDateRequestDto getItem(int position) {
        // DatePushListFragment passes event positions here, so this check keeps a stale position
        // from throwing.
        return position >= 0 && position < dates.size() ? dates.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public DatePushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DatePushViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_date_push, parent, false));
    }

    /**
     * Every branch sets the state text and both buttons, because holders are recycled.
     */
    @Override
    public void bindItem(DatePushViewHolder holder, int position) {
        CommonDateRequestDto dto = dates.get(position);
        if (dto.member != null) {
            ImageUtils.showAvatar(context, dto.member.getHeadUrl(), holder.headImage);
            holder.nameView.setText(dto.member.nickname);
        }
        holder.signView.setText(dto.mood);
        holder.timeKeepView.setText(DateFormats.formatDotDateTime(dto.startTime) + " - " + DateFormats.formatDotDateTime(dto.endTime));
        holder.addressView.setText(dto.place);
        // A new listener on every bind, so a recycled row reports the application it now shows.
        holder.reportView.setOnClickListener(new ReportClickListener(context, dto.applyId));

        boolean mine = "me_apply".equals(listType);
        // Starts empty, so an unknown status clears the label left by a recycled row.
        String state = "";
        View.OnClickListener first = null, second = null;
        String firstText = null, secondText = null;
        // Status to buttons: "apply" gives me cancel and the other side reject and accept; "agree"
        // gives me cancel and done, the other side none; "appraisal" gives me evaluate only;
        // "finish", "cancel", "reject" and unknown statuses give no buttons.
        if ("apply".equals(dto.status)) {
            if (mine) {
                state = "等待对方接受";
                first = new CancelApplyClickListener(this, dto, holder);
                firstText = "取消";
            } else {
                state = "待处理";
                first = new ReplyClickListener(this, dto, false);
                firstText = "拒绝";
                second = new ReplyClickListener(this, dto, true);
                secondText = "接受";
            }
        } else if ("agree".equals(dto.status)) {
            state = "已接受";
            if (mine) {
                first = new CancelApplyClickListener(this, dto, holder);
                firstText = "取消";
                second = new CompleteClickListener(this, dto);
                secondText = "完成";
            }
        } else if ("appraisal".equals(dto.status)) {
            if (mine) {
                state = "待评价";
                second = new EvaluateClickListener(context, dto.applyId, position);
                secondText = "评价";
            } else {
                state = "已完成";
            }
        } else if ("finish".equals(dto.status)) {
            state = "已完成";
        } else if ("cancel".equals(dto.status)) {
            state = "交易关闭";
        } else if ("reject".equals(dto.status)) {
            state = "已拒绝";
        }
        holder.topRightView.setText(state);
        showButton(holder.bottomText1, firstText, first);
        showButton(holder.bottomText2, secondText, second);
        // The bar hides when neither button has a listener, for example a "finish" row or an
        // "agree" row on the receiving side.
        holder.bottomLayout.setVisibility(first == null && second == null ? View.GONE : View.VISIBLE);
    }

    /**
     * A null listener hides the button and also clears any listener left from an earlier bind; the
     * text is still set, to null in that case.
     */
    private static void showButton(TextView button, String text, View.OnClickListener listener) {
        button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    /**
     * Reports the appointment behind an application.
     */
    static class ReportClickListener implements View.OnClickListener {
        final Context context;
        final String applyId;

        ReportClickListener(Context context, String applyId) {
            this.context = context;
            this.applyId = applyId;
        }

        @Override
        public void onClick(View v) {
            ReportAcivity.start(context, applyId, false);
        }
    }

    /**
     * Opens the evaluation with the row's position, which DatePushListFragment reads back when the
     * evaluation is sent.
     */
    static class EvaluateClickListener implements View.OnClickListener {
        final Context context;
        final String applyId;
        final int position;

        EvaluateClickListener(Context context, String applyId, int position) {
            this.context = context;
            this.applyId = applyId;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            DatePingJiaAcivity.startEvaluation(context, applyId, position);
        }
    }

    /**
     * Accepts or rejects an application to one of my offers.
     */
    static class ReplyClickListener implements View.OnClickListener {
        final DatePushAdapter adapter;
        final CommonDateRequestDto dto;
        final boolean agree;

        ReplyClickListener(DatePushAdapter adapter, CommonDateRequestDto dto, boolean agree) {
            this.adapter = adapter;
            this.dto = dto;
            this.agree = agree;
        }

        @Override
        public void onClick(View v) {
            if (agree) {
                // Both requests share one callback type, and the agree flag in the host tells it
                // which status to set.
                ServerApi.agreeAppointmentApply(adapter.context, dto.applyId, new ReplyCallback(this));
            } else {
                ServerApi.rejectAppointmentApply(adapter.context, dto.applyId, new ReplyCallback(this));
            }
        }
    }

    /**
     * On success the row takes the new state and the list is redrawn.
     */
    static class ReplyCallback extends JsonResponseHandler<BaseResponse> {
        final ReplyClickListener host;

        ReplyCallback(ReplyClickListener host) {
            this.host = host;
        }

        @Override
        protected void onData(BaseResponse data) {
            // The status changes only on the local dto and notifyDataSetChanged rebinds every row;
            // accepting an "apply" row makes it "agree", which shows 已接受 with no buttons on the
            // receiving side.
            if (data != null && data.isSuccess()) {
                host.dto.status = host.agree ? "agree" : "reject";
                host.adapter.notifyDataSetChanged();
            } else {
                // A null body shows 操作失败, otherwise the server's message.
                ToastUtil.show(host.adapter.context, data == null ? "操作失败" : data.message);
            }
        }

        @Override
        protected void onResponse(BaseResponse data) {
            // Every other outcome only shows a message and the row keeps its status.
            ToastUtil.show(host.adapter.context, data == null ? "操作失败" : data.message);
        }
    }
}
