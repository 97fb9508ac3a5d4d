/*
 * Full-screen dialog for picking a gender. The "isBoy" argument sets the first choice, the boy and
 * girl rows change isBoy through BoySelectListener and GirlSelectListener, and refreshChecked
 * shows exactly one check mark. The header gets a "保存" button bound to ConfirmClickListener and a
 * back icon that dismisses the dialog.
 */
package com.alvatix.aalife.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsato.yb.dialog.BaseDialogFragment;
import com.alvatix.aalife.R;

public class SexChooseDialogFragment extends BaseDialogFragment {
    View rootView;
    View boyCheck;
    View girlCheck;
    /**
     * Defaults to true when no arguments are given.
     */
    boolean isBoy = true;

    public static SexChooseDialogFragment newInstance(boolean boy) {

        Bundle args = new Bundle();
        args.putBoolean("isBoy", boy);
        SexChooseDialogFragment fragment = new SexChooseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires rootView, so it works only after onCreateView has inflated it.
     */
    View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Shows one mark and hides the other from isBoy; it needs the views that onCreateView looks
     * up.
     */
    void refreshChecked() {
        boyCheck.setVisibility(isBoy ? View.VISIBLE : View.GONE);
        girlCheck.setVisibility(isBoy ? View.GONE : View.VISIBLE);
    }

    /**
     * The right button appears and gets the confirm listener only when rightText is non-empty; the back
     * icon always dismisses.
     */
    public void setHeader(String title, String rightText) {
        // Uses findView, so it must run after rootView is inflated, as onCreateView does.
        TextView headerTxt = (TextView) findView(R.id.tv_title);
        headerTxt.setText(title);
        if (!TextUtils.isEmpty(rightText)) {
            TextView rightView = (TextView) findView(R.id.tv_r);
            rightView.setText(rightText);
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(new ConfirmClickListener(this));
        }
        findView(R.id.iv_back).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title and uses a light theme without a title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        if (getArguments() != null) {
            // A missing key also falls back to true.
            isBoy = getArguments().getBoolean("isBoy", true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_sex_choose, null);
        // The header is filled before the check views are looked up; both read from the freshly
        // inflated rootView.
        setHeader("性别", "保存");
        boyCheck = findView(R.id.iv_boy);
        girlCheck = findView(R.id.iv_girl);
        rootView.findViewById(R.id.rl_boy).setOnClickListener(new BoySelectListener(this));
        rootView.findViewById(R.id.rl_girl).setOnClickListener(new GirlSelectListener(this));
        // Draws the initial choice that came from the arguments.
        refreshChecked();
        return rootView;
    }

}
