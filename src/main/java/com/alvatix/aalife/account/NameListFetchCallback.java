package com.alvatix.aalife.account;

import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.StringListResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

/**
 * Used by getNames; replaces the repository's name list when a successful reply arrives.
 */
class NameListFetchCallback extends JsonResponseHandler<StringListResponse> {
    final CityRepository owner;

    NameListFetchCallback(CityRepository owner) {
        this.owner = owner;
    }

    @Override
    protected void onData(StringListResponse res) {
        if (res != null && res.isSuccess()) {
            owner.names = res.data.objects;
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {

    }

}
