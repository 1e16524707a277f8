// Stand-in for the PubMatic OpenWrap bid server, the OpenRTB 2.5 endpoint that PubMaticBidSource
// posts its bid requests to (Pangle's server-to-server bidding speaks the same protocol): a local
// HTTP server on 127.0.0.1 at a free port, for the "endpoint" setting. A bid request gets a bid
// at the impression's bidfloor + 0.5 with an HTML markup and win, loss and billing notice URLs
// back to this server, or no bid (204) when that price is above the server's maximum price. It
// records every request it gets (path and query, then the body).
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
    public final double maxPrice;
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
                answer = bid(new JSONObject(body));
            } catch (JSONException e) {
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

    private byte[] bid(JSONObject request) throws JSONException {
        JSONObject imp = request.getJSONArray("imp").getJSONObject(0);
        double price = imp.optDouble("bidfloor", 0.0) + 0.5;
        if (price > maxPrice) return null;
        String tagId = imp.optString("tagid");
        String url = getUrl();
        JSONObject bid = new JSONObject()
                .put("id", "1")
                .put("impid", imp.optString("id"))
                .put("price", price)
                .put("crid", "crid-" + tagId)
                .put("adm", "<html><body>Ad of " + tagId + "</body></html>")
                .put("nurl", url + "/win?price=${AUCTION_PRICE}")
                .put("lurl", url + "/loss?reason=${AUCTION_LOSS}&price=${AUCTION_PRICE}")
                .put("burl", url + "/bill?price=${AUCTION_PRICE}");
        JSONObject seat = new JSONObject().put("seat", "pubmatic").put("bid", new JSONArray().put(bid));
        JSONObject response = new JSONObject()
                .put("id", request.optString("id"))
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
