/*
 * Exit button of the network-error dialog; it finishes the PNR status activity.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;

class PnrStatusNetworkExitListener implements
		DialogInterface.OnClickListener {
	final PnrStatus activity;

	PnrStatusNetworkExitListener(PnrStatus activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
