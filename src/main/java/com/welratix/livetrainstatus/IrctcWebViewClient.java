package com.welratix.livetrainstatus;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches page loads in the Irctcweb screen's WebView. On a load error it shows a dialog whose
 * Retry button reloads the failing URL through IrctcRetryListener and whose NO button goes back or
 * closes the screen through IrctcBackListener. It also decides which link URLs the WebView should
 * not load itself.
 */
class IrctcWebViewClient extends WebViewClient {
    final Irctcweb webScreen;

    IrctcWebViewClient(Irctcweb activity) {
        webScreen = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only error codes from -14 to 0 get the dialog; for example, -2 shows it, while -15 goes
        // straight to the default handling.
        if (errorCode >= -14 && errorCode <= 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(webScreen);
            alertDialog.setTitle("Error!!");
            alertDialog.setMessage(description + ": " + errorCode);
            alertDialog.setPositiveButton("Retry", new IrctcRetryListener(this, failingUrl));
            alertDialog.setNegativeButton("NO", new IrctcBackListener(this, view));
            alertDialog.show();
        }
        // The default handling runs whether or not the dialog was shown.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL; false lets it load in place. The
        // result is true only when all four string checks pass.
        return url.startsWith("https://www.irctc.co.in/mobile") && !url.equals("https://www.irctc.co.in/")
                && !url.equals("https://www.irctc.co.in/mobile") && url.startsWith("https://www.irctc.co.in//...");
    }
}
