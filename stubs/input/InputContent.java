// Stand-in for the support library's input content info.
package input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContent {
    Uri getContentUri();

    Uri getLinkUri();

    ClipDescription getDescription();

    void requestPermission();

    Object getInfo();
}
