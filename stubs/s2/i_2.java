// Stands in for Play services' remote call: run with the connected client and the task's source.
package s2;

public interface i_2 {
    void accept(Object instance, Object taskSource);
}
