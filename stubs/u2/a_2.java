// Stands in for Play services' base of parcelable objects written field by field with u2.c_2.
package u2;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
