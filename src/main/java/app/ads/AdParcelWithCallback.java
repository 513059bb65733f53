/*
 * Holds a flag, a callback built from the first binder by z0_2.D5, and a second binder kept raw.
 * writeToParcel emits them as fields 1, 2 and 3, turning the callback back into a binder with
 * asBinder(). getContent passes the raw binder through ny.D5 only when asked.
 */
package app.ads;

import a2.a1_2;
import a2.z0_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.ny;
import com.google.android.gms.internal.ads.oy;

@Deprecated
public final class AdParcelWithCallback extends u2.a_2 {
    public static final Parcelable.Creator<AdParcelWithCallback> CREATOR =
            new AdParcelWithCallbackCreator();

    private final boolean enabled;

    private final a1_2 callback;

    private final IBinder linkBinder;

    AdParcelWithCallback(boolean enabled, IBinder firstIBinder, IBinder linkIBinder) {
        this.enabled = enabled;
        // A null first binder leaves callback null, and writeToParcel then writes null for field 2
        // instead of calling asBinder().
        this.callback = firstIBinder != null ? z0_2.D5(firstIBinder) : null;
        this.linkBinder = linkIBinder;
    }

    public final a1_2 getCallback() {
        return this.callback;
    }

    public final oy getContent() {
        IBinder binder = this.linkBinder;
        if (binder == null)
            return null;

        return ny.D5(binder);
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int mark = u2.c_2.a(dest);
        u2.c_2.c(dest, 1, this.enabled);
        u2.c_2.g(dest, 2, callback == null ? null : callback.asBinder(), false);
        u2.c_2.g(dest, 3, this.linkBinder, false);
        u2.c_2.b(dest, mark);
    }
}
