/*
 * Static table of twelve attribute resource ids, kept in a fixed order in a single int array that
 * is shared across the app.
 */
package app.theme;

public abstract class ThemeAttrs {
	/**
	 * Attribute resource ids.
	 */
	public static final int[] themeAttrIds = new int[] { 16842948, 16842987, 16842993, 2130903400, 2130903401,
			2130903402, 2130903403, 2130903404, 2130903525, 2130903777, 2130903818, 2130903829 };
}
