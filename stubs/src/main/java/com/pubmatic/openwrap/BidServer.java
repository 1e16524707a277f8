// Stand-in for the PubMatic OpenWrap bid server, the OpenRTB 2.5 endpoint that PubMaticBidSource
// posts its bid requests to (Pangle's server-to-server bidding speaks the same protocol; Google
// and Liftoff bid signals are posted as they are, with tagid and bidfloor in the query): a local
// HTTP server on 127.0.0.1 at a free port, for the "endpoint" setting. A bid request gets a bid
// at the impression's bidfloor + 0.5 with an HTML markup and win, loss and billing notice URLs
// back to this server, or no bid (204) when that price is above the server's maximum price or a
// signal post has no signals. It records every request it gets (path and query, then the body).
package com.pubmatic.openwrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BidServer implements HttpHandler {
    public final HttpServer server;
    public double maxPrice;
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public BidServer(double maxPrice) throws IOException {
        this.maxPrice = maxPrice;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The bid endpoint.
     */
    public String getEndpoint() {
        return getUrl() + "/openrtb/2.5";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        received.add(exchange.getRequestURI() + (body.length() > 0 ? " " + body : ""));
        byte[] answer = null;
        if (exchange.getRequestURI().getPath().equals("/openrtb/2.5")) {
            try {
                String query = exchange.getRequestURI().getQuery();
                if (query == null) {
                    JSONObject request = new JSONObject(body);
                    JSONObject imp = request.getJSONArray("imp").getJSONObject(0);
                    answer = bid(request.optString("id"), imp.optString("id"), imp.optString("tagid"),
                            imp.optDouble("bidfloor", 0.0));
                } else if (body.length() > 0) {
                    // Bid signals posted as they are, the impression in the query
                    JSONObject imp = new JSONObject();
                    for (String pair : query.split("&")) {
                        String[] field = pair.split("=", 2);
                        imp.put(field[0], field.length > 1 ? field[1] : "");
                    }
                    answer = bid("", "1", imp.optString("tagid"), Double.parseDouble(imp.optString("bidfloor", "0")));
                }
            } catch (JSONException | NumberFormatException e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
        }
        if (answer == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        }
        exchange.close();
    }

    private byte[] bid(String requestId, String impId, String tagId, double floor) throws JSONException {
        double price = floor + 0.5;
        if (price > maxPrice) return null;
        String url = getUrl();
        JSONObject bid = new JSONObject()
                .put("id", "1")
                .put("impid", impId)
                .put("price", price)
                .put("crid", "crid-" + tagId)
                .put("adm", "<html><body>Ad of " + tagId + "</body></html>")
                .put("nurl", url + "/win?price=${AUCTION_PRICE}")
                .put("lurl", url + "/loss?reason=${AUCTION_LOSS}&price=${AUCTION_PRICE}")
                .put("burl", url + "/bill?price=${AUCTION_PRICE}");
        JSONObject seat = new JSONObject().put("seat", "pubmatic").put("bid", new JSONArray().put(bid));
        JSONObject response = new JSONObject()
                .put("id", requestId)
                .put("cur", "USD")
                .put("seatbid", new JSONArray().put(seat));
        return response.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int count;
        while ((count = in.read(chunk)) != -1) buffer.write(chunk, 0, count);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
