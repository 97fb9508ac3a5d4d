/*
 * Lets the logged-in member pick one of their own pictures and apply for date verification with
 * it. AvatarPickerAdapter drives the grid, and its selectedPosition is an index into the current
 * user's pictures list. Photos from the camera (request 1) or the gallery (request 2) are uploaded
 * with PictureAddListener, and addPictureToUser puts an added picture at the front of the list.
 * The title bar's right button sends the chosen pictureId, and an onResult message equal to the
 * "submitted, please wait for review" text closes the screen.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.view.BottomActionSheet;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.AvatarPickerAdapter;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.net.ApplyStatusUtil;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.view.PhotoDialog;
import com.alvatix.aalife.view.TitleBar;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择VIP认证头像
 */
public class DateVipChooseActivity extends BaseActivity implements View.OnClickListener {

    public static void startChoose(Context context) {
        context.startActivity(new Intent(context, DateVipChooseActivity.class));
    }

    /**
     * Only dismissed in onPause, so it is not left showing while the screen is paused.
     */
    BottomActionSheet actionSheet;
    PhotoDialog photoDialog;
    protected TitleBar titleBar;
    RecyclerView avatarList;
    AvatarPickerAdapter avatarAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_date_vip_pic_choose);
        actionSheet = new BottomActionSheet(this);
        photoDialog = new PhotoDialog(this);
        titleBar = findView(R.id.titleBar);
        // This activity is both the right and the left listener, so onClick tells them apart by
        // view id.
        titleBar.setRightClickListener(this);
        titleBar.setLeftClickListener(this);
        avatarList = findView(R.id.rv_avatar);
        avatarList.setLayoutManager(new GridLayoutManager(this, 4));
        avatarAdapter = new AvatarPickerAdapter(this);
        avatarAdapter.setItemClickListener(new VipImageClickListener(this));
        avatarList.setAdapter(avatarAdapter);
    }

    /**
     * Inserting at index 0 moves every existing picture one place right. A valid selectedPosition
     * is therefore raised by one to stay on the same picture: selection 2 becomes 3, while -1
     * (nothing selected) stays -1. Nothing happens when there is no current user, and loadImages
     * redraws the grid.
     */
    void addPictureToUser(Image picture) {
        if (AccountManager.getInstance().getCurrentUser() != null) {
            if (AccountManager.getInstance().getCurrentUser().pictures == null) {
                AccountManager.getInstance().getCurrentUser().pictures = new ArrayList<Image>();
            }
            AccountManager.getInstance().getCurrentUser().pictures.add(0, picture);
            if (avatarAdapter.selectedPosition >= 0) {
                avatarAdapter.selectedPosition += 1;
            }
            avatarAdapter.loadImages();
        }
    }

    @Override
    public void onResult(String result, boolean isOk) {
        super.onResult(result, isOk);
        // Only this exact message text closes the screen. Any other message leaves it open for
        // another try.
        if ("您已提交申请，请等待审核".equals(result)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        // Cancelled or failed picks are ignored, so data is read only after a successful result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 reads the camera output from the cameraPhotoPath file. Request 2
                // resolves a gallery Uri to a file path. Progress is shown only when a real file
                // is found.
                case 1:
                    File file = new File(ActiveBaseFragment.cameraPhotoPath);
                    if (file.exists() && file.isFile()) {
                        showProgress();
                        ImageUtils.uploadImage(file.getPath(), new PictureAddListener(this));
                    }
                    break;
                case 2:
                    Uri originalUri = data.getData();
                    // Converts the gallery Uri to a file path. When that yields an empty path,
                    // nothing is uploaded.
                    path = ApplyStatusUtil.getImagePath(this, originalUri);
                    if (!TextUtils.isEmpty(path)) {
                        File filepath = new File(path);
                        if (filepath.exists() && filepath.isFile()) {
                            showProgress();
                            ImageUtils.uploadImage(filepath.getPath(), new PictureAddListener(this));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_r) {
            // A negative selectedPosition means no picture is chosen, so a dialog asks for one
            // instead of sending a request. Otherwise it indexes the current user's pictures to
            // get the pictureId.
            if (avatarAdapter.selectedPosition >= 0) {
                showProgressMessage("申请约会认证");
                ServerApi.applyAppointment(this, new DateVipApplyCallback(this), AccountManager.getInstance().getCurrentUser().pictures.get(avatarAdapter.selectedPosition).pictureId);
            } else {
                MessageDialog.show(this, "请选中需要认证的头像");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (actionSheet != null && actionSheet.isShow()) {
            actionSheet.dismiss();
        }
    }
}
