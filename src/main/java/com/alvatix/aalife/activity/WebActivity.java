/*
 * Shows a web page in a WebView under the shared toolbar, with JavaScript enabled. The page comes
 * from the intent: two fixed titles load fixed pages from AppConfig.SERVER, and any other title
 * loads the "url" extra. Back walks the WebView's history before leaving the screen.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.R;

public class WebActivity extends BaseActivity {

    WebView webView;
    String url;

    /**
     * Only the title is sent, so this opens one of the fixed-title pages in onCreate. Any other
     * title would load a null url.
     */
    public static void showTitled(Context context, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void showUrl(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages opened inside the WebView first and closes the screen only when
        // there is no history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = "AA生活";
        if (intent != null) {
            // A missing extra yields null here; the empty check below then restores the default
            // title.
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        if (TextUtils.isEmpty(title)) {
            title = "AA生活";
        }
        setupToolbar(R.layout.ac_webview, title, 0);
        webView = findView(R.id.webview);
        webView.setWebViewClient(new WebPageViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // The fixed pages are picked by exact title text, and a url extra is ignored in these two
        // cases.
        if ("参与须知".equals(title)) {
            webView.loadUrl(AppConfig.SERVER + "/explanation/detail?type=activity");
        } else if ("注册协议".equals(title)) {
            webView.loadUrl(AppConfig.SERVER + "/explanation/detail?type=register");
        } else {
            webView.loadUrl(url);
        }
    }
}
