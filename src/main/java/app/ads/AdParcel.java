/*
 * Carries a boolean flag and an optional IBinder, writes them into a Parcel as fields 1 and 2, and
 * getContent passes the binder to ny.D5 only when it is non-null.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.ny;
import com.google.android.gms.internal.ads.oy;

public final class AdParcel extends u2.a_2 {
    public static final Parcelable.Creator<AdParcel> CREATOR = new AdParcelCreator();

    private final boolean enabled;

    private final IBinder binder;

    AdParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public final oy getContent() {
        IBinder binder = this.binder;
        if (binder == null)
            return null;

        return ny.D5(binder);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The mark from u2.c_2.a goes back to u2.c_2.b, and every field write sits between the two
        // calls.
        int mark = u2.c_2.a(dest);
        u2.c_2.c(dest, 1, getEnabled());
        u2.c_2.g(dest, 2, this.binder, false);
        u2.c_2.b(dest, mark);
    }
}
