// Stand-in for the support library's cascading menu popup.
package menus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingPopup {
    public Handler handler = new Handler(Looper.getMainLooper());
    // MenuInfo of each menu shown, in order.
    public List showingMenus = new ArrayList();
}
