// Stand-in for the support library's menu hover listener: g on enter, k on exit.
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface j1 {
    void g(androidx.appcompat.view.menu.a_2 menu, MenuItem item);

    void k(androidx.appcompat.view.menu.a_2 menu, MenuItem item);
}
