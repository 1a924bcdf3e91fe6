// Stand-in for the support library's accessibility node provider (API 26 and up).
package accessibility;

import app.ui.MultiAdapter;

public class ProviderApi26 extends ProviderApi19 {
    public ProviderApi26(MultiAdapter adapter) {
        super(adapter);
    }
}
