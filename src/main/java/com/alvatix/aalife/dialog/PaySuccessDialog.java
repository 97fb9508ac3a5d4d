/*
 * Shows the shared pay-success layout with its memo hidden and its text set to "绑定成功". On confirm
 * it dismisses itself and finishes the hosting activity, closing the screen that opened it. Setup
 * happens in onViewCreated because the views exist only after onCreateView inflates the layout.
 */
package com.alvatix.aalife.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsato.yb.dialog.BaseDialogFragment;
import com.alvatix.aalife.R;

public class PaySuccessDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView confirmButton;
    private TextView contentView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                getActivity().finish();

                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_paysuccess, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirmButton = view.findViewById(R.id.tv_confirm);
        contentView = view.findViewById(R.id.content);
        // The memo view is looked up only to hide it, so no field keeps it.
        view.findViewById(R.id.tv_memo).setVisibility(View.GONE);
        contentView.setText("绑定成功");

        confirmButton.setOnClickListener(this);

    }
}
