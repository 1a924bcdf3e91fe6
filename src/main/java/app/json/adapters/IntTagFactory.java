/*
 * Factory identified only by its kind tag; kinds 0, 1 and 2 are used.
 */
package app.json.adapters;

import m2.n_2;

public final class IntTagFactory implements n_2 {
	public final int kind;

	public IntTagFactory(int kind) {
		this.kind = kind;
	}

}
