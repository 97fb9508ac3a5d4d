/*
 * Modal dialog for entering two counts. It prefills from the shared static form, and on confirm it
 * validates the input, writes boys, girls and their sum back into that form, then reports a
 * "vipab" result. Because the form is static, the edit is seen by other code reading
 * ActiveBaseFragment.activityForm, not only by the caller.
 */
package com.alvatix.aalife.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elsato.yb.dialog.BaseDialogFragment;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;

/**
 * Edits the boy and girl counts held in ActiveBaseFragment.activityForm.
 */
public class VipAbEditDialog extends BaseDialogFragment implements View.OnClickListener {

    TextView confirmButton;
    EditText boyEdit;
    EditText girlEdit;

    public static void showDialog(FragmentManager fragmentManager) {
        VipAbEditDialog dialog = new VipAbEditDialog();
        dialog.show(fragmentManager, "VipABEditDialog");
    }

    @Override
    public void onClick(View v) {
        String boyStr = boyEdit.getText().toString();
        String girlStr = girlEdit.getText().toString();

        // Both fields must be non-empty. Only the boy count is then checked for zero, so a girl
        // count of 0 passes.
        if (!TextUtils.isEmpty(boyStr) && !TextUtils.isEmpty(girlStr)) {
            int boySize = 0;
            int girlSize = 0;
            // If the boy text parses but the girl text does not, the catch resets boySize, so the
            // whole entry is refused.
            try {
                boySize = Integer.valueOf(boyStr);
                girlSize = Integer.valueOf(girlStr);
            } catch (NumberFormatException e) {
                // a count too long for an int is refused like a boy count of 0
                boySize = 0;
            }

            if (boySize == 0) {
                ToastUtil.show(getActivity(), "请输入正确人数");
            } else {
                if (ActiveBaseFragment.activityForm != null) {
                    ActiveBaseFragment.activityForm.boys = boySize;
                    ActiveBaseFragment.activityForm.girls = girlSize;
                    // Example: boys "3" and girls "2" give boys 3, girls 2 and total 5.
                    ActiveBaseFragment.activityForm.total = boySize + girlSize;
                }

                // The "vipab" result is sent even when activityForm is null.
                dismiss();
                sendResult("vipab", false);
            }
        } else {
            ToastUtil.show(getActivity(), "请输入正确人数");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Set here so back presses and outside taps can't close the dialog; only a valid confirm
        // dismisses it.
        setCancelable(false);

        return inflater.inflate(R.layout.dialog_vip_ab_edit, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirmButton = view.findViewById(R.id.tv_confirm);

        confirmButton.setOnClickListener(this);

        boyEdit = view.findViewById(R.id.ed_boy);
        girlEdit = view.findViewById(R.id.ed_girl);

        if (ActiveBaseFragment.activityForm != null) {
            // String concatenation makes the int show as its digits instead of being taken as a
            // resource id. With no form, both fields start empty.
            boyEdit.setText("" + ActiveBaseFragment.activityForm.boys);
            girlEdit.setText("" + ActiveBaseFragment.activityForm.girls);
        }

    }
}
