// Stand-in for the JSON library's constructor source.
package androidx.lifecycle;

public class m_2 {
}
