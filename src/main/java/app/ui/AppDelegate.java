/*
 * Marker interface with no methods for implementers to supply.
 */
package app.ui;

public interface AppDelegate {
}
