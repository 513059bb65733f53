/*
 * A client for an API registered as "ClientTelemetry.API". It turns each request passed to b into
 * a call object that carries a TelemetryRequestCallback, then hands that object to d.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.c_2;

import l3.i_2;

import t2.q_2;
import t2.s_2;
import t2.t_2;

public final class TelemetryClient extends r2.e_2 <t_2> implements s_2 {
    private static final r2.a_2.g_2<TelemetryServiceClient> clientKey = new r2.a_2.g_2<>();
    private static final r2.a_2.a_3 <TelemetryServiceClient, t_2> clientBuilder = new TelemetryClientBuilder();
    /**
     * Static fields are initialised in textual order, so clientKey and clientBuilder must stay
     * above api, or api would receive nulls.
     */
    private static final r2.a_2 <t_2> api = new r2.a_2 <>("ClientTelemetry.API", clientBuilder, clientKey);
    public static final int apiVersion = 0;

    public TelemetryClient(Context context, t_2 telemetrySettings) {
        super(context, api, telemetrySettings, r2.e_2.a_2.c);
    }

    @Override
    public final i_2 <Void> b(q_2 request) {
        c_2.a_2 builder = c_2.a();
        builder.d(d3.d_2.a);
        builder.c(false);
        builder.b(new TelemetryRequestCallback(request));
        return d(builder.a());
    }
}
