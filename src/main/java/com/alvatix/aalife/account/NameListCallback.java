package com.alvatix.aalife.account;

import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.StringListResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

/**
 * Replaces the repository's name list with the data of a successful response; onResponse
 * ignores the base response.
 */
class NameListCallback extends JsonResponseHandler<StringListResponse> {
    final CityRepository owner;

    NameListCallback(CityRepository owner) {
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
