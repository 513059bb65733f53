package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import t2.q_2;

/**
 * Proxy of the telemetry service over its binder.
 */
public final class TelemetryService implements IInterface {
    /** The descriptor TelemetryServiceClient names. */
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    static final int TRANSACTION_SEND_REQUEST = IBinder.FIRST_CALL_TRANSACTION;

    private final IBinder remote;

    TelemetryService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * One-way call: the descriptor, then the request as a typed object. Throws
     * IllegalStateException when the service cannot be reached.
     */
    public void sendRequest(q_2 request) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeTypedObject(request, 0);
            remote.transact(TRANSACTION_SEND_REQUEST, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException("Telemetry service unreachable", e);
        } finally {
            data.recycle();
        }
    }
}
