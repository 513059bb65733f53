/*
 * Subclass of BaseLayout that adds nothing, so it inherits all of its behaviour.
 */
package app.model;

public class DefaultLayout extends BaseLayout {
}
