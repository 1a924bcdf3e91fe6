/*
 * Single no-argument callback that the billing tasks and dialog listeners invoke when a step
 * finishes.
 */
package app.billing.ui;

public interface Action {
    void run();
}
