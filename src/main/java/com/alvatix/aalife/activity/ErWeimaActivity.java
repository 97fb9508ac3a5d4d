/*
 * Shows the logged-in member's QR code card with their avatar and nickname, and shares a profile
 * link from the title bar. A logged-out user is sent away by finish before any view is set up. The
 * QR image is loaded through showAvatar from the server's member_qrcode_download path for the
 * current memberId.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsato.yb.view.BottomActionSheet;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.view.ShareDialog;

public class ErWeimaActivity extends BaseActivity {
    ImageView headView;
    TextView nameView;
    BottomActionSheet actionSheet;
    ImageView qrCodeView;
    ShareDialog shareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here skips all of the setup below, so the views and shareDialog are never
        // created.
        if (isLoggedOut()) {
            finish();
        } else {
            setupToolbarText(R.layout.ac_2_weima, "我的二维码", "分享");
            headView = findView(R.id.iv_head);
            nameView = findView(R.id.tv_name);
            qrCodeView = findView(R.id.iv_erweima);
            actionSheet = new BottomActionSheet(this);
            User user = AccountManager.getInstance().getCurrentUser();
            // Without a current user, the head and name keep their layout defaults, but the QR
            // code still loads from memberId.
            if (user != null) {
                // 显示头像名字
                ImageUtils.showAvatar(this, user.getHeadUrl(), headView);
                nameView.setText(user.getNickname());
            }
            shareDialog = new ShareDialog(this);
            // 二维码
            ImageUtils.showAvatar(this, AppConfig.SERVER + "/picture/member_qrcode_download?memberId=" + AccountManager.getInstance().getMemberId(), qrCodeView);
        }
    }

    @Override
    public void rightTitleCLick(View v) {
        super.rightTitleCLick(v);
        // The current memberId becomes the memberId query parameter of the /m/share path, and the
        // share sheet offers that link.
        String url = String.format("%s/m/share?memberId=%s", "http://app.example", AccountManager.getInstance().getMemberId());
        shareDialog.showShareSheet(url);
    }
}
