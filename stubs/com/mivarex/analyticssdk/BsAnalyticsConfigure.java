// Stand-in for the in-house analytics SDK's configuration: one instance whose setters are no-ops.
package com.mivarex.analyticssdk;

import android.content.Context;

public class BsAnalyticsConfigure {
    private static final BsAnalyticsConfigure INSTANCE = new BsAnalyticsConfigure();

    public static BsAnalyticsConfigure getInstance(Context context) {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setHasUserProtocal(boolean has) {
    }

    public void setTrackEnable(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setPageAutoTrackEnable(boolean enable) {
    }

    public void setWidgetAutoTrackEnable(boolean enable) {
    }
}
