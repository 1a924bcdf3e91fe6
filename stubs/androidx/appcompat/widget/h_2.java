// Stand-in for the support library's action menu presenter.
package androidx.appcompat.widget;

import menus.Presenter;

public class h_2 {
    public androidx.appcompat.view.menu.a_2 f;
    public Presenter.Callback h;
}
