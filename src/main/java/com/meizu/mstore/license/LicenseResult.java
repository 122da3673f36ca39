/*
 * Carries the outcome of a licence check across processes as a Parcelable: two ints, two byte
 * arrays, a packed date and a list of SubProduct entries. writeToParcel and the Parcel constructor
 * write and read them in one fixed order.
 */
package com.meizu.mstore.license;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;

public class LicenseResult implements Parcelable {
    private int a = -1;
    private int b = 0;
    private byte[] c = null;
    private byte[] d = null;
    /**
     * A value of zero or below means no date is stored; e() then returns the current time
     * unchanged.
     */
    private int e = -1;
    private ArrayList<SubProduct> f = new ArrayList<SubProduct>();

    protected LicenseResult() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other would
     * shift every later value.
     */
    public LicenseResult(Parcel p) {
        a = p.readInt();
        b = p.readInt();
        c = p.createByteArray();
        d = p.createByteArray();
        e = p.readInt();
        f = new ArrayList<SubProduct>();
        // SubProduct's class loader is passed so the list entries can be unmarshalled.
        p.readList(f, SubProduct.class.getClassLoader());
    }

    public int a() {
        return a;
    }

    public int b() {
        return b;
    }

    protected byte[] c() {
        return c;
    }

    protected byte[] d() {
        return d;
    }

    public int describeContents() {
        return 0;
    }

    // The date is stored as a yyyyMMdd number
    public Calendar e() {
        Calendar c = Calendar.getInstance();
        if(e>0) {
            // Division by 10000 keeps the year digits, the middle pair gives the month and the
            // last pair the day; the month is reduced by one because Calendar months start at 0,
            // and the time of day keeps the current value.
            int year = e/10000;
            int month = e/100%100;
            int day = e%100;
            c.set(year, month-1, day);
        }
        return c;
    }

    public void writeToParcel(Parcel p, int arg1) {
        p.writeInt(a);
        p.writeInt(b);
        p.writeByteArray(c);
        p.writeByteArray(d);
        p.writeInt(e);
        p.writeList(f);
    }

    public static final Parcelable.Creator<LicenseResult> CREATOR = new e();
}
