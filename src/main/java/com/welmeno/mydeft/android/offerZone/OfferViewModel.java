/*
 * Holds the record of who viewed offers: the user's name, email, phone and a long timestamp. The
 * nested Offers class holds the per-offer view data.
 */
package com.welmeno.mydeft.android.offerZone;

/** Who viewed offers (offerViews/<uid>), with one Offers entry per viewed offer under "offers". */
public class OfferViewModel {

    private String userName, email, phoneNumber;
    /**
     * A long, so it holds a millisecond epoch time without overflow, where an int would not.
     */
    private long timestamp;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    /** One viewed offer: its id (the offer's timestamp), views, last view time, contacted. */
    public static class Offers {
        private boolean contacted;
        /**
         * id and timestamp are both longs. id matches an offer's timestamp, and timestamp is the
         * time of the last view.
         */
        private long id, timestamp;
        private int viewCount;

        public boolean isContacted() { return contacted; }
        public void setContacted(boolean contacted) { this.contacted = contacted; }
        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public long getTimestamp() { return timestamp; }
        public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
        public int getViewCount() { return viewCount; }
        public void setViewCount(int viewCount) { this.viewCount = viewCount; }
    }
}
