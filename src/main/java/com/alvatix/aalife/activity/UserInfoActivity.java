/*
 * Base screen for showing a user profile with the ac_userinfo layout. onCreate sets the layout,
 * then calls initData, findViews and initListeners in that order. Subclasses supply initData and
 * initListeners and work with the protected view fields that findViews fills. createOrangeTag and
 * createBlueTag build tag views with identical geometry.
 */
package com.alvatix.aalife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.aalife.net.DensityUtils;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.AvatarAdapter;
import com.alvatix.aalife.view.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;

public abstract class UserInfoActivity extends BaseActivity {
    protected TextView favorText;
    protected TextView movieText;
    protected TitleBar titleBar;
    protected RecyclerView avatarList;
    protected FlowLayout movieTagLayout;
    protected FlowLayout favorTagLayout;
    protected TextView editMsgText;
    protected TextView meTagText;
    protected LinearLayout verifiedAvatarLayout;
    protected TextView nameText;
    protected TextView ageText;
    protected TextView heightText;
    protected TextView sexText;
    protected TextView careerText;
    protected TextView regText;
    protected TextView hauntsText;
    protected RoundedImageView avatarImage;
    protected TextView levelText;
    protected TextView rankText;
    protected Button confirmButton;

    protected TextView disText;

    /**
     * Not assigned anywhere in this class; a subclass must set it before anything uses it.
     */
    protected AvatarAdapter adapter;

    /**
     * Called before findViews, so every view field is still null inside it; it may only prepare
     * data.
     */
    protected abstract void initData();


    /**
     * Builds a tag 25 dp high with 10 dp left and 9 dp top margins and 12.5 dp side padding. The
     * margins live in MarginLayoutParams, so they apply only in a parent that honours them.
     */
    protected TextView createOrangeTag(String content) {
        TextView textView = new TextView(UserInfoActivity.this);
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tag_bg_orange));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(UserInfoActivity.this, 25));
        params.leftMargin = DensityUtils.dp2px(UserInfoActivity.this, 10);
        params.topMargin = DensityUtils.dp2px(UserInfoActivity.this, 9);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        // dp2px takes fractional dp here; at a density of 2.0, 12.5 dp becomes 25 px of padding on
        // each side.
        textView.setPadding(DensityUtils.dp2px(UserInfoActivity.this, 12.5f), 0, DensityUtils.dp2px(UserInfoActivity.this, 12.5f), 0);
        textView.setTextColor(getResources().getColor(R.color.orange));
        textView.setText(content);
        return textView;
    }

    /**
     * Same geometry as createOrangeTag; only the background drawable and the fixed text colour
     * differ.
     */
    protected TextView createBlueTag(String content) {
        TextView textView = new TextView(UserInfoActivity.this);
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tag_bg_blue));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(UserInfoActivity.this, 25));
        params.leftMargin = DensityUtils.dp2px(UserInfoActivity.this, 10);
        params.topMargin = DensityUtils.dp2px(UserInfoActivity.this, 9);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DensityUtils.dp2px(UserInfoActivity.this, 12.5f), 0, DensityUtils.dp2px(UserInfoActivity.this, 12.5f), 0);
        textView.setTextColor(Color.parseColor("#00aeff"));
        textView.setText(content);
        return textView;
    }
    /**
     * Each field type must match the view type declared in ac_userinfo, or a ClassCastException is
     * thrown during onCreate.
     */
    protected void findViews() {
        favorText = findView(R.id.tv_favor);
        movieText = findView(R.id.tv_movie);
        titleBar = findView(R.id.titleBar);
        avatarList = findView(R.id.rv_avatar);
        movieTagLayout = findView(R.id.fl_movie);
        favorTagLayout = findView(R.id.fl_favor);
        editMsgText = findView(R.id.tv_edit_msg);
        meTagText = findView(R.id.tv_tag_me);
        verifiedAvatarLayout = findView(R.id.fl_verified_avatar);
        confirmButton = findView(R.id.btn_confirm);
        disText = findView(R.id.tv_dis);
        nameText = findView(R.id.tv_name);
        ageText = findView(R.id.tv_age);
        heightText = findView(R.id.tv_height);
        sexText = findView(R.id.tv_sex);
        careerText = findView(R.id.tv_career);
        regText = findView(R.id.tv_reg);
        hauntsText = findView(R.id.tv_haunts);
        rankText = findView(R.id.tv_rank);
        avatarImage = findView(R.id.rivAvatar);
        levelText = findView(R.id.tv_level);
    }

    /**
     * Called last, after findViews, so it can attach listeners to any view field.
     */
    protected abstract void initListeners();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews looks up ids from ac_userinfo, so this layout must be set before it runs.
        setContentView(R.layout.ac_userinfo);
        // Moving initData after findViews or initListeners would change what each of them can rely
        // on.
        initData();
        findViews();
        initListeners();
    }
}
