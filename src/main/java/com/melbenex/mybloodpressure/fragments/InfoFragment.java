/*
 * Shows the information page bundled in the app's assets in a WebView with JavaScript turned on,
 * using the shared web_browser layout.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melbenex.mybloodpressure.R;

/*
 * Class displays the information page.
 */
public class InfoFragment extends Fragment {
    private WebView webView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_browser, container, false);

        webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/Information.htm");
        return view;
    }
}
