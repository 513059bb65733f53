// Stands in for Play services' listener of a client's failed connection.
package s2;

import connection.ConnectionStatus;

public interface h_2 {
    void onConnectionFailed(ConnectionStatus status);
}
