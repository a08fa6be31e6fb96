package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;

/**
 * Opens Liveweb from the live status screen when the device is online; otherwise it shows the
 * no-internet dialog instead.
 */
class LiveStatusOpenLiveWebListener implements View.OnClickListener {
    final LiveTrainStatus liveScreen;

    LiveStatusOpenLiveWebListener(LiveTrainStatus activity) {
        liveScreen = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (liveScreen.isOnline()) {
                liveScreen.startActivity(new Intent(liveScreen, Liveweb.class));
            } else {
                liveScreen.showNoInternetDialog();
            }
        } catch (Exception e) {
        }
    }
}
