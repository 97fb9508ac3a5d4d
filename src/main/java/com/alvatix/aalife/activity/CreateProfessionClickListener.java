/*
 * Opens CreateOrEditActivity in edit mode with a title and hint for creating a career tag.
 */
package com.alvatix.aalife.activity;

import android.view.View;

class CreateProfessionClickListener implements View.OnClickListener {
    final ChooseProfessionActivity activity;

    CreateProfessionClickListener(final ChooseProfessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreateOrEditActivity.startEdit(activity, "创建职业标签", "请输入");
    }
}
