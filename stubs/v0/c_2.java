// Stand-in for the networking library's multipart POST request builder.
package v0;

import java.util.HashMap;
import java.util.List;

public class c_2 {
	public final String url;
	public final HashMap<String, List<b1.a_2>> f = new HashMap<>();
	public final HashMap<String, b1.b_2> e = new HashMap<>();

	public c_2(String url) {
		this.url = url;
	}
}
