// Stand-in for the support library's received-content payload.
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class ContentPayload {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    public ContentPayload(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    public ContentPayload(ContentPayload other) {
        this.clip = other.clip;
        this.source = other.source;
        this.linkUri = other.linkUri;
        this.extras = other.extras;
    }
}
