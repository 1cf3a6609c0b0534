package com.welmeno.mydeft.android.offerZone;

/**
 * Offers endpoint read by OfferZoneActivity; the field is non-final and can be reassigned.
 */
public class OffersAPIUrl {

    public static String url = "https://marketing.offers-host.example/offers";
}
