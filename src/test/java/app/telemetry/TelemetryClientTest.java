/*
 * Checks telemetry end to end on Robolectric, with a fake Binder standing in for the bound
 * service. The fake checks the interface token and records each q_2 it reads. TelemetryClient's
 * task must complete with no exception and a null result once the main looper runs. The remaining
 * tests cover turning a binder into a TelemetryService and a RemoteException surfacing as
 * IllegalStateException.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import l3.i_2;
import t2.q_2;
import t2.t_2;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {

    /**
     * Intent action the client must bind with. The shadow hands out the fake service only for this
     * action set on the app's own package, so any other intent gets no service and nothing is
     * received.
     */
    private static final String START = "com.google.android.gms.common.telemetry.service.START";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<q_2> received = new ArrayList<>();

    /**
     * enforceInterface fails the call unless the caller wrote TelemetryService.DESCRIPTOR first.
     * The transaction code is ignored and exactly one typed q_2 is read per call.
     */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(TelemetryService.DESCRIPTOR);
            received.add(data.readTypedObject(q_2.CREATOR));
            return true;
        }
    };

    @Test
    public void requestReachesService() {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(START).setPackage(app.getPackageName()), new ComponentName(app, "Telemetry"), service);
        final i_2<Void> task = new TelemetryClient(app, new t_2("game")).b(new q_2(42));
        // The bind and the call go through the main looper, so received stays empty until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(42, received.get(0).getApiId());
        assertTrue(task.isComplete());
        assertNull(task.getException());
        assertNull(task.getResult());
    }

    @Test
    public void serviceInterfaceFromBinder() {
        final TelemetryServiceClient client = new TelemetryServiceClient(app, Looper.getMainLooper(),
                new t2.d_2(), new t_2(null), null, null);
        // A null binder gives null. A plain binder with no local interface gets a proxy whose
        // asBinder() is that binder. A binder with a TelemetryService attached under the
        // descriptor gives that same object back.
        assertNull(client.s(null));
        assertSame(service, client.s(service).asBinder());
        final Binder local = new Binder();
        final TelemetryService proxy = new TelemetryService(service);
        local.attachInterface(proxy, TelemetryService.DESCRIPTOR);
        assertSame(proxy, client.s(local));
    }

    @Test(expected = IllegalStateException.class)
    public void unreachableServiceThrows() {
        // Every transaction throws RemoteException, and sendRequest is expected to surface it as
        // IllegalStateException.
        new TelemetryService(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("gone");
            }
        }).sendRequest(new q_2(1));
    }
}
