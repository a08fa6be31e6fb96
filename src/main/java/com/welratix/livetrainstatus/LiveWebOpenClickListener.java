/*
 * Opens the live-status web screen from the PNR result. It stores the start URL in the static
 * Liveweb.liveUrl and then starts Liveweb from the PNR status activity, reached through the
 * parser's task.
 */
package com.welratix.livetrainstatus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class LiveWebOpenClickListener implements View.OnClickListener {
	final PnrStatusParseRunnable parser;

	LiveWebOpenClickListener(PnrStatusParseRunnable parser) {
		this.parser = parser;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Liveweb.liveUrl = "http://enquiry.indianrail.gov.in/mntes";
		parser.task.activity.startActivity(new Intent(parser.task.activity, Liveweb.class));
	}
}
