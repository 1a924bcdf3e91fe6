// Stand-in for the support library's delayed submenu opener: closes the menu shown after the hovered one.
package menus;

import android.view.MenuItem;

import app.ui.MultiAdapter;

public class SubMenuOpener implements Runnable {
    public final MenuInfo next;

    public SubMenuOpener(MultiAdapter adapter, MenuInfo next, MenuItem item, androidx.appcompat.view.menu.a_2 menu) {
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.c(false);
        }
    }
}
