// Stands in for Play services' media content of a native ad (what MediaView shows).
package s1;

public interface m_2 {
}
