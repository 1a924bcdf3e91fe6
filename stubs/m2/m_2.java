// Stand-in for the JSON library's type adapter.
package m2;

public abstract class m_2 {
    // The null-safe form of this adapter.
    public m_2 a() {
        return new NullSafe(this);
    }

    public static class NullSafe extends m_2 {
        public final m_2 wrapped;

        public NullSafe(m_2 wrapped) {
            this.wrapped = wrapped;
        }
    }
}
