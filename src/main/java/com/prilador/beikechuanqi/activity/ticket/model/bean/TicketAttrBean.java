/*
 * Carries one coupon's id, name, price and end time as strings and flattens them into a Parcel and
 * back. CREATOR rebuilds single instances and arrays.
 */
package com.prilador.beikechuanqi.activity.ticket.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One coupon of the member. Parcelable, as the list travels in a Bundle.
 */
public class TicketAttrBean implements Parcelable {
    private String ticket_id;
    private String ticket_name;
    private String price;
    private String end_time;

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other shifts every field.
     */
    protected TicketAttrBean(Parcel in) {
        ticket_id = in.readString();
        ticket_name = in.readString();
        price = in.readString();
        end_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticket_id);
        dest.writeString(ticket_name);
        dest.writeString(price);
        dest.writeString(end_time);
    }

    @Override
    public int describeContents() {
        // 0 means the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild the bean from a Parcel.
     */
    public static final Creator<TicketAttrBean> CREATOR = new Creator<TicketAttrBean>() {
        @Override
        public TicketAttrBean createFromParcel(Parcel in) {
            return new TicketAttrBean(in);
        }

        @Override
        public TicketAttrBean[] newArray(int size) {
            return new TicketAttrBean[size];
        }
    };
}
