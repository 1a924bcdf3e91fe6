// Stand-in for the networking library's request: a GET or a multipart POST; e is the response type.
package v0;

public class d_2 {
	public final b_2 get;
	public final c_2 multipart;
	public int e;

	public d_2(b_2 get) {
		this.get = get;
		this.multipart = null;
	}

	public d_2(c_2 multipart) {
		this.get = null;
		this.multipart = multipart;
	}
}
