/*
 * Shows the logged-in user's profile and lets them edit it in place. initData keeps profileUser as
 * the shown user and draftUser as a separate edit copy; setMode switches the views between
 * read-only and editable and adds or removes the placeholder tile in the picture grid. Each
 * editable row opens another screen, and onActivityResult writes the returned value into both the
 * views and draftUser and sets edited. Tapping the right title in edit mode sends the draft
 * through ServerApi.modifyProfile. Back with unsaved edits shows a dialog tagged "tipup", and
 * onResult closes the screen only when that dialog is confirmed.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.net.DensityUtils;
import com.elsato.yb.dialog.YesNoDialog;
import com.elsato.yb.view.BottomActionSheet;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.AvatarAdapter;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.net.ApplyStatusUtil;
import com.alvatix.aalife.net.DateFormats;
import com.alvatix.aalife.net.EvaluationNavigator;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.view.PhotoDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserProfileActivity extends UserInfoActivity implements View.OnClickListener {

    /**
     * Placeholder tile with url "add". It sits at index 0 of pictures only in edit mode, and
     * syncPictures drops it by identity.
     */
    private Image addImage;
    /**
     * Films chosen on the last multi-choice return. Once set, they are preferred over
     * profileUser.film when preselecting the chooser again.
     */
    private String[] selectedFilms;
    private String[] selectedTags;

    /**
     * Holds the values being edited. They reach profileUser only through applyDraft.
     */
    User draftUser;

    /**
     * Picture returned by an avatar upload. Its pictureId goes to modifyProfile and its url goes
     * to applyDraft; null means no new avatar.
     */
    Image uploadedAvatar;

    /**
     * 照片列表内容
     */
    List<Image> pictures = new ArrayList<>();
    /**
     * 当前选择的照片文件
     */
    private File imageFile;
    /**
     * Urls of the user's pictures, filled by showUser in the same order as pictures.
     */
    String[] pictureUrls;
    AvatarAdapter pictureAdapter;
    private User profileUser;
    /**
     * Set by any accepted edit result and cleared by resetAvatar. While true, back shows the save
     * prompt instead of leaving.
     */
    boolean edited;
    /**
     * Set when the avatar area is tapped, before the photo sheet is shown.
     */
    boolean avatarPending;
    /**
     * 当前状态
     */
    int mode = MODE_VIEW;
    /**
     * 查看态：显示所有信息（不能编辑）
     */
    static final int MODE_VIEW = 0x01;
    /**
     * 编辑态
     */
    static final int MODE_ALTER = 0x00000002;
    PhotoDialog sheetContent;
    BottomActionSheet actionSheet;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserProfileActivity.class));
    }

    private void showUser(User user) {
        // Each picture is copied into a new Image that keeps only url and pictureId. The new
        // Images are appended to pictures, which already holds anything added earlier.
        disText.setText("");

        if (user.pictures != null && user.pictures.size() != 0) {
            pictureUrls = new String[user.pictures.size()];
            for (int i = 0; i < user.pictures.size(); i++) {
                pictureUrls[i] = user.pictures.get(i).url;
                Image image = new Image();
                image.url = user.pictures.get(i).url;
                image.pictureId = user.pictures.get(i).pictureId;
                pictures.add(image);
            }
        }
        if (pictures.size() < 8) {
            for (int i = pictures.size(); i < 8; i++) {
            }
        }
        // Avatar and grade are shown only when the displayed user is the logged-in member and that
        // member's login info reports isDateVerified.
        if (user.id.equals(AccountManager.getInstance().getMemberId())) {
            if (AccountManager.getInstance().getLoginInfo(this).isDateVerified()) {
                verifiedAvatarLayout.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(user.getHeadUrl())
                        .fit()
                        .error(R.drawable.ic_head_120)
                        .placeholder(R.drawable.ic_head_120)
                        .into(avatarImage);
            }
            if (AccountManager.getInstance().getLoginInfo(this).isDateVerified()) {
                levelText.setVisibility(View.VISIBLE);
                levelText.setText(user.grade);
            }
        }
        titleBar.setTitle(user.nickname);
        nameText.setText(user.nickname);
        if (TextUtils.isEmpty(user.constellation)) {
            // With no constellation only the age shows: age 25 gives "25岁". A constellation is
            // appended after a full-width space.
            ageText.setText(String.format(Locale.getDefault(), "%d岁", user.age));
        } else {
            ageText.setText(String.format(Locale.getDefault(), "%d岁　%s", user.age, user.constellation));
        }
        heightText.setText(user.height + "");
        if (user.sex != null) {
            // A one-letter code is mapped: "B" gives "帅哥" and any other single letter gives "美女".
            // Longer values are shown as they are.
            if (user.sex.length() == 1) {
                sexText.setText("B".equals(user.sex) ? "帅哥" : "美女");
            } else {
                sexText.setText(user.sex);
            }
        }
        careerText.setText(user.occupation);
        // A zero register time is treated as unset and leaves the field untouched. Otherwise the
        // milliseconds are formatted as yyyy-MM-dd.
        if (user.registerTime != 0) {
            regText.setText(ApplyStatusUtil.formatDate("yyyy-MM-dd", new Date(user.registerTime)));
        }
        hauntsText.setText(user.haunts);
        rankText.setText(String.format(Locale.getDefault(), "%d分", user.score));
        if (!TextUtils.isEmpty(user.film)) {
            // The comma list becomes one tag view per item, so film "A,B" gives two tags. The
            // bottom padding of 10dp is set again on each pass, with the same result.
            String[] filmsArray = user.film.split(",");
            if (filmsArray.length > 0) {
                for (int i = 0; i < filmsArray.length; i++) {
                    movieTagLayout.addView(createOrangeTag(filmsArray[i]));
                    movieTagLayout.setPadding(0, 0, 0, DensityUtils.dp2px(this, 10));
                }
            }
        }
        if (!TextUtils.isEmpty(user.tag)) {
            String[] tagsArray = user.tag.split(",");
            if (tagsArray.length > 0) {
                for (int i = 0; i < tagsArray.length; i++) {
                    favorTagLayout.addView(createOrangeTag(tagsArray[i]));
                    favorTagLayout.setPadding(0, 0, 0, DensityUtils.dp2px(this, 10));
                }
            }
        }
        // The adapter is fed only after the loop, so the grid draws the full list once.
        pictureAdapter.setData(pictures);
    }


    /**
     * Only MODE_ALTER and MODE_VIEW change anything; any other value is ignored. The two branches
     * mirror each other, so every view or listener turned on by one is turned off by the other.
     */
    void setMode(int mode) {
        switch (mode) {
            case MODE_ALTER:
                heightText.setHint(R.string.height_hint);
                careerText.setHint(R.string.career_hint);
                hauntsText.setHint(R.string.place_hint);
                // Inserting the placeholder at index 0 keeps the add tile first in the grid.
                pictures.add(0, addImage);
                pictureAdapter.setData(pictures);
                titleBar.setRightText("保存");
                findView(R.id.iv_edit).setVisibility(View.VISIBLE);
                movieText.setVisibility(View.VISIBLE);
                favorText.setVisibility(View.VISIBLE);
                heightText.setEnabled(true);
                heightText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The numeric keyboard needs a bare number, so a shown "170cm" becomes "170".
                heightText.setText(heightText.getText().toString().replace("cm", ""));
                // A hint is shown only when the section has no tags yet; otherwise the text is
                // cleared so it does not sit beside the tags.
                if (favorTagLayout.getChildCount() != 0) {
                    favorText.setText("");
                } else {
                    favorText.setText(R.string.addfavor_hint);
                }
                if (movieTagLayout.getChildCount() != 0) {
                    movieText.setText("");
                } else {
                    movieText.setText(R.string.addmovie_hint);
                }
                // Row listeners exist only in edit mode. MODE_VIEW sets them back to null, so
                // read-only rows cannot open editors.
                findView(R.id.fl_name).setOnClickListener(this);
                findView(R.id.fl_height).setOnClickListener(this);
                findView(R.id.fl_career).setOnClickListener(this);
                findView(R.id.fl_haunts).setOnClickListener(this);
                findView(R.id.ll_favor).setOnClickListener(this);
                findView(R.id.ll_movie).setOnClickListener(this);
                setArrowsVisible(true);
                verifiedAvatarLayout.setOnClickListener(this);
                disText.setVisibility(View.GONE);
                meTagText.setVisibility(View.VISIBLE);
                editMsgText.setVisibility(View.VISIBLE);
                break;
            case MODE_VIEW:
                heightText.setEnabled(false);
                heightText.setInputType(InputType.TYPE_CLASS_TEXT);
                // Height is restored from profileUser, not draftUser, so unsaved height typing is
                // not kept when leaving edit mode.
                heightText.setText(profileUser.height);
                heightText.setHint("");
                careerText.setHint("");
                hauntsText.setHint("");
                verifiedAvatarLayout.setOnClickListener(null);
                // Removes the placeholder by identity, so no real picture is affected.
                pictures.remove(addImage);
                pictureAdapter.setData(pictures);
                findView(R.id.iv_edit).setVisibility(View.GONE);
                titleBar.setRightText("编辑");
                setArrowsVisible(false);
                movieText.setVisibility(View.GONE);
                favorText.setVisibility(View.GONE);
                findView(R.id.fl_name).setOnClickListener(null);
                findView(R.id.fl_height).setOnClickListener(null);
                findView(R.id.fl_career).setOnClickListener(null);
                findView(R.id.fl_haunts).setOnClickListener(null);
                findView(R.id.ll_favor).setOnClickListener(null);
                findView(R.id.ll_movie).setOnClickListener(null);
                disText.setVisibility(View.VISIBLE);
                meTagText.setVisibility(View.GONE);
                editMsgText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * 设置职业和地点后的右边箭头
     *
     * @param show
     */
    private void setArrowsVisible(boolean show) {
        // Hiding clears arrows only on career and haunts, because MODE_VIEW hides movieText and
        // favorText outright.
        if (show) {
            careerText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_next), null);// 设置右边的箭头
            hauntsText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_next), null);// 设置右边的箭头
            movieText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_next), null);// 设置右边的箭头
            favorText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_next), null);// 设置右边的箭头
            findView(R.id.ivArrow).setVisibility(View.VISIBLE);
        } else {
            careerText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);// 设置右边为空
            hauntsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);// 设置右边为空
            findView(R.id.ivArrow).setVisibility(View.GONE);
        }
    }

    /**
     * 将照片列表同步到用户资料中
     */
    final void syncPictures() {
        // A new list is always assigned, so an empty pictures list leaves the user with an empty
        // list, not the old one.
        profileUser.pictures = new ArrayList<>();
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                // Skips nulls, the add placeholder and entries without a url: [addImage, A, B with
                // url ""] leaves just [A].
                if (pictures.get(i) == null || pictures.get(i) == addImage || TextUtils.isEmpty(pictures.get(i).url)) {
                    continue;
                }
                profileUser.pictures.add(pictures.get(i));
            }
        }
    }

    /**
     * Clears the uploaded avatar together with the edited flag, so back no longer prompts.
     */
    final void resetAvatar() {
        uploadedAvatar = null;
        edited = false;
    }

    /**
     * Copies every edited field from the draft. The portrait url changes only when an avatar was
     * uploaded, so a save without a new avatar keeps the old one.
     */
    final void applyDraft() {
        profileUser.nickname = draftUser.nickname;
        if (uploadedAvatar != null) {
            profileUser.portraitUrl = uploadedAvatar.url;
        }
        profileUser.height = draftUser.height;
        profileUser.haunts = draftUser.haunts;
        profileUser.occupation = draftUser.occupation;
        profileUser.film = draftUser.film;
        profileUser.tag = draftUser.tag;
        profileUser.birthday = draftUser.birthday;
        profileUser.age = draftUser.age;
    }

    @Override
    public void onResult(String tag, boolean confirmed) {
        // "tipup" is the tag of the unsaved-changes dialog shown from back and iv_back. Confirming
        // closes the screen and drops the draft.
        if (tag.equals("tipup") && confirmed) {
            finish();
        }
    }

    @Override
    protected void initData() {
        profileUser = AccountManager.getInstance().getCurrentUser();
        draftUser = new User();
        // draftUser is a separate User object, so edits made to it leave profileUser alone until
        // applyDraft.
        profileUser.copy(draftUser);

        addImage = new Image();
        // The url marks the tile for the adapter. syncPictures and setMode find the tile by
        // reference, not by this url.
        addImage.url = "add";
    }

    @Override
    protected void initListeners() {
        actionSheet = new BottomActionSheet(this);
        sheetContent = new PhotoDialog(this);
        titleBar.setRightClickListener(this);
        titleBar.setLeftClickListener(this);
        // Hidden here; showUser makes it visible only for the verified logged-in member.
        verifiedAvatarLayout.setVisibility(View.GONE);
        // The picture grid has four columns.
        avatarList.setLayoutManager(new GridLayoutManager(this, 4));
        confirmButton.setOnClickListener(this);
        findView(R.id.fl_eval).setOnClickListener(this);
        pictureAdapter = new AvatarAdapter(this);
        pictureAdapter.setItemClickListener(new ProfileImageClickListener(this));
        avatarList.setAdapter(pictureAdapter);
        // Must run after pictureAdapter is created, because showUser ends by handing pictures to
        // the adapter.
        showUser(AccountManager.getInstance().getCurrentUser());
        // Applies the starting mode, MODE_VIEW, which also removes the placeholder and unhooks the
        // row listeners.
        setMode(mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns are ignored, so the draft and the edited flag stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            String filename;
            switch (requestCode) {
                case 7:
                    edited = true;
                    careerText.setText(data.getStringExtra("CAREER"));
                    // The draft takes its value from the view after setting it, so a missing extra
                    // stores an empty string, not null.
                    draftUser.occupation = careerText.getText().toString();
                    break;
                case 17:
                    edited = true;
                    hauntsText.setText(data.getStringExtra("HAUNTS"));
                    draftUser.haunts = hauntsText.getText().toString();
                    break;

                case 9:
                    edited = true;
                    // The old tags are cleared first, so the layout shows exactly the returned
                    // selection.
                    movieTagLayout.removeAllViews();
                    selectedFilms = data.getStringArrayExtra("SELECTED_DATA");
                    if (selectedFilms != null && selectedFilms.length > 0) {
                        StringBuilder selectedFilmsName = new StringBuilder();
                        // Empty entries are skipped. Each kept item gets a trailing comma, which
                        // the substring below removes: ["A","","B"] gives "A,B".
                        for (int i = 0; i < selectedFilms.length; i++) {
                            if (!TextUtils.isEmpty(selectedFilms[i])) {
                                selectedFilmsName.append(selectedFilms[i] + ",");
                                movieTagLayout.addView(createOrangeTag(selectedFilms[i]));
                                movieTagLayout.setPadding(0, 0, 0, DensityUtils.dp2px(this, 10));
                            }
                        }
                        // When every returned entry is empty, draftUser.film keeps its earlier
                        // value even though the layout is now empty.
                        if (selectedFilmsName.length() > 0) {
                            draftUser.film = selectedFilmsName.toString().substring(0, selectedFilmsName.toString().length() - 1);
                        }
                    }
                    if (movieTagLayout.getChildCount() != 0) {
                        ((TextView) findView(R.id.tv_movie)).setText("");
                    } else {
                        ((TextView) findView(R.id.tv_movie)).setText(R.string.addmovie_hint);
                    }
                    break;
                case 16:
                    edited = true;
                    favorTagLayout.removeAllViews();
                    selectedTags = data.getStringArrayExtra("SELECTED_DATA");
                    if (selectedTags != null && selectedTags.length > 0) {
                        StringBuilder selectedTagsName = new StringBuilder();
                        for (int i = 0; i < selectedTags.length; i++) {
                            if (!TextUtils.isEmpty(selectedTags[i])) {
                                selectedTagsName.append(selectedTags[i] + ",");
                                // Hobby tags use the blue style, while films here and both lists
                                // in showUser use the orange style.
                                favorTagLayout.addView(createBlueTag(selectedTags[i]));
                                favorTagLayout.setPadding(0, 0, 0, DensityUtils.dp2px(this, 10));
                            }
                        }
                        if (selectedTagsName.length() > 0) {
                            draftUser.tag = selectedTagsName.toString().substring(0, selectedTagsName.toString().length() - 1);
                        }
                        if (favorTagLayout.getChildCount() != 0) {
                            ((TextView) findView(R.id.tv_favor)).setText("");
                        } else {
                            ((TextView) findView(R.id.tv_favor)).setText(R.string.addfavor_hint);
                        }
                    }
                    break;
                case 18:
                    edited = true;
                    nameText.setText(data.getStringExtra("ALIAS"));
                    draftUser.nickname = nameText.getText().toString();
                    draftUser.birthday = data.getStringExtra("BIRTHDAY");
                    // Age is recomputed from the returned birthday, so name and age change
                    // together from one edit screen.
                    draftUser.age = DateFormats.getAge(draftUser.birthday);
                    ageText.setText(draftUser.age + "岁");
                    break;
                case 1:
                    // The camera branch never reads data. It takes the file at the shared camera
                    // path and uploads it only if that file exists.
                    filename = ActiveBaseFragment.cameraPhotoPath;
                    File currentImageFile = new File(filename);
                    if (currentImageFile.exists() && currentImageFile.isFile()) {
                        imageFile = currentImageFile;
                        // Progress shows before the upload starts; the upload reports back through
                        // the callback.
                        showProgress();
                        ImageUtils.uploadImage(imageFile.getPath(), new PortraitUploadCallback(this));
                    }
                    break;

                case 2:
                    // The returned content uri is resolved to a file path. An empty path or a
                    // missing file skips the upload.
                    filename = ApplyStatusUtil.getImagePath(this, data.getData());
                    if (!TextUtils.isEmpty(filename)) {
                        File galleryFile = new File(filename);
                        if (galleryFile.exists() && galleryFile.isFile()) {
                            imageFile = galleryFile;
                            showProgress();
                            ImageUtils.uploadImage(imageFile.getPath(), new ProfileAvatarUploadCallback(this));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (edited) {
            // The same prompt as the iv_back click, so the system back key and the title-bar back
            // button behave alike.
            YesNoDialog.show(this, "要保存修改,请点击右上角保存按钮", "tipup", "否", "是");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        String[] data = null;
        switch (v.getId()) {
            case R.id.iv_back:
                if (edited) {
                    YesNoDialog.show(this, "要保存修改,请点击右上角保存按钮", "tipup", "否", "是");
                } else {
                    finish();
                }
                break;
            case R.id.fl_verified_avatar:
                // Set before the sheet opens and not cleared anywhere in this class.
                avatarPending = true;
                actionSheet.show(sheetContent);
                break;
            case R.id.fl_name:
                // The current name and the draft birthday are passed, so the editor opens with the
                // values being edited, not the saved ones.
                FillUserInfoActivity.startForResult(this, nameText.getText().toString(), draftUser.birthday);
                break;
            case R.id.fl_career:
                ChooseProfessionActivity.startForResult(this, careerText.getText().toString());
                break;
            case R.id.fl_haunts:
                HauntsActivity.start(this, hauntsText.getText().toString());
                break;
            case R.id.fl_eval:
                EvaluationNavigator.startEvaluation(this, profileUser.score, profileUser.id);
                break;
            case R.id.ll_movie:
                // Preselection prefers the last returned selection. Before any return it falls
                // back to the saved profileUser.film, not the draft. A null film leaves data null.
                if (selectedFilms != null) {
                    data = selectedFilms;
                } else {
                    if (profileUser.film != null) {
                        data = profileUser.film.split(",");
                    }
                }
                // The trailing 9 equals the request code handled by case 9 in onActivityResult.
                MultiChoiceActivity.start(this, "喜欢的电影", "/constants/films", data, 5, 9);
                break;
            case R.id.ll_favor:
                if (selectedTags != null) {
                    data = selectedTags;
                } else {
                    if (profileUser.tag != null) {
                        data = profileUser.tag.split(",");
                    }
                }
                // The trailing 16 equals the request code handled by case 16 in onActivityResult.
                MultiChoiceActivity.start(this, "爱好标签", "/constants/tags", data, 5, 16);

                break;
            case R.id.tv_r:
                switch (mode) {
                    case MODE_ALTER:
                        showProgressCancelable(false);
                        // The unit is stripped before sending, so "170cm" is sent as "170".
                        draftUser.height = heightText.getText().toString().replace("cm", "");// 发送到服务器  不要 cm
                        // The avatar id is null when no new avatar was uploaded. All other fields
                        // come from the draft.
                        ServerApi.modifyProfile(this, draftUser.nickname, draftUser.birthday, uploadedAvatar != null ? uploadedAvatar.pictureId : null, draftUser.height, draftUser.haunts,
                                draftUser.occupation, draftUser.film, draftUser.tag, new ProfileUpdateCallback(this));
                        break;
                    case MODE_VIEW:
                        // mode must be updated before setMode, because the next right-title click
                        // reads mode to decide whether to save.
                        mode = MODE_ALTER;
                        setMode(mode);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An open photo sheet is dismissed on pause, so it is not still showing when the screen
        // returns.
        if (actionSheet != null && actionSheet.isShow()) {
            actionSheet.dismiss();
        }
    }


}
