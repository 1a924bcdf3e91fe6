/*
 * Exposes a shared default factory, a ValueTagFactory of kind 2.
 */
package app.json.adapters;

import m2.m_2;
import m2.n_2;

public abstract class ArrayAdapters extends m_2 {
	public static final n_2 defaultFactory = new ValueTagFactory(2);
}
