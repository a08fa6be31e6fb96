/*
 * Asks the WebView to go back one page in its history when the error dialog's "NO" button is
 * pressed, or closes the web screen when there is no earlier page.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.webkit.WebView;

class IrctcBackListener implements DialogInterface.OnClickListener {
    final IrctcWebViewClient client;
    private final WebView webView;

    IrctcBackListener(IrctcWebViewClient webClient, WebView webview) {
        client = webClient;
        webView = webview;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // With no back history, staying would leave the failed page on screen, so the activity is
        // finished.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            client.webScreen.finish();
        }
    }
}
