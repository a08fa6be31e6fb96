package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;

/**
 * Opens the first Irctc link when it is tapped, but only if the device is online; otherwise it
 * shows the no-internet dialog.
 */
class IrctcFirstLinkListener implements View.OnClickListener {
    final Irctc irctcScreen;

    IrctcFirstLinkListener(Irctc activity) {
        irctcScreen = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (irctcScreen.isOnline()) {
                // The target URL goes through the static pageUrl field, so it is set before the
                // activity starts.
                Irctcweb.pageUrl = irctcScreen.irctcUrls[0];
                irctcScreen.startActivity(new Intent(irctcScreen, Irctcweb.class));
            } else {
                irctcScreen.showNoInternetDialog();
            }
        } catch (Exception e) {
        }
    }
}
