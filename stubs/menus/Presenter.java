// Stand-in for the support library's menu presenter.
package menus;

public interface Presenter {
    interface Callback {
        boolean onOpenSubMenu(androidx.appcompat.view.menu.a_2 subMenu);

        void onCloseMenu(androidx.appcompat.view.menu.a_2 menu, boolean allMenusAreClosing);
    }
}
