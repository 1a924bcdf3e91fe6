// Stand-in for the support library's accessibility node provider (API 19 to 25).
package accessibility;

import app.ui.MultiAdapter;

public class ProviderApi19 extends ProviderBase {
    public ProviderApi19(MultiAdapter adapter) {
        super(adapter);
    }
}
