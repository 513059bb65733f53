// Stands in for Play services' description of an API: its name, the builder of its clients (a_3)
// and the key that names its client type (g_2).
package r2;

import android.content.Context;
import android.os.Looper;

public final class a_2<O> {
    final String name;
    final a_3<?, O> builder;

    public <C extends t2.c_2> a_2(final String name, final a_3<C, O> builder, final g_2<C> key) {
        this.name = name;
        this.builder = builder;
    }

    /** Builds the API's client for the given options. */
    public abstract static class a_3<C extends t2.c_2, O> {
        public abstract C a(Context context, Looper looper, t2.d_2 settings, O options,
                s2.c_2 callbacks, s2.h_2 failureListener);
    }

    /** Names an API's client type. */
    public static final class g_2<C> {
    }
}
