/*
 * Turns a Parcel back into an AdParcel by walking its fields with a FieldReader until none remain,
 * keeping the last value read for each known field, and builds the object once at the end.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import u2.FieldReader;

/**
 * Reads back what AdParcel.writeToParcel wrote: field 1 enabled, field 2 the binder; unknown
 * fields are skipped, missing ones keep their defaults.
 */
public final class AdParcelCreator implements Parcelable.Creator<AdParcel> {
    @Override
    public AdParcel createFromParcel(Parcel parcel) {
        FieldReader reader = new FieldReader(parcel);
        // These are the values used when a field is absent: disabled and no binder.
        boolean enabled = false;
        IBinder binder = null;
        while (reader.hasNext()) {
            switch (reader.next()) {
                case 1:
                    enabled = reader.readBoolean();
                    break;
                case 2:
                    binder = reader.readBinder();
                    break;
                default:
                    reader.skip();
            }
        }
        return new AdParcel(enabled, binder);
    }

    @Override
    public AdParcel[] newArray(int size) {
        return new AdParcel[size];
    }
}
