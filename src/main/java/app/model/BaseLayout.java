package app.model;

/**
 * Base of the layouts; it has no members.
 */
public class BaseLayout {
}
