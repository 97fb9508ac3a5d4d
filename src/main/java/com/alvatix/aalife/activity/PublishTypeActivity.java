/*
 * Shows a semi-transparent menu of four publish types, each opening the address list with its own
 * code in the type extra. Two of them, VIPAB and VIPAA, require VIP in the login's permissions.
 * Without it, a dialog tagged if_get_vip asks the user, and a false answer in onResult sends a VIP
 * application request. The screen closes at once when no login is stored.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.elsato.yb.dialog.YesNoDialog;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.LoginInfo;

public class PublishTypeActivity extends BaseActivity {
    LoginInfo loginInfo;

    @Override
    public void onResult(String tag, boolean yes) {
        // Only a false answer to if_get_vip sends the VIP application; every tag still reaches the
        // base class first.
        super.onResult(tag, yes);
        if ("if_get_vip".equals(tag)) {
            if (!yes) {
                ServerApi.applyVip(this, new PublishTypeCallback(this));
            }
        }
    }

    public void close(View view) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_publish_type);
        View root = findViewById(R.id.rl_root);
        // An alpha of 220 out of 255 leaves the root background slightly see-through.
        root.getBackground().setAlpha(220);
        loginInfo = AccountManager.getInstance().getLoginInfo(this);
        // The publish handlers read loginInfo.permission, so without a login the screen ends here.
        if (loginInfo == null) {
            finish();
            return;
        }
    }

    public void vBoyAAGirlFree(View view) {
        if (loginInfo.permission.contains("VIP")) {
            Intent intent = new Intent(this, ActiveAddressListActivity.class);
            intent.putExtra("type", "VIPAB");
            startActivity(intent);
        } else {
            YesNoDialog.show(this, "仅VIP才可以发布！\n是否申请VIP？", "if_get_vip", "否", "是");
        }
    }

    /**
     * Open to every member: no permission check, unlike the two VIP types.
     */
    public void vFriendsAA(View view) {
        Intent intent = new Intent(this, ActiveAddressListActivity.class);
        intent.putExtra("type", "FRIAA");
        startActivity(intent);
    }

    public void vMyTurn(View view) {
        Intent intent = new Intent(this, ActiveAddressListActivity.class);
        intent.putExtra("type", "FRIMY");
        startActivity(intent);
    }

    public void vVipAA(View view) {
        if (loginInfo.permission.contains("VIP")) {
            Intent intent = new Intent(this, ActiveAddressListActivity.class);
            intent.putExtra("type", "VIPAA");
            startActivity(intent);
        } else {
            YesNoDialog.show(this, "仅VIP才可以发布！\n是否申请VIP？", "if_get_vip", "否", "是");
        }
    }
}
