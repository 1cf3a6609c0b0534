package com.welmeno.mydeft.localserver;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's offers API (offerZone.OffersAPIUrl), which cannot be had: GET /offers
 * answers a JSON object of the offers it holds, keyed by offer id, each with the fields the app
 * reads (topic, expiryDate, message, image, timestamp, url, product, video). Offers come in
 * through put() (a test, or the start).
 */
public class OffersServer implements LocalServer.RouteSet {

    private final Map<String, JSONObject> offers = new LinkedHashMap<>();

    @Override
    public void addTo(LocalServer server) {
        server.route("/offers", request -> {
            if (!"GET".equals(request.method)) return LocalServer.Response.text(405, "GET only");
            JSONObject answer = new JSONObject();
            synchronized (offers) {
                for (Map.Entry<String, JSONObject> e : offers.entrySet()) answer.put(e.getKey(), e.getValue());
            }
            return LocalServer.Response.json(answer.toString());
        });
    }

    /** Holds an offer under its id (replacing one of the same id). */
    public void put(String id, JSONObject offer) {
        synchronized (offers) {
            offers.put(id, offer);
        }
    }

    public void clear() {
        synchronized (offers) {
            offers.clear();
        }
    }
}
