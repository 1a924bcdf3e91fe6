// Stand-in for the JSON library's reflective type adapter.
package n2;

public class e_2 {
}
