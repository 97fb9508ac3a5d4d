package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.net.DensityUtils;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.AvatarAdapter;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.model.res.CommonDateDto;
import com.alvatix.aalife.net.ApplyStatusUtil;
import com.alvatix.aalife.net.EvaluationNavigator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 个人详情
 */
public class DateDetailActivity extends UserInfoActivity implements View.OnClickListener {
    private List<Image> imageList = new ArrayList<>();
    String[] pictureUrls;
    private CommonDateDto commonDate;
    User user;
    private String userId;

    /**
     * Passes only the user, so no date info is attached and the confirm button ends up hidden.
     */
    public static void startWithUser(Context context, User user) {
        Intent intent = new Intent(context, DateDetailActivity.class);
        intent.putExtra("USERINFO", user);
        context.startActivity(intent);
    }

    /**
     * The user may be null. In that case the screen works from memberId alone. When a user is
     * given, initData takes the id from user.id and memberId is not used.
     */
    public static void startWithUserAndId(Context context,User user, String memberId) {
        Intent intent = new Intent(context, DateDetailActivity.class);
        if (null != user) {
            intent.putExtra("USERINFO", user);
        }
        intent.putExtra("aauserId", memberId);
        context.startActivity(intent);
    }

    /**
     * The date's member becomes the displayed user. Because date info is present, the confirm
     * button stays visible.
     */
    public static void startWithDate(Context context, CommonDateDto dto) {
        Intent intent = new Intent(context, DateDetailActivity.class);
        intent.putExtra("COMMON_DATE_INFO", dto);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Date info is checked first, so its member takes priority over a USERINFO extra. The id
        // comes from the user if there is one, otherwise from the "aauserId" extra.
        commonDate = (CommonDateDto) getIntent().getSerializableExtra("COMMON_DATE_INFO");
        if (commonDate != null) {
            user = commonDate.member;
        } else {
            user = (User) getIntent().getSerializableExtra("USERINFO");
        }
        if (null != user) {
            userId = user.id;
        } else {
            userId=getIntent().getStringExtra("aauserId");
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Sent after super.findViews so the views exist. userId must already be set by initData;
        // it may be null if no extra supplied one.
        ServerApi.getMemberDetail(new UserInfoLoadListener(this), userId);
    }

    @Override
    protected void initListeners() {
        // When only an id was passed there is no user object, and none of the setup below runs,
        // including the click listeners.
        if (user != null) {
            // Cleared before refilling, so a repeated call does not add the pictures twice.
            imageList.clear();
            movieTagLayout.removeAllViews();
            favorTagLayout.removeAllViews();

            levelText.setVisibility(View.VISIBLE);
            levelText.setText(user.grade);
            findView(R.id.ivArrow).setVisibility(View.GONE);
            titleBar.setRightClickListener(this);
            verifiedAvatarLayout.setVisibility(View.GONE);

            avatarList.setLayoutManager(new GridLayoutManager(this, 4));
            confirmButton.setOnClickListener(this);
            findView(R.id.fl_eval).setOnClickListener(this);
            adapter = new AvatarAdapter(this);
            adapter.setItemClickListener(new ImageClickListener(this));
            avatarList.setAdapter(adapter);

            findView(R.id.fl_confirm).setVisibility(View.VISIBLE);
            findView(R.id.iv_edit).setVisibility(View.GONE);
            ((TextView) findView(R.id.tv_height)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ((TextView) findView(R.id.tv_career)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ((TextView) findView(R.id.tv_haunts)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            findView(R.id.tv_movie).setVisibility(View.GONE);
            findView(R.id.tv_favor).setVisibility(View.GONE);

            disText.setVisibility(View.VISIBLE);
            meTagText.setVisibility(View.GONE);
            editMsgText.setVisibility(View.GONE);

            careerText.setHint("");
            hauntsText.setHint("");
            disText.setText("");
            // pictureUrls is rebuilt only when there is at least one picture. Otherwise it keeps
            // its earlier value, which starts as null.
            if (null != user.pictures && user.pictures.size() != 0) {
                pictureUrls = new String[user.pictures.size()];
                for (int i = 0; i < user.pictures.size(); i++) {
                    pictureUrls[i] = user.pictures.get(i).url;
                }
            }

            Picasso.with(this).load(user.getHeadUrl()).fit().error(R.drawable.ic_head_120).placeholder(R.drawable.ic_head_120).into(avatarImage);
            // The verified-avatar row is shown only on the viewer's own profile, and only when the
            // login permissions include "APPOINTMENT".
            if (user.id.equals(AccountManager.getInstance().getMemberId()) && AccountManager.getInstance().getLoginInfo(this).permission.contains("APPOINTMENT")) {
                verifiedAvatarLayout.setVisibility(View.VISIBLE);
            }
            titleBar.setTitle(user.nickname);
            nameText.setText(user.nickname); // 昵称
            // Without a constellation the text is age plus "岁", e.g. 25 gives "25岁". With one, age
            // and constellation are separated by a full-width space.
            if (TextUtils.isEmpty(user.constellation)) {
                ageText.setText(String.format(Locale.getDefault(), "%d岁", user.age)); // 年龄
            } else {
                ageText.setText(String.format(Locale.getDefault(), "%d　%s", user.age, user.constellation)); // 年龄
            }
            // A height of "0" is shown as unknown. Any other string is shown unchanged.
            heightText.setText("0".equals(user.height) ? "未知" : user.height); // 身高
            careerText.setText(user.occupation); // 职业
            sexText.setText(user.sex); // 性别
            // A registerTime of 0 means none, and the label keeps its layout text. Other values
            // are milliseconds passed to Date.
            if (user.registerTime != 0) {
                regText.setText(ApplyStatusUtil.formatDate("yyyy-MM-dd", new Date(user.registerTime))); // 注册时间
            }

            hauntsText.setText(user.haunts); // 出没地
            rankText.setText(String.format(Locale.getDefault(), "%d分", user.score)); // 评分
            if (!TextUtils.isEmpty(user.film)) {
                // Comma-separated list with one tag per entry, so "a,b" gives two tags. split
                // drops trailing empty entries, so "a,b," also gives two.
                String[] films = user.film.split(",");
                if (films.length > 0) {
                    for (int i = 0; i < films.length; i++) {
                        // 电影
                        movieTagLayout.addView(createOrangeTag(films[i]));
                        // The same 10dp bottom padding is set on every pass, so repeating it
                        // changes nothing.
                        movieTagLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(this, 10));
                    }
                }
            }
            if (!TextUtils.isEmpty(user.tag)) {
                String[] tags = user.tag.split(",");
                if (tags.length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        favorTagLayout.addView(createOrangeTag(tags[i])); // 爱好
                        favorTagLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(this, 10));
                    }
                }
            }
            // Each picture is copied into a new Image with only url and pictureId.
            if (null != user.pictures && user.pictures.size() != 0) {
                for (int i = 0; i < user.pictures.size(); i++) {
                    Image img = new Image();
                    img.url = user.pictures.get(i).url;
                    img.pictureId = user.pictures.get(i).pictureId;
                    imageList.add(img); //头像底下的图片
                }
            }
            if (imageList.size() < 8) {

                for (int i = imageList.size(); i < 8; i++) {
                }
            }
            adapter.setData(imageList);
            // Without date info there is nothing to confirm.
            if (null == commonDate) {
                //没有约会信息时隐藏确认按钮
                findViewById(R.id.btn_confirm).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: // 确认
                DateConfirmActivity.start(this, commonDate);
                break;
            case R.id.fl_eval: // 评分
                // user is non-null here because this listener is attached only inside the user
                // branch of initListeners.
                EvaluationNavigator.startEvaluation(this, user.score, user.id);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
