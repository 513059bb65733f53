// Stands in for Play services' features of client telemetry: a the telemetry feature, b all of them.
package d3;

public final class d_2 {
    public static final q2.d_2 a = new q2.d_2("client_telemetry_logging", 1);
    public static final q2.d_2[] b = {a};

    private d_2() {
    }
}
