/*
 * Builds the "me" page: it reads the login state and the current user from AccountManager and uses
 * them to show or hide the login prompt, the VIP and date-verification actions, the nickname, the
 * age and constellation, the avatar and the grade. Taps on the menu views open the matching
 * activities. refreshUserInfo runs on every resume, whenever the fragment is shown again, and on
 * each UserWrapper event from EventBus. The fragment registers with the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.alvatix.aalife.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.activity.AccountMoneyActivity;
import com.alvatix.aalife.activity.ErWeimaActivity;
import com.alvatix.aalife.activity.LoginActivity;
import com.alvatix.aalife.activity.MoreActivity;
import com.alvatix.aalife.activity.MyActiveActivity;
import com.alvatix.aalife.activity.MyDateActivity;
import com.alvatix.aalife.activity.MyOrderActivity;
import com.alvatix.aalife.activity.MyRedPaperActivity;
import com.alvatix.aalife.activity.UserProfileActivity;
import com.alvatix.aalife.bean.UserWrapper;
import com.alvatix.aalife.model.LoginInfo;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.view.ShareDialog;

import de.greenrobot.event.EventBus;

/**
 * 描    述：我的
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are found in initViews. Each clickable one is given this fragment as its
     * listener in initData, and onClick tells them apart mostly by reference.
     */
    private TextView accountView,erweimaView,moreView,orderView,activeView;
    private TextView loginView;
    private TextView dateView;
    private TextView phoneView;
    private TextView redPaperView;

    private TextView shareView;
    /**
     * Created once in onCreate with the host activity and reused for every share tap.
     */
    ShareDialog shareDialog;
    ImageView headView;

    /**
     * vipView and editHeadView get their text and click listener from refreshUserInfo, not from
     * onClick. nicknameView, infoView, levelView and jinbiView are only written to.
     */
    TextView editHeadView, nicknameView, infoView, levelView,jinbiView,vipView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareDialog = new ShareDialog(getActivity());
        // This pairs with the unregister in onDestroy. Without it, the bus would keep this
        // fragment reachable after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 calls onEvent on the thread that posted, so a UserWrapper must be posted on the
     * main thread, because the refresh touches views.
     */
    public void onEvent(UserWrapper wrapper) {
        refreshUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_me;
    }

    @Override
    protected void initViews() {
        accountView  =findView(R.id.tv_account);
        erweimaView  =findView(R.id.tv_erweima);
        moreView  =findView(R.id.tv_more);
        orderView  =findView(R.id.tv_myorder);
        activeView  =findView(R.id.tv_active);
        loginView  =findView(R.id.tv_loginRigest);
        dateView=findView(R.id.mydate);
        phoneView = findView(R.id.tv_server_phone);
        redPaperView = findView(R.id.tv_my_redpaper);

        headView = findView(R.id.iv_me_head);
        shareView = findView(R.id.tv_share_app);

        vipView = findView(R.id.tv_request_vip);
        editHeadView = findView(R.id.tv_request_yh);
        nicknameView = findView(R.id.tv_username);
        infoView = findView(R.id.tv_user_info);
        levelView = findView(R.id.tv_level);
        jinbiView = findView(R.id.tv_account_jinbi);
    }




    @Override
    protected void initData() {
        // vipView and editHeadView are left out here because refreshUserInfo sets their listeners
        // according to the permissions.
        accountView.setOnClickListener(this);
        erweimaView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        activeView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        redPaperView.setOnClickListener(this);
        headView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is switched with show/hide, onResume does not fire, so the refresh is
        // run here when the fragment becomes visible.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // A null LoginInfo is treated as logged out.
        LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo((Context) null);
        if (loginInfo != null) {
            loginView.setVisibility(View.GONE);
            // A VIP gets the success text and loses the click listener. Others get the apply text
            // and a new apply listener on every refresh.
            if (loginInfo.isVip()) {
                vipView.setText("VIP认证成功");
                vipView.setOnClickListener(null);
            } else {
                vipView.setText("申请VIP");
                vipView.setOnClickListener(new VipApplyClickListener(this));
            }

            // Date-verified members get the avatar-change action. Everyone else gets the
            // apply-for-date-verification action instead.
            if (loginInfo.isDateVerified()) {
                editHeadView.setText("修改约会头像");
                editHeadView.setOnClickListener(new AvatarChangeClickListener(this));
            } else {
                editHeadView.setText("申请约会认证");
                editHeadView.setOnClickListener(new DateVipClickListener(this));
            }

            // Account info is requested again on every refresh while logged in, and the callback
            // is given this fragment.
            ServerApi.getAccountInfo(getActivity(), new MoneyAccountCallback(this));
        } else {
            nicknameView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
            headView.setImageResource(R.drawable.ic_head_120);
        }
        // This block runs whatever the login check found, so a current user makes the nickname and
        // info visible again even after the logged-out branch hid them.
        User user = AccountManager.getInstance().getCurrentUser();
        if (user != null) {
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText(user.getNickname());
            infoView.setVisibility(View.VISIBLE);
            // For example, age 25 with constellation "Leo" shows "25岁 Leo", and an empty
            // constellation shows only "25岁".
            infoView.setText(user.age + "岁");
            if (!TextUtils.isEmpty(user.constellation)) {
                infoView.append(" " + user.constellation);
            }
            // getHeadUrl falls back to the first picture's URL when there is no portrait URL.
            ImageUtils.showAvatar(getActivity(), user.getHeadUrl(), headView);
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(user.grade);
        } else {
            levelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // This branch is matched by view id, while the others compare the view instances.
        if(v.getId() == R.id.tv_account){
            startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
        } else if (erweimaView == v) {
            startActivity(new Intent(getActivity(), ErWeimaActivity.class));
        } else if (moreView == v) {
            startActivity(new Intent(getActivity(), MoreActivity.class));
        } else if(orderView == v){
            startActivity(new Intent(getActivity(), MyOrderActivity.class));
        } else if(this.activeView == v) {
            startActivity(new Intent(getActivity(), MyActiveActivity.class));
        } else if(loginView == v) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else if (dateView==v){
            startActivity(new Intent(getActivity(), MyDateActivity.class));
        } else if (redPaperView == v) {
            startActivity(new Intent(getActivity(), MyRedPaperActivity.class));
        } else if (headView == v) {
            // The choice depends on the current user, not on the login info, so a missing user
            // opens login even if a session exists.
            if (AccountManager.getInstance().getCurrentUser() == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                UserProfileActivity.start(getActivity());
            }
        } else if (v == shareView) {
            // The host and the member id fill the two %s slots. For example, member id 42 yields
            // the /m/share path with memberId=42.
            String url = String.format("%s/m/share?memberId=%s", "http://share.example", AccountManager.getInstance().getMemberId());
            shareDialog.showShareSheet(url);
        } else if (v == phoneView) {
            // Any exception thrown while starting the call intent is caught, and the tap then has
            // no effect.
            try {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10086"));
                startActivity(phoneIntent);
            } catch (Exception e) {

            }

        }
    }


}
