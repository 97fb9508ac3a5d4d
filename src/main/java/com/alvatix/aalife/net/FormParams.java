/*
 * Helpers that add paging and logged-in user fields to an OkHttp form builder. They can be
 * chained, and a null builder starts a new form.
 */
package com.alvatix.aalife.net;

import android.content.Context;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.account.AccountManager;

import okhttp3.FormBody;

public class FormParams {

    public static FormBody.Builder addPageParams(FormBody.Builder builder, int page) {
        return addPagingParams(builder, page, "" + AppConfig.PAGE_SIZE);
    }

    public static FormBody.Builder addPagingParams(FormBody.Builder builder, int page, String pageSize) {
        FormBody.Builder requestParams = (builder == null ? new FormBody.Builder() : builder);
        // A page below 1 is sent as "0", so 0 and -3 both become "0" while 2 stays "2". The
        // default page size is AppConfig.PAGE_SIZE, converted to a string.
        return requestParams.add("page", page < 1 ? "0" : "" + page)
                .add("rows", pageSize);
    }

    public static FormBody.Builder addUserParams(FormBody.Builder builder, Context context) {
        FormBody.Builder requestParams = (builder == null ? new FormBody.Builder() : builder);
        // The member id and token are read from AccountManager when the call is made, so they
        // reflect the account logged in at request time.
        return requestParams.add("memberId", AccountManager.getInstance().getMemberId())
                .add("token", AccountManager.getInstance().getToken(context));
    }

    public static FormBody.Builder addUserPageParams(FormBody.Builder builder, Context context, int page) {
        // User fields are added first and then the paging fields, in one builder.
        return addPageParams(addUserParams(builder, context), page);
    }

    public static void addOptionalParam(FormBody.Builder builder, String name, String value) {
        // A null value omits the field entirely rather than sending an empty one; the builder must
        // not be null here.
        if (value != null) {
            builder.add(name, value);
        }
    }
}
