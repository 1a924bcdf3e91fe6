// Stand-in for the list widget's adapter-update helper: hands out pooled update ops.
package androidx.recyclerview.widget;

import java.util.ArrayDeque;

import recycler.OpCallback;

public class a_2 implements OpCallback {
    public final Pool a = new Pool();

    public b_2 h(int cmd, int start, int count, Object payload) {
        b_2 op = a.acquire();
        if (op == null) {
            op = new b_2();
        }
        op.a = cmd;
        op.b = start;
        op.d = count;
        op.c = payload;
        return op;
    }

    public static class Pool {
        public final ArrayDeque<b_2> free = new ArrayDeque<>();

        public b_2 acquire() {
            return free.poll();
        }

        public void c(b_2 op) {
            free.push(op);
        }
    }

    // An update op: a command, b start, d count, c payload.
    public static class b_2 {
        public int a;
        public int b;
        public Object c;
        public int d;
    }
}
