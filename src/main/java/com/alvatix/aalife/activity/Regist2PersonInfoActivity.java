/*
 * Second registration step: collects a nickname, birthday, sex and optional avatar, then saves
 * them to the member profile. Sex is picked in a dialog fragment tagged sex and arrives in
 * onResult. The avatar comes back from the camera or gallery into onActivityResult, which stores
 * photoPath and shows a preview. ok validates the input, then either uploads the avatar first
 * through AvatarUploadCallback or saves the profile directly with an empty avatar value. Back
 * navigation and the toolbar back icon are both disabled.
 */
package com.alvatix.aalife.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsato.yb.util.ToastUtil;
import com.elsato.yb.view.BottomActionSheet;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.fragment.SexChooseDialogFragment;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.ApplyStatusUtil;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.alvatix.aalife.view.PhotoDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

public class Regist2PersonInfoActivity extends BaseActivity {
    EditText nameEdit;
    RoundedImageView headImage;
    TextView sexText;
    TextView birthText;
    DatePickerDialog birthPicker;
    BottomActionSheet headSheet;
    PhotoDialog photoDialog;
    String photoPath;
    String birthday;

    /**
     * Date the picker opens on; the month is zero-based as DatePickerDialog expects, so 0 means
     * January.
     */
    int birthYear = 1993, birthMonth = 0, birthDay = 1;
    int sex = -1;// -1：未选 1：帅哥 0：美女

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {

    }

    JsonResponseHandler<BaseResponse> registCallback = new PersonInfoSaveCallback(this);

    @Override
    public void onResult(String tag, boolean yes) {
        super.onResult(tag, yes);
        if ("sex".equals(tag)) {
            // 是否帅哥（true-帅哥，false-美女）
            sex = yes ? 1 : 0;
            sexText.setText(yes ? "帅哥" : "美女");
        }
    }

    public void birth(View view) {
        // Opens on the stored year, month and day; dateSetListener receives the chosen date.
        birthPicker = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, dateSetListener, birthYear, birthMonth, birthDay);
        birthPicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        birthPicker.show();
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new BirthdayDateSetListener(this);

    public void head(View view) {
        headSheet.show(photoDialog);
    }

    public void ok(View view) {
        String name = nameEdit.getText().toString();
        // The trim check rejects names made only of spaces, such as three blanks.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            ToastUtil.show(this, "请输入昵称");
            return;
        }
        // The birthday is checked through the shown text, not through the birthday field.
        if (TextUtils.isEmpty(birthText.getText().toString())) {
            ToastUtil.show(this, "请选择生日");
            return;
        }
        if (sex == -1) {
            ToastUtil.show(this, "请选择性别");
            return;
        }

        // Example: sex 1 becomes B and sex 0 becomes G; -1 never gets here because of the check
        // above.
        final String sexCode = (sex == 1 ? "B" : "G");
        showProgress();
        // With a picked photo, the avatar is uploaded first and AvatarUploadCallback receives
        // sexCode to finish the save; otherwise the profile is saved now with an empty avatar
        // string.
        if (photoPath != null && photoPath.length() > 0) {
            showProgressDialog(false, "提交注册");
            ImageUtils.uploadImage(photoPath, new AvatarUploadCallback(this, sexCode));
        } else {
            showProgressDialog(false, "提交注册");
            ServerApi.modifyMemberInfo(this, nameEdit.getText().toString(), birthday, sexCode, "", registCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo sheet is dismissed on every return, including a cancelled one.
        if (headSheet.isShow()) headSheet.dismiss();
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Code 1 is a camera capture at the shared path in ActiveBaseFragment, and code 2 is a
            // gallery pick resolved from the returned Uri; photoPath changes only when the file
            // exists, so a failed pick keeps the earlier photo.
            case 1:
                File cameraFile = new File(ActiveBaseFragment.cameraPhotoPath);
                if (cameraFile.exists() && cameraFile.isFile()) {
                    photoPath = ActiveBaseFragment.cameraPhotoPath;
                    try {
                        // Scaled to the image view's current width; a load failure is only logged,
                        // and photoPath stays set.
                        headImage.setImageBitmap(ImageUtils.loadScaledBitmap(cameraFile.getPath(), headImage.getWidth()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                String photo = ApplyStatusUtil.getImagePath(this, data.getData());
                if (!TextUtils.isEmpty(photo)) {
                    File galleryFile = new File(photo);
                    if (galleryFile.exists() && galleryFile.isFile()) {
                        photoPath = photo;
                        try {
                            headImage.setImageBitmap(ImageUtils.loadScaledBitmap(photo, headImage.getWidth()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_regist2, "个人资料", 0);
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        nameEdit = findView(R.id.ed_name);
        headImage = findView(R.id.iv_head);
        birthText = findView(R.id.tv_birth);
        sexText = findView(R.id.tv_sex);
        headSheet = new BottomActionSheet(this);
        photoDialog = new PhotoDialog(this);

        Picasso.with(this).setIndicatorsEnabled(true);
    }

    public void sex(View view) {
        // The preselection flag is true unless 0 was chosen, so an unset sex of -1 opens with true
        // preselected.
        SexChooseDialogFragment.newInstance(sex != 0).show(getSupportFragmentManager(), "sex");
    }
}
