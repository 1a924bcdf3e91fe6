/*
 * Binds one raw type to an adapter. Kind only changes toString: 0 labels the factory as an exact
 * type, and any other kind labels it as a type hierarchy.
 */
package app.json.adapters;

import m2.m_2;
import m2.n_2;

public final class ClassTypeFactory implements n_2 {
	public final m_2 adapter;
	public final Class rawType;
	public final int kind;

	public ClassTypeFactory(Class rawType, m_2 adapter, int kind) {
		this.kind = kind;
		switch (kind) {
		default:
			this.rawType = rawType;
			this.adapter = adapter;
			break;
		case 1:
			this.rawType = rawType;
			this.adapter = adapter;
			break;
		}
	}

	@Override
	public String toString() {
		switch (kind) {
		case 0:
			// For example, String.class gives "Factory[type=java.lang.String,adapter=...]".
			return "Factory[type=" + rawType.getName() + ",adapter=" + adapter + "]";
		default:
			return "Factory[typeHierarchy=" + rawType.getName() + ",adapter=" + adapter + "]";
		}
	}
}
