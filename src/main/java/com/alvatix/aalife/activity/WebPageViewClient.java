/*
 * A WebViewClient with default behaviour that keeps a reference to its WebActivity.
 */
package com.alvatix.aalife.activity;

import android.webkit.WebViewClient;

class WebPageViewClient extends WebViewClient {
    final WebActivity activity;

    WebPageViewClient(WebActivity webActivity) {
        this.activity = webActivity;
    }
}
