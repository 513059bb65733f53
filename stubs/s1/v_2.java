// Stands in for Play services' video controller of a native ad.
package s1;

public final class v_2 {
}
