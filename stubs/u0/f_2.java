package u0;

/**
 * Stand-in for the billing client's result: a is the response code (0 OK, 1 user canceled,
 * 8 item not owned).
 */
public class f_2 {
	public final int a;

	public f_2(int responseCode) {
		this.a = responseCode;
	}
}
