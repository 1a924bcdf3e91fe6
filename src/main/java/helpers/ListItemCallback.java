package helpers;

/**
 * Callback handed to the About list.
 */
public interface ListItemCallback {
}
