/*
 * Factory pairing an androidx.lifecycle.m_2 instance with a nullable flag, both fixed at
 * construction.
 */
package app.json.adapters;

import m2.n_2;

public final class NullableFactory implements n_2 {
	public final androidx.lifecycle.m_2 constructorConstructor;
	public final boolean nullable;

	public NullableFactory(androidx.lifecycle.m_2 constructorConstructor, boolean nullable) {
		this.constructorConstructor = constructorConstructor;
		this.nullable = nullable;
	}

}
