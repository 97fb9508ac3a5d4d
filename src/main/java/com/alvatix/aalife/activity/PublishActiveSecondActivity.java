/*
 * Second publishing step. It collects a title, content, an optional verification code and an
 * optional photo, stores them in the shared ActiveBaseFragment.activityForm and submits the
 * activity. The photo comes from the camera or the gallery through onActivityResult, which keeps
 * it in photoFile and shows a scaled preview. Which fields are visible depends on the form's type,
 * read once in onCreate.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elsato.yb.util.ToastUtil;
import com.elsato.yb.view.BottomActionSheet;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.net.ApplyStatusUtil;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.view.PhotoDialog;

import java.io.File;
import java.io.IOException;

public class PublishActiveSecondActivity extends BaseActivity {

	LinearLayout verifyCodeLayout;
	View xuanTianView, verifyCodeTips;
	EditText passwordEdit, titleEdit, contentEdit;
	ImageView picView;
	PhotoDialog photoDialog;
	BottomActionSheet actionSheet;
	File photoFile;

	/**
	 * Hides both the verification code input row and its hint text.
	 */
	private void hideVerifyCode() {
		verifyCodeTips.setVisibility(View.GONE);
		verifyCodeLayout.setVisibility(View.GONE);
	}

	/**
	 * Checks run in this order: title not blank, form present, content not blank, and for FRIAA a
	 * code that is not blank. Title, content and code are written into the form before the last
	 * two checks, so a rejected attempt still leaves them there.
	 */
	public void next(View view) {
		String title = titleEdit.getText().toString();
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
			ToastUtil.show(this, "标题不能为空");
		} else if (ActiveBaseFragment.activityForm == null) {
			ToastUtil.show(this, "系统异常");
		} else {
			String content = contentEdit.getText().toString();
			String password = passwordEdit.getText().toString();

			ActiveBaseFragment.activityForm.title = title;
			ActiveBaseFragment.activityForm.introduce = content;
			ActiveBaseFragment.activityForm.password = password;
			if (content == null || content.trim().length() == 0) {
				ToastUtil.show(this, "发布内容不能为空");
			} else if ("FRIAA".equals(ActiveBaseFragment.activityForm.type) && (TextUtils.isEmpty(password) || password.trim().equals(""))) {
				ToastUtil.show(this, "验证码不能为空");
			} else {
				//添加提示
				showProgressCancelable(false); //显示等待图片弹窗
				// With a photo, the upload comes first and PublishImageCallback continues the
				// flow; without one, the flow goes straight to the submit request.
				if (photoFile != null) {
					byte[] raw = null;
					try {
						raw = ImageUtils.compressToJpeg(ImageUtils.loadBitmap(photoFile.getPath()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// raw stays null if loading or compression throws. Progress is hidden here
					// because no callback will run.
					if (raw != null) {
						ImageUtils.uploadBytes(raw, new PublishImageCallback(this));
					} else {
						hideProgress();
						ToastUtil.show(this, "图片上传失败");
					}
				} else {
					if (ActiveBaseFragment.activityForm != null) {
						ServerApi.submitActivity(new PublishSecondCallback(this));
					} else {
						ToastUtil.show(this, "系统异常");
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//当取消选择时候，按键会消失
		super.onActivityResult(requestCode, resultCode, data);
		// The sheet is dismissed on every result, including a cancel.
		if (actionSheet.isShow()) {
			actionSheet.dismiss();
		}
		if (resultCode == RESULT_OK) {
			File file;
			switch (requestCode) {
				// Request code 1 is the camera, which writes to ActiveBaseFragment.cameraPhotoPath; 2 is
				// the gallery. Only an existing regular file is accepted.
				case 1:         //拍照 成功        并且已获取正确图片
					file = new File(ActiveBaseFragment.cameraPhotoPath);
					if (file.exists() && file.isFile()) {
						photoFile = file;
						try {
							// The image is scaled to the view's current width. If decoding fails,
							// photoFile is still set but the preview does not change.
							picView.setImageBitmap(ImageUtils.loadScaledBitmap(file.getPath(), picView.getWidth()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 2:         //相册选图片支持
					// The gallery path is resolved from the returned URI. An empty path leaves any
					// earlier photo in place.
					String path = ApplyStatusUtil.getImagePath(this, data.getData());        //根据id得到图片本地地址 ACTION_PICK
					if (!TextUtils.isEmpty(path)) {
						file = new File(path);
						if (file.exists() && file.isFile()) {
							photoFile = file;
							try {
								picView.setImageBitmap(ImageUtils.loadScaledBitmap(path, picView.getWidth()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					break;
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar(R.layout.ac_publish_active_3, "发布活动", 0);
		verifyCodeLayout = findView(R.id.ll_yanzhengma);
		verifyCodeTips = findView(R.id.tv_yanzhengma_tips);
		passwordEdit = findView(R.id.ed_yanzhengma);
		picView = findView(R.id.iv_upload_pic);
		titleEdit = findView(R.id.ed_active_title);
		contentEdit = findView(R.id.ed_active_content);
		xuanTianView = findView(R.id.tv_xuantian);
		// Both dialogs are created up front; onActivityResult relies on actionSheet being
		// non-null.
		photoDialog = new PhotoDialog(this);
		actionSheet = new BottomActionSheet(this);
		picView.setOnClickListener(new PublishPickerClickListener(this));
		//根据选择的活动类型，显示不同内容
		if (ActiveBaseFragment.activityForm != null) {
			if ("FRIAA".equals(ActiveBaseFragment.activityForm.type)) {
				//验证码
				xuanTianView.setVisibility(View.GONE);
			} else if (!"FRIMY".equals(ActiveBaseFragment.activityForm.type)) {
				hideVerifyCode();
			}
		}
	}

}
