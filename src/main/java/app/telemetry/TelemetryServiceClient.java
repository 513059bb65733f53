/*
 * Supplies the base class g_2 with a service descriptor, an action string, a bundle taken from its
 * settings and other fixed values. In s it turns a connected binder into a TelemetryService.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import s2.h_2;

import t2.g_2;
import t2.t_2;

public final class TelemetryServiceClient extends g_2 {
    private final t_2 settings;

    public TelemetryServiceClient(
        Context context,
        Looper looper,
        t2.d_2 baseSettings,
        t_2 settings,
        s2.c_2 baseConnectionCallback,
        h_2 baseOnConnectionFailedListener) {
      super(context, looper, 270, baseSettings, baseConnectionCallback, baseOnConnectionFailedListener);
      this.settings = settings;
    }

    @Override
    protected final Bundle A() {
        return this.settings.d();
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String F() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean I() {
        return true;
    }

    @Override
    public final int g() {
        return 203400000;
    }

    @Override
    protected final IInterface s(IBinder service) {
        if (service == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder belongs to this process;
        // otherwise a TelemetryService is built around the binder. The descriptor here is the same
        // string E() returns.
        IInterface service2 = service.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return (service2 instanceof TelemetryService) ?
               (TelemetryService) service2 :
               new TelemetryService(service);
    }

    @Override
    public final q2.d_2[] v() {
        return d3.d_2.b;
    }
}
