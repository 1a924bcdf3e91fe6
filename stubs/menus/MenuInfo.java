// Stand-in for the support library's shown-menu record.
package menus;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuInfo {
    public MenuBuilder menu;
}
