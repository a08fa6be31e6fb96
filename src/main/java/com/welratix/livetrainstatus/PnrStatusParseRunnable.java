/*
 * Runs on the UI thread after a PNR fetch and turns the response text into the result screen or an
 * error dialog. It dismisses the progress dialog and checks for the "error" marker. It then parses
 * the JSON and reads a non-empty "data" object's train, station, class, chart and passenger fields
 * into the pnrstatusdisplay layout. The same values are composed into text for the SMS button, the
 * live-status button is wired, and the train number goes to GetPnr's static field.
 */
package com.welratix.livetrainstatus;

import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PnrStatusParseRunnable implements Runnable {
	final PnrStatusFetchTask task;
	private final String result;

	PnrStatusParseRunnable(PnrStatusFetchTask task, String result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		
		// The dismiss comes before every branch, so it happens on success and on each error.
		// Nulling the field records that no dialog is showing.
		if (task.activity.progressDialog != null) {
			task.activity.progressDialog.dismiss();
			task.activity.progressDialog = null;
		}
		// Only the exact lowercase "error" that downloadPage returns for a failed request counts
		// as a network failure; any other text is parsed as JSON.
		if (!result.equals("error")) {
			String seatNoChart[] = new String[1];
			String seatStatusChart[] = new String[1];
			try {
				task.activity.pnrData = new JSONObject(result);
				// When status is anything but "OK", no branch below runs. The dialog is already
				// gone, and neither the result layout nor an error dialog is shown.
				if(task.activity.pnrData.getString("status").equals("OK")){
					String data = task.activity.pnrData.getString("data");
					// An empty data object is shown as an input error. The layout is swapped
					// before any field is read, so a later missing key leaves it unfilled and the
					// catch below shows the same error.
					if(!data.equals("{}")){task.activity.setContentView(R.layout.pnrstatusdisplay);
					task.activity.pnrData = new JSONObject(data);
				    String trainName = task.activity.pnrData.getString("train_name");
				    String trainNumber = task.activity.pnrData.getString("train_number");
				    // getString returns a nested object as its JSON text, so from, to, alight,
				    // board and travel_date are each parsed again into their own JSONObject.
				    String from = task.activity.pnrData.getString("from");
				    JSONObject parseFrom = new JSONObject(from);
				    String fromStationName = parseFrom.getString("name");
				    String fromStationCode = parseFrom.getString("code");
				    String fromTime = parseFrom.getString("time");
					String to = task.activity.pnrData.getString("to");
				    JSONObject parseTo = new JSONObject(to);
				    String toStationName = parseTo.getString("name");
				    String toStationCode = parseTo.getString("code");
				    String toTime = parseTo.getString("time");
				    String reservedUpto = task.activity.pnrData.getString("alight");
				    JSONObject parseUpto = new JSONObject(reservedUpto);
				    String uptoStationName = parseUpto.getString("name");
				    String uptoStationCode = parseUpto.getString("code");
				    String boardingPoint = task.activity.pnrData.getString("board");
				    JSONObject parseBoard = new JSONObject(boardingPoint);
				    String boardStationName = parseBoard.getString("name");
				    String boardStationCode = parseBoard.getString("code");
				    String coach = task.activity.pnrData.getString("class");
				    String dateString = task.activity.pnrData.getString("travel_date");
				    JSONObject dateJson = new JSONObject(dateString);
				    String date = dateJson.getString("date");
				    String chart = task.activity.pnrData.getString("chart_prepared");
				    String passanger = task.activity.pnrData.getString("passenger");
				    String pnr_number = task.activity.pnrData.getString("pnr_number");
				    
				    JSONArray seatArray = new JSONArray(passanger);
				    // one slot per passenger
				    seatNoChart = new String[seatArray.length()];
				    seatStatusChart = new String[seatArray.length()];
				    
				    int i = 0;
				    // Each passenger object must carry seat_number and status; a missing key
				    // throws out of the whole block.
				    while(i<seatArray.length()){
				    			JSONObject seatParseJson = seatArray.getJSONObject(i);
				    			String seatNo = seatParseJson.getString("seat_number");
				    			String seatStatus = seatParseJson.getString("status");
				    			seatNoChart[i] = seatNo;
				    			seatStatusChart[i] = seatStatus;
				    			i++;
				    }
				    String chartString;
				    // The flag is compared as text, so it counts as prepared only when it reads
				    // exactly "true".
				    if(chart.equals("true")){
				    	chartString = new String("Chart Prepared");
				    }else{
				    	chartString = new String("Chart not Prepared");
				    }
				    // After the loop, i equals the passenger count, so finalNo is the last index.
				    // With 2 passengers, k runs 0 and 1 and seatString gets two lines of seat,
				    // four spaces and status. With no passengers, finalNo is -1 and seatString
				    // stays empty.
				    int finalNo = i-1;
				    String seatString = new String();
				    int k =0;
				    while(k<=finalNo){
				    	seatString = seatString+"\n"+seatNoChart[k]+"    "+seatStatusChart[k];
				    	k++;
				    }
				    
					
					// Repeats the on-screen fields as one block. It is only handed to
					// PnrSmsClickListener, not shown.
					String smsText = new String("PNR: "+pnr_number+"\nTrain Name: "+trainName+
							"\nTrain Number: "+trainNumber+"\nTravel Date: "+date+
							"\nFrom: "+fromStationName+"-"+fromStationCode+"   Time: "+fromTime+
							"\nTo: "+toStationName+"-"+toStationCode+"   Time: "+toTime+
							"\nReserved Upto: "+uptoStationName+"-"+uptoStationCode+
							"\nBoarding Point: "+boardStationName+"-"+boardStationCode+
							"\nCoach: "+coach+"\nPassangers: "+seatString+"\n\nCharting Status: "+chartString+"\n");
					((TextView) task.activity.findViewById(R.id.text1)).setText("PNR No:  "+pnr_number);
					((TextView) task.activity.findViewById(R.id.text2)).setText("Train No: "+trainNumber);
					((TextView) task.activity.findViewById(R.id.text3)).setText("Train Name:  "+trainName);
					((TextView) task.activity.findViewById(R.id.text4)).setText("Travel Date:  "+date);
					((TextView) task.activity.findViewById(R.id.text5)).setText("From: "+fromStationName+" - "+fromStationCode+"  Time: "+fromTime);
					((TextView) task.activity.findViewById(R.id.text6)).setText("To:   "+toStationName+" - "+toStationCode+"  Time: "+toTime);
					((TextView) task.activity.findViewById(R.id.text7)).setText("Reserved Upto:  "+uptoStationName+" - "+uptoStationCode);
					((TextView) task.activity.findViewById(R.id.text8)).setText("Boarding Point:  "+boardStationName+" - "+boardStationCode);
					((TextView) task.activity.findViewById(R.id.text9)).setText("Class:   "+coach);
					((TextView) task.activity.findViewById(R.id.text10)).setText("Charting Status:  "+chartString);
					((TextView) task.activity.findViewById(R.id.text11)).setText("Passanger: \n"+seatString);
					((Button) task.activity.findViewById(R.id.golive)).setOnClickListener(new LiveWebOpenClickListener(this));
					((Button) task.activity.findViewById(R.id.sms)).setOnClickListener(new PnrSmsClickListener(this, smsText));
					// Written only after every field parsed and every view was filled.
					GetPnr.trainNumber = trainNumber;
					
					
				}
					else{
						task.activity.showInputError();
					}
				
				}
				
			} catch (JSONException e) {
				
				// Malformed JSON or a missing key lands here and is shown as an input error.
				e.printStackTrace();
				task.activity.showInputError();
			}
			
		} else {
			// The fetch returned the failure marker, so the network dialog offers a retry that
			// restarts the activity.
			task.activity.showNetworkError();
		}
	}
}
