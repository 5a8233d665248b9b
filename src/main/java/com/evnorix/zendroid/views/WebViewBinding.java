/*
 * Widget of type "web" that creates a WebView on the wrapped Android context with JavaScript
 * turned on.
 */
package com.evnorix.zendroid.views;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import app.context.ActivityContext;

public class WebViewBinding extends ZenView<ActivityContext, WebView, WebViewBinding>
{
    public WebViewBinding(final ActivityContext context)
    {
        super(context);
    }

    /**
     * Silences the Android lint warning raised by setJavaScriptEnabled(true); the setting itself
     * stays on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public WebView createView(ActivityContext context)
    {
        WebView webView = new WebView(context.context);

        webView.getSettings().setJavaScriptEnabled(true);

        return webView;
    }

    @Override
    public final String getTypeName()
    {
        return "web";
    }
}
