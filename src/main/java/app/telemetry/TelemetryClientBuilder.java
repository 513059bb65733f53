/*
 * Supplies the factory method that creates a TelemetryServiceClient: the method a passes its six
 * arguments to the client's constructor unchanged and in the same order.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import s2.c_2;
import s2.h_2;

import t2.d_2;
import t2.t_2;

/**
 * Builds the TelemetryServiceClient for the telemetry API.
 */
public final class TelemetryClientBuilder extends r2.a_2.a_3<TelemetryServiceClient, t_2> {
    @Override
    public TelemetryServiceClient a(Context context, Looper looper, d_2 baseSettings, t_2 settings,
            c_2 callbacks, h_2 failureListener) {
        return new TelemetryServiceClient(context, looper, baseSettings, settings, callbacks, failureListener);
    }
}
