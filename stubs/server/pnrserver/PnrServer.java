// Stand-in for the PNR sites that the app fetches from, which can't be had here: not their code, a
// small HTTP server on 127.0.0.1 port 80 that answers from the bookings it is handed (PNR to
// booking record). stubs/hosts points the app's hosts at it.
//   GET /Rail/getPNRStatusAsynch.aspx?Data=<pnr>  an HTML page of the booking; a PNR it doesn't
//                                                 hold gets a page marked FLUSHED, and one whose
//                                                 record lacks a field gets 500
//   GET /api/v1.0/pnr/<pnr>                        {"status":"OK","data":<the booking>}, or data {}
package pnrserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PnrServer {
	private static final String DETAILS = "/Rail/getPNRStatusAsynch.aspx";
	private static final String STATUS = "/api/v1.0/pnr/";

	private final Map<String, JSONObject> bookings;
	private final HttpServer server;

	/** Starts serving the given bookings, keyed by PNR. */
	public PnrServer(Map<String, JSONObject> bookings) throws IOException {
		this.bookings = bookings;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext(DETAILS, this::details);
		server.createContext(STATUS, this::status);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void details(HttpExchange exchange) throws IOException {
		String pnr = "";
		String query = exchange.getRequestURI().getQuery();
		for (String param : (query == null ? "" : query).split("&")) {
			if (param.startsWith("Data=")) {
				pnr = param.substring("Data=".length());
			}
		}
		JSONObject booking = bookings.get(pnr);
		try {
			answer(exchange, 200, "text/html", booking == null
					? "<html><body><p>PNR " + pnr + ": FLUSHED PNR / PNR not yet generated</p></body></html>"
					: page(booking));
		} catch (JSONException e) {
			answer(exchange, 500, "text/plain", e.getMessage());
		}
	}

	private void status(HttpExchange exchange) throws IOException {
		String pnr = exchange.getRequestURI().getPath().substring(STATUS.length());
		JSONObject booking = bookings.get(pnr);
		answer(exchange, 200, "application/json",
				"{\"status\":\"OK\",\"data\":" + (booking == null ? "{}" : booking) + "}");
	}

	private static String page(JSONObject booking) throws JSONException {
		StringBuilder html = new StringBuilder("<html><body><h3>PNR ")
				.append(booking.getString("pnr_number")).append("</h3><p>")
				.append(booking.getString("train_number")).append(' ')
				.append(booking.getString("train_name")).append(", ")
				.append(booking.getJSONObject("travel_date").getString("date")).append("</p><p>")
				.append(booking.getJSONObject("from").getString("code")).append(" to ")
				.append(booking.getJSONObject("to").getString("code")).append(", class ")
				.append(booking.getString("class")).append("</p>");
		JSONArray passengers = booking.getJSONArray("passenger");
		for (int i = 0; i < passengers.length(); i++) {
			JSONObject passenger = passengers.getJSONObject(i);
			html.append("<p>").append(passenger.getString("seat_number")).append(' ')
					.append(passenger.getString("status")).append("</p>");
		}
		return html.append("<p>").append(booking.getBoolean("chart_prepared")
				? "Chart Prepared" : "Chart not Prepared").append("</p></body></html>").toString();
	}

	private static void answer(HttpExchange exchange, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
