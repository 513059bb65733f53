// Stands in for Play services' connection callbacks of a client.
package s2;

public interface c_2 {
    void onConnected();
}
