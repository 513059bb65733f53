// Stands in for Play services' telemetry request: an API id, parcelable through u2.c_2.
package t2;

import android.os.Parcel;
import android.os.Parcelable;

import u2.FieldReader;

public final class q_2 extends u2.a_2 {
    public static final Parcelable.Creator<q_2> CREATOR = new Parcelable.Creator<q_2>() {
        @Override
        public q_2 createFromParcel(final Parcel parcel) {
            final FieldReader reader = new FieldReader(parcel);
            int apiId = 0;
            while (reader.hasNext()) {
                if (reader.next() == 1) {
                    apiId = reader.readInt();
                } else {
                    reader.skip();
                }
            }
            return new q_2(apiId);
        }

        @Override
        public q_2[] newArray(final int size) {
            return new q_2[size];
        }
    };

    private final int apiId;

    public q_2(final int apiId) {
        this.apiId = apiId;
    }

    public int getApiId() {
        return apiId;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int start = u2.c_2.a(parcel);
        u2.c_2.h(parcel, 1, apiId);
        u2.c_2.b(parcel, start);
    }
}
