/*
 * Binds activity records to list rows and wraps header views in the same holder type. Rows come
 * from createItemHolder through inflateHolder. The base adapter's generic bindItem casts each
 * holder and item, then the typed bindItem fills every view from one ActiveObj: the space picture
 * and name, the type label, sign-up counts, cost, remark, owner avatar, title, start time and
 * status badge.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.ActiveObj;
import com.alvatix.aalife.net.DateFormats;
import com.alvatix.aalife.net.ImageUtils;

public class ActiveListAdapter extends HeaderFooterAdapter {
    public ActiveListAdapter(Context context) {
        super(context);
    }

    public ActiveViewHolder createViewHolder(View itemView) {
        return new ActiveViewHolder(this, itemView);
    }

    public ActiveViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new ActiveViewHolder(this, inflater.inflate(R.layout.item_active, null));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((ActiveViewHolder) holder, position, (ActiveObj) item);
    }

    /**
     * Each ActiveObj must carry a non-null space, because its picture and name are read without a
     * check. An empty pictureUrl shows the plain default in activeImageView.
     */
    public void bindItem(ActiveViewHolder vh, int position, ActiveObj obj) {
        // A null or unlisted type keeps this blue label. VIPAB and VIPAA share one orange label,
        // and FRIAA restates the default.
        int labRes = R.drawable.bg_lab_blue;
        String lab = "朋友圈活动";
        //活动标志 type, 默认为朋友圈活动
        if (obj.space.pictureUrl != null && obj.space.pictureUrl.length() > 0) {
            ImageUtils.showAvatar(context, obj.space.pictureUrl, vh.activeImageView);
        } else {
            ImageUtils.showAvatar(context, null, vh.activeImageView);
        }
        if ("OFFICIAL".equals(obj.type)) {
            labRes = R.drawable.bg_lab_red;
            lab = "官方活动";
        } else if ("FRIMY".equals(obj.type)) {
            labRes = R.drawable.bg_lab_green;
            lab = "我请客";
        } else if ("FRIAA".equals(obj.type)) {
            lab = "朋友圈活动";
            labRes = R.drawable.bg_lab_blue;
        } else if ("VIPAB".equals(obj.type)) {
            lab = "VIP活动";
            labRes = R.drawable.bg_lab_orange;
        } else if ("VIPAA".equals(obj.type)) {
            lab = "VIP活动";
            labRes = R.drawable.bg_lab_orange;
        }

        // Both background and text are set on every bind, so a recycled row never keeps a previous
        // row's label.
        vh.labView.setBackgroundResource(labRes);
        vh.labView.setText(lab);

        // For example, present 3 and total 10 give 报名人数3/10人.
        vh.personCountView.setText(String.format("报名人数%d/%d人", obj.present, obj.total));
        vh.moneyView.setText(obj.cost);

        // An empty or null remark hides the subtitle row entirely rather than showing blank text.
        if (TextUtils.isEmpty(obj.remark)) {
            vh.minTitleView.setVisibility(View.GONE);
        } else {
            vh.minTitleView.setVisibility(View.VISIBLE);
            vh.minTitleView.setText(obj.remark);
        }
        // Without an owner the head avatar is hidden. With one, it is loaded from getHeadUrl and
        // made visible again, undoing a hide left by a recycled row.
        if (obj.owner != null) {
            ImageUtils.showAvatar(context, obj.owner.getHeadUrl(), vh.headView);
            vh.headView.setVisibility(View.VISIBLE);
        } else {
            vh.headView.setVisibility(View.GONE);
        }

        vh.titleView.setText(obj.space.name);
        vh.serverView.setText(obj.title);

        vh.timeView.setText(DateFormats.formatChineseDateTime(obj.startTime));

        // Only these three status strings show a badge. Any other value, including null, hides
        // stateView.
        if ("underway".equals(obj.status)) { //进行中
            vh.stateView.setVisibility(View.VISIBLE);
            vh.stateView.setBackgroundResource(R.drawable.ic_huodong_jxz);
        } else if ("finish".equals(obj.status)) {//已完成
            vh.stateView.setVisibility(View.VISIBLE);
            vh.stateView.setBackgroundResource(R.drawable.ic_huodong_wancheng);
        } else if ("cancel".equals(obj.status)) {//已取消
            vh.stateView.setVisibility(View.VISIBLE);
            vh.stateView.setBackgroundResource(R.drawable.ic_yiquxiao);
        } else {
            vh.stateView.setVisibility(View.GONE);
        }
    }

    /**
     * Header views are wrapped in the same holder type, so its by-id lookups also run on the
     * header layout.
     */
    @Override
    public RecyclerView.ViewHolder createHeaderHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }
}
