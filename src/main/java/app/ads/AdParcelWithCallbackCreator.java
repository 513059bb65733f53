package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import u2.FieldReader;

/**
 * Reads back what AdParcelWithCallback.writeToParcel wrote: field 1 enabled, field 2 the
 * callback's binder, field 3 the link binder; unknown fields are skipped, missing ones keep their
 * defaults.
 */
public final class AdParcelWithCallbackCreator implements Parcelable.Creator<AdParcelWithCallback> {
    @Override
    public AdParcelWithCallback createFromParcel(Parcel parcel) {
        FieldReader reader = new FieldReader(parcel);
        boolean enabled = false;
        IBinder callback = null;
        IBinder link = null;
        while (reader.hasNext()) {
            switch (reader.next()) {
                case 1:
                    enabled = reader.readBoolean();
                    break;
                case 2:
                    callback = reader.readBinder();
                    break;
                case 3:
                    link = reader.readBinder();
                    break;
                default:
                    reader.skip();
            }
        }
        return new AdParcelWithCallback(enabled, callback, link);
    }

    @Override
    public AdParcelWithCallback[] newArray(int size) {
        return new AdParcelWithCallback[size];
    }
}
