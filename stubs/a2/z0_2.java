// Stands in for Play services' conversion of a binder to an ad's callback (a1_2): the binder's
// local a1_2 when it has one, else a proxy holding the binder.
package a2;

import android.os.IBinder;
import android.os.IInterface;

public final class z0_2 {
    private static final String DESCRIPTOR = "a2.a1_2";

    private z0_2() {
    }

    public static a1_2 D5(final IBinder binder) {
        final IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof a1_2) {
            return (a1_2) local;
        }
        return () -> binder;
    }
}
