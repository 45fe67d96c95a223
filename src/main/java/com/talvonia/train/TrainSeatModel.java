/*
 * Holds one seat class's type, price, count and status as strings and carries them across Android
 * Parcels. The Parcel constructor reads the four fields in exactly the order writeToParcel writes
 * them (type, price, count, status), so a field added to one must be added at the same position in
 * the other. Both sides go through the readString and writeString helpers inherited from
 * BaseParcelable.
 */
package com.talvonia.train;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainSeatModel extends BaseParcelable implements Parcelable
{
    /**
     * Android finds this public static field by name when it rebuilds a TrainSeatModel from a
     * Parcel.
     */
    public final static Creator<TrainSeatModel> CREATOR = new TrainSeatModelCreator();
    private String seatType;
    private String seatPrice;
    private String seatCount;
    private String seatStatus;

    public TrainSeatModel()
    {

    }

    TrainSeatModel(Parcel in)
    {
        // Read order must mirror writeToParcel; a mismatch silently shifts values into the wrong
        // fields.
        this.seatType = readString(in);
        this.seatPrice = readString(in);
        this.seatCount = readString(in);
        this.seatStatus = readString(in);
    }

    public final String getSeatStatus()
    {

        return seatStatus;

    }

    public final void setSeatStatus(String seatStatus)
    {
        this.seatStatus = seatStatus;
    }

    public final String getSeatCount()
    {
        return seatCount;
    }

    public final void setSeatCount(String seatCount)
    {
        this.seatCount = seatCount;
    }

    public final String getSeatType()
    {
        return seatType;
    }

    public final void setSeatType(String seatType)
    {
        this.seatType = seatType;
    }

    public final String getSeatPrice()
    {
        return seatPrice;
    }

    public final void setSeatPrice(String seatPrice)
    {
        this.seatPrice = seatPrice;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This sequence is the wire format that the Parcel constructor reads back.
        writeString(dest, seatType);
        writeString(dest, seatPrice);
        writeString(dest, seatCount);
        writeString(dest, seatStatus);
    }

}
