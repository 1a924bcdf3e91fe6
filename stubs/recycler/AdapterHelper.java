// Stand-in for the list widget's adapter-update helper, which it keeps to its own package: hands
// out pooled update ops.
package recycler;

import java.util.ArrayDeque;

public class AdapterHelper implements OpCallback {
    public final Pool pool = new Pool();

    public UpdateOp obtainUpdateOp(int cmd, int positionStart, int itemCount, Object payload) {
        UpdateOp op = pool.acquire();
        if (op == null) {
            op = new UpdateOp();
        }
        op.cmd = cmd;
        op.positionStart = positionStart;
        op.itemCount = itemCount;
        op.payload = payload;
        return op;
    }

    public static class Pool {
        public final ArrayDeque<UpdateOp> free = new ArrayDeque<>();

        public UpdateOp acquire() {
            return free.poll();
        }

        public void release(UpdateOp op) {
            // Unbounded, and a repeated op is not refused; the support library's pool throws on
            // one it already holds.
            free.push(op);
        }
    }

    // An update op: cmd 1 add, 2 remove, 4 update, 8 move (itemCount is then the target).
    public static class UpdateOp {
        public int cmd;
        public int positionStart;
        public Object payload;
        public int itemCount;
    }
}
