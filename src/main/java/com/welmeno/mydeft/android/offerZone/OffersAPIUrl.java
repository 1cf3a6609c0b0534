/*
 * Holds the offers endpoint URL, built through ServerSettings.url, that OfferZoneActivity
 * requests.
 */
package com.welmeno.mydeft.android.offerZone;

import com.welmeno.mydeft.android.URL.ServerSettings;

public class OffersAPIUrl {

    public static String url = ServerSettings.url("https://marketing.offers-host.example/offers");
}
