// Stands in for Play services' feature of an API; it keeps neither its name nor its version.
package q2;

public final class d_2 {
    public d_2(final String name, final long version) {
    }
}
