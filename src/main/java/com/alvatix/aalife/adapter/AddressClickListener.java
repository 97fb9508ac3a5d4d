/*
 * Starts the first step of publishing an activity when an address row is tapped. It passes the
 * address name and minimum spend to that screen as extras, and stores the address id on the shared
 * static activity form when one exists.
 */
package com.alvatix.aalife.adapter;

import android.content.Intent;
import android.view.View;

import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.activity.PublishActiveFirstActivity;
import com.alvatix.aalife.model.ActiveAddress;

class AddressClickListener implements View.OnClickListener {
    final ActiveAddressAdapter adapter;
    final ActiveAddress address;

    AddressClickListener(ActiveAddressAdapter adapter,ActiveAddress address) {
        this.adapter=adapter;
        this.address=address;
    }

    @Override
    public void onClick(View v) {
        // 这里承载发布活动流程
        Intent intent = new Intent(adapter.context, PublishActiveFirstActivity.class);
        intent.putExtra("addName", address.name);
        intent.putExtra("lessMoney", address.minConsumption);
        // When no form exists, this step is skipped and the id goes nowhere, but the screen still
        // opens.
        if (ActiveBaseFragment.activityForm!= null)
                ActiveBaseFragment.activityForm.spaceId = address.id;
        adapter.context.startActivity(intent);

    }
}
