// Stands in for Play services' client API. Each call d(call) connects a new client through the
// API's builder, runs the call on it once bound and then unbinds; the returned task fails when the
// service cannot be bound or the call throws.
package r2;

import android.content.Context;

import com.google.android.gms.common.api.internal.c_2;

import connection.ConnectionStatus;
import l3.i_2;
import l3.j_2;

public abstract class e_2<O> {
    private final Context context;
    private final r2.a_2<O> api;
    private final O options;

    protected e_2(final Context context, final r2.a_2<O> api, final O options, final a_2 settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    protected final <T> i_2<T> d(final c_2 call) {
        final j_2<T> source = new j_2<>();
        final Connection connection = new Connection(call, source);
        connection.client = api.builder.a(context, context.getMainLooper(), new t2.d_2(), options,
                connection, connection);
        connection.client.connect();
        return source.getTask();
    }

    private final class Connection implements s2.c_2, s2.h_2 {
        private final c_2 call;
        private final j_2<?> source;
        private t2.c_2 client;

        Connection(final c_2 call, final j_2<?> source) {
            this.call = call;
            this.source = source;
        }

        @Override
        public void onConnected() {
            try {
                call.run(client, source);
            } catch (final RuntimeException e) {
                source.setException(e);
            } finally {
                client.disconnect();
            }
        }

        @Override
        public void onConnectionFailed(final ConnectionStatus status) {
            source.setException(new IllegalStateException(api.name + " unavailable: " + status));
        }
    }

    /** Settings of a client API; the stand-in has none to hold. */
    public static final class a_2 {
        public static final a_2 c = new a_2();
    }
}
