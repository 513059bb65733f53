// Stands in for Play services' feature of an API: a name and a version.
package q2;

public final class d_2 {
    private final String name;
    private final long version;

    public d_2(final String name, final long version) {
        this.name = name;
        this.version = version;
    }
}
