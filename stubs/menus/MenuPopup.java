// Stand-in for the support library's menu popup.
package menus;

public class MenuPopup {
}
