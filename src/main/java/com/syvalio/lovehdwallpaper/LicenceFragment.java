/*
 * Shows the web page named by a string resource in a WebView, with a progress bar that follows
 * loading and hides when a load completes.
 */
package com.syvalio.lovehdwallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class LicenceFragment extends Fragment {
     WebView webView;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_licence_fragment, container, false);
        webView = (WebView)rootView.findViewById(R.id.termsWebView);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressbr);
        // Shown before the first progress callback arrives.
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress 100 means the page finished; any later load reporting less shows the
                // bar again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new LicenceWebViewClient());
        webView.loadUrl(getResources().getString(R.string.ccl));
        return rootView;
    }

    private class LicenceWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked link in this same WebView and returns true so the system does
            // not also hand the link to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
