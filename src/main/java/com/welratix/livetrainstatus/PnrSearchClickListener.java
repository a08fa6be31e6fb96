package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Checks the typed PNR and opens PNRWeb for it.
 */
class PnrSearchClickListener implements View.OnClickListener {
    final GetPnr pnrScreen;
    private final EditText pnrInput;

    PnrSearchClickListener(GetPnr activity, EditText pnrTextField) {
        pnrScreen = activity;
        pnrInput = pnrTextField;
    }

    @Override
    public void onClick(View v) {
        // Any exception ends the click silently, with no Toast or alert.
        try {
            if (pnrScreen.isOnline()) {  //checking network con is available or not
                String pnr = pnrInput.getText().toString();
                // Java's \d matches only ASCII 0-9 here, so "12345 67890" or a nine-digit
                // "123456789" fails.
                boolean pnrValid = Pattern.compile("\\d{10}").matcher(pnr).matches();
                if (pnr.matches("") || pnr.length() != 10 || !pnrValid  || pnr.equals("1234567890")) {   //checking if no. is empty, not of 10 digits, not only digits or the placeholder 1234567890 then no. is invalid
                    Toast.makeText(pnrScreen.getBaseContext(), "Enter a Valid PNR!", Toast.LENGTH_LONG).show();  // if it is not valid then a Toast appeares
                    return;
                }
                // The number is handed over through static fields, so they must be set before
                // startActivity.
                pnrScreen.pnrNumber = pnrInput.getText().toString();   //if no. is valid of 10 digits then it will continue
                PNRWeb.pnrNumber = pnrScreen.pnrNumber;
                PNRWeb.loadFromFile = false;

                pnrScreen.startActivity(new Intent(pnrScreen, PNRWeb.class)); //open the PNRWeb activity

            } else {
                pnrScreen.showNoInternetDialog();  //if network connection is not available then Alert Dailog appears carrying Network Status
            }
        } catch (Exception e) {

        }
    }
}
