/*
 * Carries five address strings and moves between screens as a Parcelable. The public no-arg
 * constructor and the getter and setter pairs let Firebase build and store it by key name. The
 * Parcel constructor and writeToParcel copy the same five strings in one fixed order.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.os.Parcel;
import android.os.Parcelable;

/** A delivery address as OrderFragment stores it under Address/<uid> and in each order. */
public class Address implements Parcelable {

    private String flat, society, city, state, pincode;

    public Address() {
    }

    /**
     * Must read in exactly the order that writeToParcel writes (flat, society, city, state,
     * pincode). Swapping two reads would silently swap those two values.
     */
    protected Address(Parcel in) {
        flat = in.readString();
        society = in.readString();
        city = in.readString();
        state = in.readString();
        pincode = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getFlat() { return flat; }
    public void setFlat(String flat) { this.flat = flat; }
    public String getSociety() { return society; }
    public void setSociety(String society) { this.society = society; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getPincode() { return pincode; }
    public void setPincode(String pincode) { this.pincode = pincode; }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flat);
        dest.writeString(society);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(pincode);
    }
}
