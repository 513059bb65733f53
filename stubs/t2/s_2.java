// Stands in for Play services' telemetry client interface: b(request) sends a request.
package t2;

import l3.i_2;

public interface s_2 {
    i_2<Void> b(q_2 request);
}
