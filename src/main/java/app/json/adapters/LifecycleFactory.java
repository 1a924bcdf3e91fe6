/*
 * Factory holding a lifecycle owner and a kind tag; the constructor stores the owner the same way
 * for every kind.
 */
package app.json.adapters;

import m2.n_2;

public final class LifecycleFactory implements n_2 {
	public final androidx.lifecycle.m_2 owner;
	public final int kind;

	public LifecycleFactory(androidx.lifecycle.m_2 owner, int kind) {
		this.kind = kind;
		switch (kind) {
		default:
			this.owner = owner;
			break;
		case 1:
			this.owner = owner;
			break;
		}
	}

}
