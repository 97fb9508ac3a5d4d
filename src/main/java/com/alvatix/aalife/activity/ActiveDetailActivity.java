/*
 * Activity detail screen. It reads the "id" extra and finishes if that is empty. Otherwise it
 * builds views, requests the details through ActiveDetailLoadCallback and registers with EventBus.
 * Once activeObj is set, bindData decides which join, cancel, chat, report and pay controls show,
 * based on membership, ownership, type and status, then calls refreshSeats to fill the seat rows.
 * Dialogs report back through onResult with a tag prefix that routes to a join, reward, VIP,
 * steward or cancel request. KeyValuePair events remove a member and redraw the seats.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.util.ToastUtil;
import com.elsato.yb.dialog.EditTextDialog;
import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.dialog.YesNoDialog;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.bean.KeyValuePair;
import com.alvatix.aalife.model.ActiveObj;
import com.alvatix.aalife.model.LoginInfo;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.net.DateFormats;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.alvatix.aalife.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Red-envelope seat. bindData makes it clickable only when its conditions hold, and later
     * steps can switch it off again.
     */
    private View redSiteView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_active_detail, "活动详情", R.drawable.ic_share);
        activeId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(activeId))
            finish();
        else {
            initViews();
            // The loaded details are handled by ActiveDetailLoadCallback, not by this class.
            ServerApi.getActivityDetail(new ActiveDetailLoadCallback(this), activeId);
            // register event
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    ShareDialog shareDialog;

    @Override
    public void rightTitleCLick(View v) {
        super.rightTitleCLick(v);
        // Nothing is shared until activeObj is loaded. The link combines the activity id with the
        // current member id.
        if (activeObj == null) {
            return;
        }
        shareDialog
                .showShareSheet(String.format("http://share.example/m/activity/detail?activityId=%s&memberId=%s", activeObj.id, AccountManager.getInstance()
                        .getMemberId()));
    }

    private void initViews() {
        redSiteView = findView(R.id.v_setred);
        shareDialog = new ShareDialog(this);
        moreSeatsRow = findView(R.id.rl_site_more);
        moreSeatsRow.setOnClickListener(this);
        tableTipView = findView(R.id.tv_table_tib);
        idView = findView(R.id.tv_id_active);
        tableNameView = findView(R.id.tv_table_name);
        feeView = findView(R.id.tv_every_need);
        labContentView = findView(R.id.tv_lab_content);
        labTypeView = findView(R.id.tv_lab_type);
        adminNameView = findView(R.id.tv_admin_name);
        adminLevelView = findView(R.id.tv_admin_level);
        timeView = findView(R.id.tv_time_keep);
        addressView = findView(R.id.tv_detail_address);
        personNumberView = findView(R.id.tv_person_number);
        drinksView = findView(R.id.tv_wine_type);
        contrView = findView(R.id.tv_active_contr);
        seeMoreView = findView(R.id.tv_see_more);
        mustKnowView = findView(R.id.tv_must_know);
        reportView = findView(R.id.tv_jubao);
        joinChatView = findView(R.id.tv_join_chat);
        cancelButton = findView(R.id.tv_cancel_active);
        redTipsView = findView(R.id.tv_red_site_tips);
        payView = findView(R.id.tv_go_head_pay);
        titleImage = findView(R.id.iv_active_title);
        activeImage = findView(R.id.iv_active_contr);
        adminHead = findView(R.id.iv_site_admin_head);
        adminBottomImage = findView(R.id.iv_site_admin_bottom);
        joinRow = findView(R.id.v_join_active);
        seeMoreRow = findView(R.id.ll_see_more);
        seeMoreRow.setOnClickListener(this);
        // Seat rows are looked up by resource name, rl_site1 to rl_site10 in order, and any name
        // that resolves to id 0 is skipped. The first row found becomes the owner seat used by
        // refreshSeats.
        for (int i = 1; i < 11; i++) {
            int seatId = getResources().getIdentifier("rl_site" + i, "id", getPackageName());
            if (seatId != 0) {
                seatRows.add((RelativeLayout) findView(seatId));
            }
        }
        cancelButton.setOnClickListener(this);
    }

    private View moreSeatsRow;

    /** 判断你是不是管家 */
    final boolean isOwner() {
        LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo(null);
        // Because of operator precedence, the match is checked only when both the login info and
        // the owner exist; otherwise the result is false. activeObj itself must already be loaded.
        return loginInfo != null && activeObj.owner != null ? loginInfo.memberId.equals(activeObj.owner.id) : false;
    }

    /** 数据绑定 */
    final void bindData() {
        // 如果已经加入活动了
        if (activeObj.hasJoin) {
            // The texts set here can be overwritten later in this method. An owner's cancel button
            // becomes 取消活动, and a "finish" status hides chat, cancel, join and pay whatever this
            // branch set.
            joinRow.setVisibility(View.GONE);// 去掉加入活动
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText("取消参与");
            joinChatView.setVisibility(View.VISIBLE);// 加入聊天显示出来
            joinChatView.setText("进入活动聊天");
            joinChatView.setOnClickListener(this);
            mustKnowView.setVisibility(View.GONE);// 去掉必须知道
            reportView.setVisibility(View.VISIBLE);
            reportView.setOnClickListener(this);
        } else {
            reportView.setVisibility(View.GONE);// 去掉 举报活动
            mustKnowView.setOnClickListener(this);// 必须知道可点击
        }
        // 绑定 owner
        if (activeObj.owner == null) {
            // With no owner, the name and avatar act as a button to apply as steward, through the
            // shared adminClickListener.
            adminNameView.setText("管家报名");
            adminNameView.setTextColor(getResources().getColor(R.color.orange));
            adminNameView.setOnClickListener(adminClickListener);
            adminHead.setOnClickListener(adminClickListener);
            adminLevelView.setVisibility(View.GONE);
            adminHead.setImageResource(R.drawable.ic_admin_head);
            adminBottomImage.setVisibility(View.GONE);// 管家报名的按钮 不需要显示底部
        } else {
            adminNameView.setText(activeObj.owner.getNickname());
            adminLevelView.setText(activeObj.owner.grade);
            ImageUtils.showAvatar(this, activeObj.owner.getHeadUrl(), adminHead);
            adminBottomImage.setBackgroundResource(R.drawable.ic_zujuren);
            adminHead.setOnClickListener(new OwnerDetailClickListener(this));
            // For the owner the join row is hidden and cancel means cancelling the whole activity,
            // which isOwner also decides in onResult.
            if (isOwner()) {
                cancelButton.setText("取消活动");
                joinRow.setVisibility(View.GONE);
            }
        }
        // The tip shows the size of the rewards list, so three rewards read 剩余红包位3个.
        if (activeObj.rewards != null && activeObj.rewards.size() > 0) {
            redTipsView.setVisibility(View.VISIBLE);
            redTipsView.setText(String.format("剩余红包位%d个，点击“ 更多 ”查看", activeObj.rewards.size()));
        } else
            redTipsView.setVisibility(View.GONE);
        idView.setText("ID:" + activeObj.id);
        feeView.setText("参与费用:￥" + activeObj.fee + "/人");
        // activeObj.space must be non-null here: the name, location, service label and title image
        // all read from it.
        tableNameView.setText(activeObj.space.name);
        tableTipView.setText(activeObj.title);
        timeView.setText(DateFormats.formatDotDateTime(activeObj.startTime) + " - " + DateFormats.formatDotDateTime(activeObj.endTime));
        addressView.setText(activeObj.space.location);
        // For example, present 4 and total 8 shows 4/8(人数).
        personNumberView.setText(String.format("%d/%d(人数)", activeObj.present, activeObj.total));
        drinksView.setText(activeObj.drinks);
        contrView.setText(activeObj.introduce);
        labContentView.setText(activeObj.space.serve);
        String atype = activeObj.type;
        // Type codes map to fixed labels. An unrecognised code leaves whatever text the label
        // already had.
        if ("FRIAA".equals(atype)) {
            labTypeView.setText("朋友圈AA");
        } else if ("FRIMY".equals(atype)) {
            labTypeView.setText("我请客");
        } else if ("VIPAA".equals(atype)) {
            labTypeView.setText("AA");
        } else if ("VIPAB".equals(atype)) {
            labTypeView.setText("男A女免");
        } else if ("OFFICIAL".equals(atype)) {
            labTypeView.setText("官方活动");
        }
        if (TextUtils.isEmpty(activeObj.pictureUrl)) {
            activeImage.setVisibility(View.GONE);
        } else {
            ImageUtils.showAvatar(this, activeObj.pictureUrl, activeImage);
        }
        if (activeObj.space.pictures != null && activeObj.space.pictures.size() > 0) {
            ImageUtils.showAvatar(this, activeObj.space.pictures.get(0).url, titleImage);
        }

        boolean vipOrFrimy = "VIPAB".equals(activeObj.type) || "FRIMY".equals(activeObj.type);
        // All three conditions are needed. A joined member of a FRIMY activity at 5 of 6 gets the
        // clickable red seat, but at 6 of 6 it is switched off.
        if (activeObj.hasJoin && activeObj.present < activeObj.total && vipOrFrimy) {
            redSiteView.setBackgroundResource(R.drawable.ic_hongbaowei);
            redSiteView.setOnClickListener(new RewardTipClickListener(this));
        } else {// 不满足条件，要去掉点击效果和修改图
            redSiteView.setOnClickListener(null);
            redSiteView.setBackgroundResource(R.drawable.ic_site_off);
        }
        // Seats are refreshed after the red seat is set up, so updateJoinState can still disable
        // it for an unpaid viewer. The finish check that follows overrides both.
        refreshSeats();
        // 如果是活动完结，要隐藏按钮
        if ("finish".equals(activeObj.status)) {
            joinChatView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            joinRow.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);
            redSiteView.setOnClickListener(null);
            redSiteView.setBackgroundResource(R.drawable.ic_site_off);
        }
        // 没有管家时不能进聊天
        if (activeObj.owner == null)
            joinChatView.setVisibility(View.GONE);
    }

    /** 更新参与状态，如果是自己，而且没有付钱，就隐藏聊天按钮、显示付款按钮，并且去掉红包🧧的点击事件 */
    private void updateJoinState(User user) {
        if (user != null || activeObj.hasJoin)
            if (AccountManager.getInstance().getLoginInfo(null) != null)
                if (user.id.equals(AccountManager.getInstance().getLoginInfo(null).memberId)) {
                    // Only the member entry matching the logged-in member changes the controls;
                    // entries for other members pass through without effect.
                    if (!user.paySuccess) {
                        // The reminder shows at most once for each time the flag is true, since it
                        // is cleared right after the dialog.
                        if (showPayReminder) {
                            MessageDialog.show(this, "座位已选好，记得10分钟\n内在我的订单里完成支付");
                            showPayReminder = false;
                        }
                        joinChatView.setVisibility(View.GONE);
                        payView.setVisibility(View.VISIBLE);
                        payView.setOnClickListener(new MyOrderClickListener(this));
                        redSiteView.setOnClickListener(null);
                        redSiteView.setBackgroundResource(R.drawable.ic_site_off);
                    } else {// 已经付钱
                        joinChatView.setVisibility(View.VISIBLE);
                        payView.setVisibility(View.GONE);
                    }
                }
    }

    /**
     * Containers for the seats in layout order: index 0 is the owner seat and the following ones
     * hold members.
     */
    private List<RelativeLayout> seatRows = new ArrayList<RelativeLayout>();

    private TextView idView;
    private TextView feeView;
    private TextView tableNameView;
    private TextView tableTipView;
    private TextView labContentView;
    private TextView labTypeView;
    private TextView adminNameView;
    private TextView adminLevelView;
    private TextView timeView;
    private TextView addressView;
    private TextView personNumberView;
    private TextView drinksView;
    private TextView contrView;
    private TextView seeMoreView;
    private View joinRow;
    private TextView mustKnowView;
    private TextView reportView;
    private TextView payView;
    private TextView redTipsView;
    ImageView activeImage;
    ImageView titleImage;
    ImageView adminHead;
    ImageView adminBottomImage;
    TextView cancelButton;
    TextView joinChatView;

    /** 为 true 时在 onResume 中重新加载活动详情 */
    boolean reloadOnResume;
    private View seeMoreRow;

    /** 刷新参与座位 */
    private void refreshSeats() {
        // Inflated head views are removed first, so calling refreshSeats again, for example after
        // a member leaves, does not stack heads in a row.
        for (RelativeLayout row : seatRows) {
            row.removeAllViews();
        }
        // Slot 0 is the owner. Slot i shows members[i-1] when that member exists. An empty slot up
        // to total is open to join, and anything past total is shown as off. With total 3 and two
        // members, slots 1-2 show heads, slot 3 can be joined and slots 4-9 are off.
        for (int i = 0; i < 10; i++) {
            User user = null;
            if (i == 0) {
                if (activeObj.owner != null) {
                    LayoutInflater.from(this).inflate(R.layout.v_user_head, seatRows.get(0), true);
                    user = activeObj.owner;
                    seatRows.get(i).setOnClickListener(new OwnerDetailClickListener(this));
                } else {
                    seatRows.get(i).setBackgroundResource(R.drawable.ic_admin_head);
                }
            } else if (activeObj.members != null && activeObj.members.size() > i - 1) {
                LayoutInflater.from(this).inflate(R.layout.v_user_head, seatRows.get(i), true);
                user = activeObj.members.get(i - 1);
                seatRows.get(i).setOnClickListener(new UserDetailClickListener(this, user));
                // Every drawn member is checked so the viewer's own paid or unpaid state can
                // adjust the chat, pay and red-seat controls.
                updateJoinState(user);
            } else {
                if (i < activeObj.total + 1) {
                    seatRows.get(i).setBackgroundResource(R.drawable.ic_site_normal);
                    seatRows.get(i).setOnClickListener(new JoinClickListener(this));
                } else {
                    seatRows.get(i).setBackgroundResource(R.drawable.ic_site_off);
                }
            }
            if (user != null) {
                ImageUtils.showAvatar(this, user.getHeadUrl(), (ImageView) seatRows.get(i).findViewById(R.id.iv_v_head));
                // A non-owner member who has not paid gets the 已占位 flag under the avatar.
                if (user != activeObj.owner && !user.paySuccess) {
                    ImageView vipBottomImage = seatRows.get(i).findViewById(R.id.iv_v_admin_bottom);
                    vipBottomImage.setVisibility(View.VISIBLE);
                    vipBottomImage.setBackgroundResource(R.drawable.ic_flag_yizhanwei);
                }
                if (user != activeObj.owner && user.read) {
                    ImageView activeImage = seatRows.get(i).findViewById(R.id.iv_v_admin_bottom);
                }
            }
        }
        // Members from index 9 onward have no seat, but they are still checked so the viewer's pay
        // state is found. With 12 members, indexes 9 to 11 go through here.
        if (activeObj.members != null && activeObj.members.size() > 9) {
            for (int i = 9; i < activeObj.members.size(); i++) {
                updateJoinState(activeObj.members.get(i));
            }
        }
    }

    /** 当前的活动事件 */
    ActiveObj activeObj;

    /**
     * Kept so onResume can request the same activity again.
     */
    String activeId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call made in onCreate.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /** 拿到事件，如果是本活动的事件，则从成员中移除对应的人并刷新座位 */
    public void onEvent(KeyValuePair event) {
        // The event key is an activity id and the value is a member id. Only the first matching
        // member is removed, and activeObj must already be loaded.
        if (event == null || !activeObj.id.equals(event.key))
            return;
        User user = null;
        for (User member : activeObj.members) {
            if (member.id.equals(event.value)) {
                user = member;
                break;
            }
        }
        if (user != null) {
            activeObj.members.remove(user);
            refreshSeats();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // The reload goes through ActiveDetailRefreshCallback rather than the first-load
            // callback.
            ServerApi.getActivityDetail(new ActiveDetailRefreshCallback(this), activeId);
        }
    }

    /** 处理输入框和确认框的结果 */
    @Override
    public void onResult(String value, boolean isOk) {
        super.onResult(value, isOk);
        // 加入活动时的验证码
        if (value != null && value.startsWith("qsryzm")) {
            joinActivity(value.substring("qsryzm".length()));
        }
        if (value != null && value.startsWith("hongbao")) {
            // The amount is checked only by parsing it as a float, then sent as the original
            // string. "hongbao12.5" submits "12.5", while "hongbao" alone or "hongbaoabc" shows
            // the amount toast.
            String fee = value.substring("hongbao".length());
            if (!TextUtils.isEmpty(fee))
                try {
                    Float.valueOf(fee);
                    ServerApi.submitReward(this, payListener, activeObj.id, fee);
                } catch (Exception e) {
                    ToastUtil.show(this, "请输入正确的金额");
                }
            else
                ToastUtil.show(this, "请输入正确的金额");
        }
        // For the VIP and steward prompts the request is sent when isOk is false.
        if ("if_get_vip".equals(value) && !isOk) {
            ServerApi.applyVip(this, new ActiveApplyCallback(this));
        }
        if ("if_get_admin".equals(value) && !isOk) {
            showProgressMessage("报名中...");
            ServerApi.applySteward(this, new ActiveSubmitCallback(this), activeObj.id);
        }
        // Cancelling runs only on confirmation. isOwner chooses between cancelling the activity
        // and cancelling this member's participation.
        if ("cancel_this_active".equals(value) && isOk) {
            showProgressCancelable(false);
            ServerApi.cancelActivity(this, isOwner(), new ActiveCancelCallback(this), activeObj.id);
        }
    }

    /** 管家报名点击事件，管家姓名和管家头像共用 */
    View.OnClickListener adminClickListener = new AdminApplyClickListener(this);

    /** 参与按钮，有密码时先输入验证码 */
    public void join(View v) {
        // With a password, the code dialog is tagged qsryzm, so the entered code returns through
        // onResult; otherwise the member joins with a null password.
        if (activeObj.hasPwd)
            EditTextDialog.show(this, "请输入验证码", "qsryzm");
        else
            joinActivity(null);
    }

    private void joinActivity(String psw) {
        showProgress();
        ServerApi.joinActivity(this, new JoinActiveCallback(this), activeObj.id, psw);
    }

    /** 红包请求的回调 */
    JsonResponseHandler payListener = new RewardCallback(this);
    /** 为 true 时提示座位已选好，需完成支付 */
    boolean showPayReminder = false;

    @Override
    public void onClick(View v) {
        // The joiner list gets the whole activity as a JSON string in the "activeObj" extra.
        if (moreSeatsRow == v) {
            Intent intent = new Intent(this, JoinerListActivity.class);
            intent.putExtra("activeObj", JSON.toJSON(activeObj).toString());
            startActivity(intent);
        } else if (seeMoreRow == v) {
            // Same four-line toggle as the venue description: exactly 4 lines expands, any other
            // count collapses to 4.
            if (contrView.getLineCount() == 4) {
                contrView.setMaxLines(100);
                seeMoreView.setText("收起");
            } else {
                contrView.setMaxLines(4);
                seeMoreView.setText("查看更多");
            }
        } else if (v == cancelButton)
            YesNoDialog.show(this, "您想要取消本次活动?", "cancel_this_active", "确定", "再等等");
        else if (v == joinChatView) {
            // The activity is cached under its group id for the chat screen. An entry that already
            // exists is kept, not replaced.
            if (!ActiveBaseFragment.activeCache.containsKey(activeObj.groupId)) {
                ActiveBaseFragment.activeCache.put(activeObj.groupId, activeObj);
            }
            ChatActivity.startActiveChat(this, activeObj.id, activeObj.groupId);
        } else
        if (v == reportView)
            ReportAcivity.start(this, activeObj.id, true);
        else if (v == mustKnowView)
            WebActivity.showTitled(this, "参与须知");
    }
}
