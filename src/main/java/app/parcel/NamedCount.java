/*
 * Parcelable value that pairs a name with a count, both fixed at construction; writeToParcel
 * writes the name under tag 1 and the count under tag 2.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCount extends u2.a_2 {

    public static final Parcelable.Creator<NamedCount> CREATOR = new NamedCountCreator();
    private final String name;
    private final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        // The value returned here is handed to the closing call, so both field writes must stay
        // between these two calls.
        int start = u2.c_2.a(parcel);
        u2.c_2.m(parcel, 1, this.name, false);
        u2.c_2.h(parcel, 2, this.count);
        u2.c_2.b(parcel, start);
    }
}
