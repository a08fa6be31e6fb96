/*
 * On click, creates a GetPnr object directly, without starting it as an activity. It sets pnrText
 * to the composed status text and calls savePnrs; a FileNotFoundException is only logged.
 */
package com.welratix.livetrainstatus;

import android.view.View;

import java.io.FileNotFoundException;

class PnrSmsClickListener implements View.OnClickListener {
	final PnrStatusParseRunnable parser;
	private final String sms;

	PnrSmsClickListener(PnrStatusParseRunnable parser, String sms) {
		this.parser = parser;
		this.sms = sms;
	}

	@Override
	public void onClick(View v) {
		GetPnr gp = new GetPnr();
		gp.pnrText = sms;
		 try {
			gp.savePnrs();
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		
	}
}
