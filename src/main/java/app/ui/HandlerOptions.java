/*
 * Empty options object; DialogHandler has a constructor that takes one.
 */
package app.ui;

public class HandlerOptions {
}
