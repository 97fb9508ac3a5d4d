/*
 * A fastjson TypeReference that captures LoginResponse as the generic type for parsing the
 * registration login reply.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.TypeReference;
import com.alvatix.aalife.model.res.LoginResponse;

class LoginResponseType extends TypeReference<LoginResponse> {
    final RegistLoginCallback callback;
    LoginResponseType(RegistLoginCallback registLoginCallback) {
        callback = registLoginCallback;
    }
}
