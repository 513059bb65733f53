/*
 * A class with no fields or methods beyond those inherited from Object.
 */
package app.model;

public class EmptyRecord {
}
