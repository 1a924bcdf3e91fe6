// Stand-in for the support library's shown-menu record.
package menus;

public class MenuInfo {
    public androidx.appcompat.view.menu.a_2 menu;
}
