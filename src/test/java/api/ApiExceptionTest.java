/*
 * Checks the messages AvailabilityException builds from a map of API keys to connection statuses,
 * and what ApiStatusException exposes from a Status.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apikey.ApiKey;
import collection.ArrayBackedMap;
import connection.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class ApiExceptionTest {

    /**
     * JUnit makes a new test instance for each test, so this map starts empty every time.
     */
    private final ArrayBackedMap<ApiKey<?>, ConnectionStatus> results = new ArrayBackedMap<>();

    @Test
    public void noApiIsNoneAvailable() {
        // An empty map still yields the None prefix, trailing space included; one missing API adds
        // its name and status after it.
        assertEquals("None of the queried APIs are available. ", new AvailabilityException(results).getMessage());
        results.put(new ApiKey<>("Maps"), new ConnectionStatus(ConnectionStatus.SERVICE_MISSING));
        assertEquals("None of the queried APIs are available. Maps: ConnectionStatus{statusCode=1}",
                new AvailabilityException(results).getMessage());
    }

    @Test
    public void someAvailableListsEveryApi() {
        results.put(new ApiKey<>("Maps"), new ConnectionStatus(ConnectionStatus.SERVICE_MISSING));
        results.put(new ApiKey<>("Games"), new ConnectionStatus(ConnectionStatus.SUCCESS));
        final String message = new AvailabilityException(results).getMessage();
        // One success switches the prefix to Some, yet every entry is listed, the available one
        // too; only containment is checked, not order.
        assertTrue(message, message.startsWith("Some of the queried APIs are unavailable. "));
        assertTrue(message, message.contains("Maps: ConnectionStatus{statusCode=1}"));
        assertTrue(message, message.contains("Games: ConnectionStatus{statusCode=0}"));
    }

    @Test(expected = NullPointerException.class)
    public void missingStatusIsRefused() {
        // A null status for a key ends in NullPointerException.
        results.put(new ApiKey<>("Maps"), null);
        new AvailabilityException(results).getMessage();
    }

    @Test
    public void statusGivesMessageAndCode() {
        final Status status = new Status(7, "network");
        final ApiStatusException e = new ApiStatusException(status);
        assertEquals("7: network", e.getMessage());
        assertEquals(7, e.getStatusCode());
        assertEquals(status, e.getStatus());
        // A null status message leaves the code and ": " with nothing after them.
        assertEquals("8: ", new ApiStatusException(new Status(8, null)).getMessage());
    }
}
