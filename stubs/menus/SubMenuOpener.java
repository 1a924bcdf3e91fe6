// Stand-in for the support library's delayed submenu opener: closes the menu shown after the hovered one.
package menus;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.ui.MultiAdapter;

public class SubMenuOpener implements Runnable {
    public final MenuInfo next;

    public SubMenuOpener(MultiAdapter adapter, MenuInfo next, MenuItem item, MenuBuilder menu) {
        this.next = next;
    }

    @Override
    public void run() {
        // Unlike the support library's opener, this one never opens the hovered item's submenu.
        if (next != null) {
            next.menu.close(false);
        }
    }
}
