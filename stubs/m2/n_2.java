// Stand-in for the JSON library's type adapter factory.
package m2;

public interface n_2 {
}
