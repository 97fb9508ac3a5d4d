/*
 * Hosts four tabs, each backed by a fragment whose class name is stored as the tab's tag and also
 * used as the fragment tag. Tab clicks go to MainTabClickListener. switchFragment and
 * setSelectedTab keep the shown fragment in fl_content and the highlighted tab in step. The
 * selected tab's id is saved with the instance state and picks the initial tab on recreation, with
 * restoring forcing fresh fragment instances for that first switch. onResult turns dialog outcomes
 * into VIP requests.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsato.yb.util.FragmentUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.fragment.ActiveFragment;
import com.alvatix.aalife.fragment.ChatTabFragment;
import com.alvatix.aalife.fragment.DateFragment;
import com.alvatix.aalife.fragment.MeFragment;

public class MainActivity extends BaseActivity {
    TextView activeTab, dateTab, chatTab, meTab;
    ImageView addButton;

    /**
     * The highlighted tab. onSaveInstanceState stores its id, so it must be set before state is
     * saved.
     */
    View selectedTab;
    /**
     * The fragment now shown in fl_content, or null before the first switch.
     */
    Fragment currentFragment;

    /**
     * Set while the activity, recreated from saved state, shows its initial tab. Then
     * findOrCreateFragment builds a new instance instead of reusing a fragment found by tag.
     */
    private boolean restoring = false;

    View.OnClickListener tabClickListener = new MainTabClickListener(this);

    void switchFragment(FragmentTransaction trans, Fragment target){
        // Switching to the current fragment does nothing. The first switch only adds the target.
        // Later switches hide the current fragment, then add the target if it is not yet added, or
        // else just show it. The class-name tag lets findFragmentByTag find the fragment again
        // later.
        if(currentFragment != target){
            if(currentFragment==null){
                trans.add(R.id.fl_content, target, target.getClass().getCanonicalName()).commit();
            }else if(!target.isAdded()){
                trans.hide(currentFragment).add(R.id.fl_content, target, target.getClass().getCanonicalName()).commit();
            }else{
                trans.hide(currentFragment).show(target).commit();
            }
            currentFragment = target;
        }
    }

    void setSelectedTab(View target){
        target.setSelected(true);
        // Deselects the previous tab only when it differs from the target, so tapping the selected
        // tab keeps it selected.
        if(selectedTab != null && selectedTab!=target){
            selectedTab.setSelected(false);
        }
        selectedTab = target;
    }

    /**
     * Returns the fragment tagged sFragTag unless restoring is set. Otherwise it builds one by
     * reflection from the tag, which must name a class with a public no-argument constructor. On a
     * reflection failure the stack trace is printed and the result is whatever the tag lookup
     * found, which may be null.
     */
    final Fragment findOrCreateFragment(String sFragTag){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(sFragTag);
        if(fragment!=null && !restoring)
            return fragment;
        try {
            fragment = (Fragment) Class.forName(sFragTag).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onResult(String action, boolean success) {
        super.onResult(action, success);
        // A false result for if_get_vip applies for VIP. A false result for if_get_date_vip opens
        // the date VIP choice when a current user exists; otherwise it calls isLoggedOut.
        if("if_get_vip".equals(action) && !success){
            showProgress();
            ServerApi.applyVip(this, new MainApplyCallback(this));
        }else if("if_get_date_vip".equals(action) && !success){
            if(AccountManager.getInstance().getCurrentUser()!=null){
                DateVipChooseActivity.startChoose(this);
            }else{
                isLoggedOut();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        activeTab = findView(R.id.tv_active);
        dateTab = findView(R.id.tv_date);
        chatTab = findView(R.id.tv_chat);
        meTab = findView(R.id.tv_me);
        addButton = findView(R.id.iv_add);
        addButton.setOnClickListener(new PublishTypeClickListener(this));

        activeTab.setOnClickListener(tabClickListener);
        activeTab.setTag(ActiveFragment.class.getCanonicalName());

        dateTab.setOnClickListener(tabClickListener);
        dateTab.setTag(DateFragment.class.getCanonicalName());

        chatTab.setOnClickListener(tabClickListener);
        chatTab.setTag(ChatTabFragment.class.getCanonicalName());

        meTab.setOnClickListener(tabClickListener);
        meTab.setTag(MeFragment.class.getCanonicalName());

        // A fresh launch starts on the active tab. After recreation, the saved tab id is looked
        // up, falling back to tv_active, and restoring is set so that the first switch builds new
        // fragments.
        View initialTab = activeTab;
        if(savedInstanceState != null){
            FragmentUtil.clearFragments(this);
            initialTab = findViewById(savedInstanceState.getInt("selectTabID", R.id.tv_active));
            restoring = true;
        }

        // The initial tab goes through the same listener as a tap. restoring is cleared right
        // after, so later lookups reuse fragments found by tag.
        tabClickListener.onClick(initialTab);
        restoring = false;
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);

        // A new intent reaches ActiveFragment only while its tab is selected. findOrCreateFragment
        // then returns the instance found by tag, if any, because restoring is false.
        if(activeTab == selectedTab){
            ActiveFragment fragment = (ActiveFragment)findOrCreateFragment(ActiveFragment.class.getCanonicalName());
            if(fragment != null){
                fragment.handleIntent(intent);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putInt("selectTabID", selectedTab.getId());
    }
}
