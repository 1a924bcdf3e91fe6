/*
 * Adapter identified only by an int kind; GsonTypeAdapters creates kinds 0 through 13.
 */
package app.json.adapters;

import m2.m_2;

public final class SwitchTypeAdapter extends m_2 {
	public final int kind;

	public SwitchTypeAdapter(int kind) {
		this.kind = kind;
	}

}
