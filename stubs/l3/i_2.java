// Stands in for Play services' task: the outcome of an asynchronous call, completed by its source
// (l3.j_2).
package l3;

public final class i_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;

    i_2() {
    }

    void complete(final T result, final Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public T getResult() {
        return result;
    }

    /** Why the task failed, or null. */
    public Exception getException() {
        return exception;
    }
}
