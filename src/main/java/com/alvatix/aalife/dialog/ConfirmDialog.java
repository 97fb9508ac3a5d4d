/*
 * Dialog that reuses the pay-success layout and, when its confirm button is tapped, dismisses
 * itself and finishes the hosting activity. The click listener is attached in onViewCreated, so
 * the button does nothing until the view exists.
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

public class ConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView confirmButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the confirm button is registered, so other ids fall through with no action.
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

        confirmButton.setOnClickListener(this);

    }
}
