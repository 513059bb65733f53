// Stands in for Play services' reader of parcelable objects: reads back what u2.c_2 wrote. Call
// next() while hasNext() for each field's id, then one read for its value, or skip().
package u2;

import android.os.IBinder;
import android.os.Parcel;

public final class FieldReader {
    private final Parcel parcel;
    private final int end;
    private int fieldEnd;

    /** Reads the object's header; throws IllegalArgumentException when there is none. */
    public FieldReader(final Parcel parcel) {
        this.parcel = parcel;
        if (parcel.readInt() != c_2.OBJECT) {
            throw new IllegalArgumentException("No object at " + (parcel.dataPosition() - 4));
        }
        final int length = parcel.readInt();
        end = parcel.dataPosition() + length;
    }

    public boolean hasNext() {
        return parcel.dataPosition() < end;
    }

    /** Reads the next field's header and returns its id. */
    public int next() {
        final int id = parcel.readInt();
        final int length = parcel.readInt();
        fieldEnd = parcel.dataPosition() + length;
        return id;
    }

    public void skip() {
        parcel.setDataPosition(fieldEnd);
    }

    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    public int readInt() {
        return parcel.readInt();
    }

    public String readString() {
        return parcel.readString();
    }

    public IBinder readBinder() {
        return parcel.readStrongBinder();
    }
}
