// Stand-in for the support library's action menu presenter, which it keeps to its own package.
package menus;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class ActionMenuPresenter {
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
}
