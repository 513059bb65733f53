// Stands in for Play services' writer of parcelable objects. An object is a header (OBJECT, length)
// followed by its fields; each field is its id, its length in bytes, then its value, so a reader
// (u2.FieldReader) can skip fields it does not know. A null value is left out: readers keep their
// default for a missing field.
package u2;

import android.os.IBinder;
import android.os.Parcel;

public final class c_2 {
    static final int OBJECT = 0x4F45;

    private c_2() {
    }

    /** Opens an object; pass the returned start to b. */
    public static int a(final Parcel parcel) {
        return begin(parcel, OBJECT);
    }

    /** Closes the object opened at start. */
    public static void b(final Parcel parcel, final int start) {
        end(parcel, start);
    }

    public static void c(final Parcel parcel, final int id, final boolean value) {
        final int start = begin(parcel, id);
        parcel.writeInt(value ? 1 : 0);
        end(parcel, start);
    }

    public static void g(final Parcel parcel, final int id, final IBinder value, final boolean allowNull) {
        if (value != null) {
            final int start = begin(parcel, id);
            parcel.writeStrongBinder(value);
            end(parcel, start);
        }
    }

    public static void h(final Parcel parcel, final int id, final int value) {
        final int start = begin(parcel, id);
        parcel.writeInt(value);
        end(parcel, start);
    }

    public static void m(final Parcel parcel, final int id, final String value, final boolean allowNull) {
        if (value != null) {
            final int start = begin(parcel, id);
            parcel.writeString(value);
            end(parcel, start);
        }
    }

    private static int begin(final Parcel parcel, final int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(final Parcel parcel, final int start) {
        final int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
