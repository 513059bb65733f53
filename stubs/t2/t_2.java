// Stands in for Play services' telemetry settings: d() the extras a client sends when it connects.
package t2;

import android.os.Bundle;

public final class t_2 {
    private final String api;

    public t_2(final String api) {
        this.api = api;
    }

    public Bundle d() {
        final Bundle extras = new Bundle();
        extras.putString("api", api);
        return extras;
    }
}
