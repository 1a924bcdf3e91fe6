// Stand-in for the support library's accessibility node provider (below API 19).
package accessibility;

import app.ui.MultiAdapter;

public class ProviderBase {
    public final MultiAdapter adapter;

    public ProviderBase(MultiAdapter adapter) {
        this.adapter = adapter;
    }
}
