// Stands in for Play services' base of service clients built with client settings (t2.d_2); the
// stand-in needs neither the looper, the API id nor the settings.
package t2;

import android.content.Context;
import android.os.Looper;

public abstract class g_2 extends c_2 {
    protected g_2(final Context context, final Looper looper, final int apiId, final d_2 settings,
            final s2.c_2 callbacks, final s2.h_2 failureListener) {
        super(context, callbacks, failureListener);
    }
}
