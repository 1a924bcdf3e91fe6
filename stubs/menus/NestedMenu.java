// Stand-in for the support library's submenu: a menu with a parent.
package menus;

public class NestedMenu extends androidx.appcompat.view.menu.a_2 {
    public final androidx.appcompat.view.menu.a_2 parent;

    public NestedMenu(androidx.appcompat.view.menu.a_2 parent) {
        this.parent = parent;
    }

    @Override
    public androidx.appcompat.view.menu.a_2 k() {
        return parent.k();
    }
}
