package u0;

/**
 * Stand-in for the billing client's acknowledge parameters: a is the purchase token.
 */
public class a_2 {
	public String a;

	public a_2(int unused) {
	}
}
