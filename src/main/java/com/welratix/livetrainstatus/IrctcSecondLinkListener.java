package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;

/**
 * Opens the second Irctc link in Irctcweb when it is tapped and the device is online; otherwise it
 * shows the no-internet dialog.
 */
class IrctcSecondLinkListener implements View.OnClickListener {
    final Irctc irctcScreen;

    IrctcSecondLinkListener(Irctc activity) {
        irctcScreen = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (irctcScreen.isOnline()) {
                // Uses irctcUrls[1], so that array needs at least two entries.
                Irctcweb.pageUrl = irctcScreen.irctcUrls[1];
                irctcScreen.startActivity(new Intent(irctcScreen, Irctcweb.class));
            } else {
                irctcScreen.showNoInternetDialog();
            }
        } catch (Exception e) {
        }
    }
}
