// Stands in for Play services' conversion of a binder to an ad's content (oy): the binder's local
// oy when it has one, else a proxy holding the binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class ny {
    private static final String DESCRIPTOR = "com.google.android.gms.internal.ads.oy";

    private ny() {
    }

    public static oy D5(final IBinder binder) {
        final IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof oy) {
            return (oy) local;
        }
        return () -> binder;
    }
}
