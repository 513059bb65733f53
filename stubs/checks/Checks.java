// Stands in for Play services' precondition checks.
package checks;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
