/*
 * Factory identified only by kind; kinds 0 through 3 are created elsewhere.
 */
package app.json.adapters;

import m2.n_2;

public final class ValueTagFactory implements n_2 {
	public final int kind;

	public ValueTagFactory(int kind) {
		this.kind = kind;
	}

}
