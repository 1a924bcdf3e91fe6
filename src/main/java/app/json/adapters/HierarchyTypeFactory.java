/*
 * Binds two related classes to one adapter. Kind 0 is used for primitive/boxed pairs and kind 1
 * for a base class with a subclass. Kind only changes the order in which the two names appear in
 * toString.
 */
package app.json.adapters;

import m2.m_2;
import m2.n_2;

public final class HierarchyTypeFactory implements n_2 {
	public final m_2 adapter;
	public final Class baseType;
	public final Class subType;
	public final int kind;

	public HierarchyTypeFactory(Class baseType, Class subType, m_2 adapter, int kind) {
		this.kind = kind;
		// Both branches store the same fields the same way.
		switch (kind) {
		default:
			this.baseType = baseType;
			this.subType = subType;
			this.adapter = adapter;
			break;
		case 1:
			this.baseType = baseType;
			this.subType = subType;
			this.adapter = adapter;
			break;
		}
	}

	@Override
	public String toString() {
		switch (kind) {
		case 0:
			return "Factory[type=" + subType.getName() + "+" + baseType.getName() + ",adapter=" + adapter + "]";
		default:
			// For example, kind 1 with Calendar and GregorianCalendar gives
			// "Factory[type=java.util.Calendar+java.util.GregorianCalendar,adapter=...]".
			return "Factory[type=" + baseType.getName() + "+" + subType.getName() + ",adapter=" + adapter + "]";
		}
	}

}
