package com.welratix.livetrainstatus;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes WebView page-load progress on to the web screen's progress indicator.
 */
class IrctcWebChromeClient extends WebChromeClient {
    final Irctcweb webScreen;

    IrctcWebChromeClient(Irctcweb activity) {
        webScreen = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // WebView reports progress from 0 to 100, but Activity.setProgress takes 0 to 10000; for
        // example, 50 becomes 5000.
        webScreen.activity.setProgress(progress * 100);
    }
}
