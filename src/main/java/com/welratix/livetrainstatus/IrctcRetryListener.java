package com.welratix.livetrainstatus;

import android.content.DialogInterface;

/**
 * Retries loading a URL that failed, in the web screen's WebView, when the error dialog's "Retry"
 * button is pressed.
 */
class IrctcRetryListener implements DialogInterface.OnClickListener {
    final IrctcWebViewClient client;
    private final String url;

    IrctcRetryListener(IrctcWebViewClient webClient, String clickedUrl) {
        client = webClient;
        url = clickedUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Online is checked again at click time, so an offline retry shows the no-internet dialog
        // instead of failing once more.
        if (client.webScreen.isOnline()) {
            client.webScreen.webView.loadUrl(url);
        } else {
            client.webScreen.showNoInternetDialog();
        }
    }
}
