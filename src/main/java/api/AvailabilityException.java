/*
 * Checked exception that carries one connection result per queried API. getMessage builds its text
 * on every call, listing each API name with its status. It opens by saying whether none or only
 * some of the APIs succeeded.
 */
package api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import apikey.ApiKey;
import checks.Checks;
import collection.ArrayBackedMap;
import connection.ConnectionStatus;

public class AvailabilityException extends Exception {

    private final ArrayBackedMap<ApiKey<?>, ConnectionStatus> results;

    public AvailabilityException(final ArrayBackedMap<ApiKey<?>, ConnectionStatus> results) {
        this.results = results;
    }

    @Override
    public String getMessage() {
        boolean allUnresolvable = true;
        final List<String> unresolvableApis = new ArrayList<>();
        for (final ApiKey<?> api : results.keySet()) {
            final ConnectionStatus connectionResult = Checks.checkNotNull(results.get(api));
            // Stays true only while no result reports success, so one successful API switches the
            // prefix to the "Some" wording; an empty map leaves it true.
            allUnresolvable &= !connectionResult.isSuccess();
            unresolvableApis.add(api.getApiName() + ": " + connectionResult);
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(allUnresolvable ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ");
        sb.append(TextUtils.join("; ", unresolvableApis));
        return sb.toString();
    }
}
