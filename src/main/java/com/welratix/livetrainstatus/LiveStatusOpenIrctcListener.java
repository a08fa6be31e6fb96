package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Irctc screen when its view is tapped on the live status screen.
 */
class LiveStatusOpenIrctcListener implements View.OnClickListener {
    final LiveTrainStatus liveScreen;

    LiveStatusOpenIrctcListener(LiveTrainStatus activity) {
        liveScreen = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // No connectivity check happens here, unlike the Liveweb button; exceptions are
            // ignored.
            liveScreen.startActivity(new Intent(liveScreen, Irctc.class));
        } catch (Exception e) {
        }
    }
}
