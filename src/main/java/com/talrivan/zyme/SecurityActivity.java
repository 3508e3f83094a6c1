package com.talrivan.zyme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrivan.zyme.utility.UtilityMethod;

/**
 * Shows the page named by the "url" extra, such as the terms and conditions.
 */
public class SecurityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        UtilityMethod.setClevertap("Security Activity", this);
        WebView webView = (WebView) findViewById(R.id.webview_security);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
