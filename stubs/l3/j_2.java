// Stands in for Play services' source of a task (l3.i_2): c(result) completes it.
package l3;

public final class j_2<T> {
    private final i_2<T> task = new i_2<>();

    public i_2<T> getTask() {
        return task;
    }

    public void c(final T result) {
        task.complete(result, null);
    }

    public void setException(final Exception exception) {
        task.complete(null, exception);
    }
}
