/*
 * Subclassing fixes the generic type LoginResponse for fastjson parsing; the listener is only
 * stored.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.TypeReference;
import com.alvatix.aalife.model.res.LoginResponse;

class LogoLoginResponseTypeRef extends TypeReference<LoginResponse> {
    final LogoLoginCallback listener;

    LogoLoginResponseTypeRef(LogoLoginCallback listener) {
        this.listener = listener;
    }
}
