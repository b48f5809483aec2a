// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by the registry): the builder chain over a real
// android.webkit.WebView, added (with a thin progress bar when useDefaultIndicator()) to the given parent ViewGroup.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {
    private final WebCreator webCreator;

    private AgentWeb(WebCreator webCreator) {
        this.webCreator = webCreator;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(this, true);
        }
    }

    public static final class CommonBuilder {
        private final IndicatorBuilder b;
        private final boolean indicator;

        CommonBuilder(IndicatorBuilder b, boolean indicator) {
            this.b = b;
            this.indicator = indicator;
        }

        /** Builds the WebView and adds it to the parent. */
        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(b.activity);
            WebView webView = new WebView(b.activity);
            webView.setWebViewClient(new WebViewClient());
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (indicator) {
                ProgressBar bar = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                int height = Math.max(1, Math.round(2 * b.activity.getResources().getDisplayMetrics().density));
                frame.addView(bar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            frame.setBackgroundColor(Color.WHITE);
            b.parent.addView(frame, b.layoutParams);
            return new PreAgentWeb(new WebCreator(webView));
        }
    }

    public static final class PreAgentWeb {
        private final WebCreator webCreator;

        PreAgentWeb(WebCreator webCreator) {
            this.webCreator = webCreator;
        }

        /** Sets up the WebView for ordinary pages (JavaScript, DOM storage, fit to width). */
        public PreAgentWeb ready() {
            WebSettings s = webCreator.getWebView().getSettings();
            s.setJavaScriptEnabled(true);
            s.setDomStorageEnabled(true);
            s.setUseWideViewPort(true);
            s.setLoadWithOverviewMode(true);
            return this;
        }

        /** Loads the URL; an empty URL loads nothing (the caller then loads HTML itself). */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) webCreator.getWebView().loadUrl(url);
            return new AgentWeb(webCreator);
        }
    }

    public static final class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }
}
