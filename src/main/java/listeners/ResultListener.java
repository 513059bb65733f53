/*
 * Marker interface that extends Listener and adds no methods.
 */
package listeners;

import util.Listener;

public interface ResultListener extends Listener {

}
