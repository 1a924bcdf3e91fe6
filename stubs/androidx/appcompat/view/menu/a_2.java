// Stand-in for the support library's menu.
package androidx.appcompat.view.menu;

public class a_2 {
    public boolean closed;

    // The root menu.
    public a_2 k() {
        return this;
    }

    public void c(boolean closeAllMenus) {
        closed = true;
    }
}
