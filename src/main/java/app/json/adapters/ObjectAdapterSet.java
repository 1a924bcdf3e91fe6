/*
 * Exposes a shared default factory, an IntTagFactory of kind 1.
 */
package app.json.adapters;

import m2.m_2;
import m2.n_2;

public abstract class ObjectAdapterSet extends m_2 {
	public static final n_2 defaultFactory = new IntTagFactory(1);
}
