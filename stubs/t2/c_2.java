// Stands in for Play services' base of service clients. connect() binds to the service of the
// start action F() in this app (the device's stand-in for Play services), with A() as extras;
// once bound, D() is the service interface that s(binder) made.
package t2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import connection.ConnectionStatus;

public abstract class c_2 {
    private final Context context;
    private final s2.c_2 callbacks;
    private final s2.h_2 failureListener;
    private IInterface service;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder binder) {
            service = s(binder);
            callbacks.onConnected();
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            service = null;
        }
    };

    protected c_2(final Context context, final s2.c_2 callbacks, final s2.h_2 failureListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    /** Extras sent with the bind request. */
    protected abstract Bundle A();

    /** Descriptor of the service interface. */
    protected abstract String E();

    /** Action that starts the service. */
    protected abstract String F();

    protected abstract boolean I();

    /** Lowest service version the client works with. */
    public abstract int g();

    /** The service interface over a bound binder. */
    protected abstract IInterface s(IBinder service);

    /** Features of the client's API. */
    public abstract q2.d_2[] v();

    public final void connect() {
        final Intent intent = new Intent(F()).setPackage(context.getPackageName());
        final Bundle extras = A();
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            failureListener.onConnectionFailed(new ConnectionStatus(ConnectionStatus.SERVICE_MISSING));
        }
    }

    public final void disconnect() {
        context.unbindService(connection);
        service = null;
    }

    /** The connected service's interface; throws IllegalStateException when there is none. */
    public final IInterface D() {
        if (service == null) {
            throw new IllegalStateException("Not connected to " + F());
        }
        return service;
    }
}
