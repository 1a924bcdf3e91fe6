// Stand-in for the networking library's multipart string part.
package b1;

public class b_2 {
	public final String value;
	public final String contentType;

	public b_2(String value, String contentType) {
		this.value = value;
		this.contentType = contentType != null ? contentType : "text/plain; charset=utf-8";
	}
}
