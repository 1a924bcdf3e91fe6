// Stand-in for the networking library's GET request builder.
package v0;

public class b_2 {
	public final String url;

	public b_2(String url) {
		this.url = url;
	}
}
