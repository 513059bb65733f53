package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import u2.FieldReader;

/**
 * Reads back what NamedCount.writeToParcel wrote: field 1 the name, field 2 the count; unknown
 * fields are skipped, missing ones keep their defaults.
 */
public final class NamedCountCreator implements Parcelable.Creator<NamedCount> {
    @Override
    public NamedCount createFromParcel(Parcel parcel) {
        FieldReader reader = new FieldReader(parcel);
        String name = null;
        int count = 0;
        while (reader.hasNext()) {
            switch (reader.next()) {
                case 1:
                    name = reader.readString();
                    break;
                case 2:
                    count = reader.readInt();
                    break;
                default:
                    reader.skip();
            }
        }
        return new NamedCount(name, count);
    }

    @Override
    public NamedCount[] newArray(int size) {
        return new NamedCount[size];
    }
}
