// Stand-in for the support library's Fragment, which the served arouter-api (built before AndroidX) tests with
// instanceof in fragment navigation. No app fragment extends it, so routed fragments get no arguments set.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {}
}
