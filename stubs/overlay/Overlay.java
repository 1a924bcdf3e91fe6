// Stand-in for the support library's view overlay.
package overlay;

import android.view.View;

public interface Overlay {
    void add(View view);

    void remove(View view);
}
