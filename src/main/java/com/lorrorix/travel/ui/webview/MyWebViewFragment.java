/*
 * Builds its view in code as a bare WebView and starts loading the URL taken from the fragment's
 * arguments.
 */
package com.lorrorix.travel.ui.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "url" argument in a web view.
 */
public class MyWebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        // The fragment must be created with an arguments bundle that holds a "url" string.
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
