/*
 * Holds one request. In accept it casts its arguments to TelemetryServiceClient and j_2, sends the
 * request through the service from client.D(), then calls c(null) on the source.
 */
package app.telemetry;

import l3.j_2;

import s2.i_2;

import t2.q_2;

public final class TelemetryRequestCallback implements i_2 {
    public final q_2 request;

    public TelemetryRequestCallback(q_2 request) {
        this.request = request;
    }

    @Override
    public final void accept(Object instance, Object taskSource) {
        q_2 query = request;
        t2.c_2 client = (TelemetryServiceClient) instance;
        j_2 source = (j_2) taskSource;
        ((TelemetryService) client.D()).sendRequest(query);
        source.c(null);
    }
}
