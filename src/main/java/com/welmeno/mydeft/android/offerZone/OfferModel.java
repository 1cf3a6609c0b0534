/*
 * Holds one offer's eight text fields and flattens them into a Parcel, so an offer can be put in
 * an Intent for the offer view screen. writeToParcel writes the fields, and CREATOR rebuilds the
 * offer through the Parcel constructor, which reads them back in the same order.
 */
package com.welmeno.mydeft.android.offerZone;

import android.os.Parcel;
import android.os.Parcelable;

/** An offer as the offers API lists it; handed to OfferViewActivity as "product_details". */
public class OfferModel implements Parcelable {

    private String topic, expiryDate, message, image, timestamp, url, product, video;

    /**
     * The no-argument constructor builds an empty offer that a list parser or caller fills through
     * the setters.
     */
    public OfferModel() {
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them: topic, expiryDate, message,
     * image, timestamp, url, product, video. Adding or reordering a field means changing both
     * methods the same way, or every later field shifts into the wrong variable.
     */
    protected OfferModel(Parcel in) {
        topic = in.readString();
        expiryDate = in.readString();
        message = in.readString();
        image = in.readString();
        timestamp = in.readString();
        url = in.readString();
        product = in.readString();
        video = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel an OfferModel.
     * createFromParcel calls the Parcel constructor, and newArray gives an empty array of the
     * requested size.
     */
    public static final Creator<OfferModel> CREATOR = new Creator<OfferModel>() {
        @Override
        public OfferModel createFromParcel(Parcel in) {
            return new OfferModel(in);
        }

        @Override
        public OfferModel[] newArray(int size) {
            return new OfferModel[size];
        }
    };

    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getExpiryDate() { return expiryDate; }
    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getProduct() { return product; }
    public void setProduct(String product) { this.product = product; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, since every field is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic);
        dest.writeString(expiryDate);
        dest.writeString(message);
        dest.writeString(image);
        dest.writeString(timestamp);
        dest.writeString(url);
        dest.writeString(product);
        dest.writeString(video);
    }
}
