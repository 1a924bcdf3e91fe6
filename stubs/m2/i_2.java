// Stand-in for the JSON library's built-in type adapters, one per kind.
package m2;

public class i_2 extends m_2 {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }
}
