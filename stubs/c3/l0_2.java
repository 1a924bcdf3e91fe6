// Stand-in for the networking library's raw HTTP response.
package c3;

public class l0_2 {
	public final int f;

	public l0_2(int code) {
		this.f = code;
	}
}
