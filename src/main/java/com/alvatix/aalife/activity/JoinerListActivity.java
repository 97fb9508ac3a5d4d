/*
 * Shows who has joined an activity, and its open reward slots, in a four-column grid built from an
 * ActiveObj passed as JSON in the intent. The owner gets a title button that toggles the adapter
 * into a kick mode. onResult routes dialog outcomes by their action string: applying for a reward,
 * entering a code, or kicking a member. Each of these ends in a server call with its own callback.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.dialog.EditTextDialog;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.RewardListAdapter;
import com.alvatix.aalife.model.ActiveObj;
import com.alvatix.aalife.model.LoginInfo;

/**
 * 参与列表
 */
public class JoinerListActivity extends BaseActivity {

    /**
     * Parsed from the activeObj extra in onCreate. Later methods read it without a null check,
     * which is why the screen closes when parsing yields null.
     */
    ActiveObj activeObj;
    TextView tipsView;
    RecyclerView joinerList;
    RewardListAdapter joinerAdapter;
    /**
     * The reward id that is sent with each applyReward request.
     */
    String rewardId;

    /**
     * True when the user has joined the activity or owns it.
     */
    boolean joined;

    /**
     * Returns false with no login or no owner. activeObj must already be non-null, so call this
     * only after the check in onCreate.
     */
    private boolean isOwner() {
        LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo(null);
        return (loginInfo != null && activeObj.owner != null) ? loginInfo.memberId.equals(activeObj.owner.id) : false;
    }

    @Override
    public void onResult(String action, boolean success) {
        super.onResult(action, success);
        // A false result for yn_want_get_red starts an application, but only when a user is logged
        // in. A code-protected activity first asks for the code in a dialog tagged qsryzm;
        // otherwise the application goes out with an empty code.
        if("yn_want_get_red".equals(action) && !success){
            if(AccountManager.getInstance().getLoginInfo(this)!=null){
                if(activeObj.hasPwd){
                    EditTextDialog.show(this,"请输入验证码","qsryzm");
                }else{
                    joinByCode("");
                }
            }
        }else if(action != null && action.startsWith("qsryzm")){
            // The code arrives appended to the qsryzm tag, so action qsryzm1234 applies with code
            // 1234. This branch runs whatever the value of success is.
            joinByCode(action.substring("qsryzm".length()));
        }else if(action != null && action.startsWith("kick_") && !success){
            // The member id follows the kick_ prefix, so kick_42 kicks member 42 from this
            // activity. Progress is shown, and the reply goes to JoinerRemoveCallback, which also
            // gets the member id.
            String memberId = action.substring("kick_".length());
            showProgress();
            ServerApi.kickMember(this, new JoinerRemoveCallback(this, memberId), activeObj.id, memberId);
        }
    }

    /**
     * Sends the application for rewardId. The code is empty for activities without a password.
     */
    void joinByCode(String code){
        ServerApi.applyReward(this, new RedPacketApplyListener(this), rewardId, code);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarText(R.layout.ac_joiner_list,"列表","");

        activeObj = JSON.parseObject(getIntent().getStringExtra("activeObj"), ActiveObj.class);
        if(activeObj == null){
            finish();
            return;
        }
        tipsView = findView(R.id.tv_join_tips);
        if(activeObj.rewards==null || activeObj.rewards.size()==0){
            tipsView.setVisibility(View.GONE);
        }else{
            // Reports how many reward slots remain; for example, three rewards give 剩余3个红包位.
            tipsView.setText(String.format("剩余"+activeObj.rewards.size()+"个红包位"));
        }
        // Only the owner gets the 踢人 button, and rightTitleCLick uses that button to switch kick
        // mode.
        if(isOwner()){
            setRightText("踢人");
        }

        joinerList = findView(R.id.rv_join_list);
        joined = activeObj.hasJoin || isOwner();
        joinerList.setLayoutManager(new GridLayoutManager(this, 4));
        joinerAdapter = new RewardListAdapter(this);
        joinerAdapter.setUsers(activeObj.members);
        if(activeObj.rewards!=null && activeObj.rewards.size()>0){
            joinerAdapter.setRewards(activeObj.rewards);
        }
        joinerAdapter.setItemClickListener(new JoinerItemClickListener(this));
        joinerList.setAdapter(joinerAdapter);
    }

    @Override
    public void rightTitleCLick(View v) {
        super.rightTitleCLick(v);
        // Flips the adapter's kickable flag and redraws every item so the grid reflects the mode.
        // The button label switches between 踢人 and 完成 to match.
        if(joinerAdapter.kickable){
            setRightText("踢人");
            joinerAdapter.kickable = false;
            joinerAdapter.notifyDataSetChanged();
        }else{
            setRightText("完成");
            joinerAdapter.kickable = true;
            joinerAdapter.notifyDataSetChanged();
        }
    }
}
