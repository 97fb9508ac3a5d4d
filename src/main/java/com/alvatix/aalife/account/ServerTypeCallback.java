/*
 * Parses the service-type reply and, on success, hands the list to the repository, which appends
 * its "全部" entry and saves it. The listener is then called with a null view whether or not parsing
 * succeeded.
 */
package com.alvatix.aalife.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.ServerTypeResponse;

class ServerTypeCallback implements TextInputCallback {
    final CityRepository owner;
    final View.OnClickListener listener;

    ServerTypeCallback(CityRepository owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTextEntered(String response) {
        ServerTypeResponse res = JSON.parseObject(response, ServerTypeResponse.class);
        if (res != null && res.isSuccess()) {
            owner.saveServerTypes(res.data.objects);
        }

        listener.onClick(null);
    }
}
