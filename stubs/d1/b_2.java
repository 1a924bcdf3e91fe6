package d1;

import android.content.Context;

/**
 * Stand-in for the file logging library's settings: a context, c line format, d folder, e file
 * name prefix, f lowest priority written, g write to files, h retention policy (2: by total
 * size), i most bytes all files may hold.
 */
public class b_2 {
	public final Context a;
	public h.f_2 c;
	public String d;
	public String e;
	public int f;
	public boolean g;
	public int h;
	public long i;

	public b_2(Context context) {
		this.a = context;
	}
}
