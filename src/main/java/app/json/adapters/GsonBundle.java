/*
 * Immutable grouping of a lifecycle owner, an m2.g_2 instance, an n2.e_2 type adapter and a
 * LifecycleFactory, all set once in the constructor.
 */
package app.json.adapters;

import m2.n_2;

public final class GsonBundle implements n_2 {
	public final androidx.lifecycle.m_2 owner;
	public final m2.g_2 gson;
	public final n2.e_2 typeAdapter;
	public final LifecycleFactory ownerFactory;

	public GsonBundle(androidx.lifecycle.m_2 owner, m2.g_2 gson, n2.e_2 typeAdapter, LifecycleFactory ownerFactory) {
		this.owner = owner;
		this.gson = gson;
		this.typeAdapter = typeAdapter;
		this.ownerFactory = ownerFactory;
	}

}
