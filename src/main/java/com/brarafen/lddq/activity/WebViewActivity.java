/*
 * Opens one web page in a full-window WebView with JavaScript on. launch starts it with an int
 * type, and onCreate reads that type once to choose both the title and the address.
 */
package com.brarafen.lddq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a web page: type 0 the privacy policy, 1 the user agreement, 5 the "url" extra. */
public class WebViewActivity extends AppCompatActivity {
    public static final String PAGES = "https://m.site.example/";

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        setTitle(type == 0 ? "隐私政策" : type == 1 ? "用户协议" : "手机号注册");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // This follows the same ladder as the title: 0 and 1 load fixed pages, and any other type
        // loads the "url" extra, so a caller passing such a type must put that extra on the Intent
        // itself.
        webView.loadUrl(type == 0 ? PAGES + "privacy.html" : type == 1 ? PAGES + "agreement.html" : getIntent().getStringExtra("url"));
    }
}
