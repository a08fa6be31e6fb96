/*
 * Exit button of the PNR web error dialog; it finishes PNRWeb.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;

class PnrWebExitListener implements DialogInterface.OnClickListener {
	final PNRWeb activity;

	PnrWebExitListener(PNRWeb activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
