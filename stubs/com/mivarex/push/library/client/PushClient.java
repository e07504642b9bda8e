// Stand-in for the push SDK's client facade: registration goes through PushMiniClient, which
// hands it to the outside push service.
package com.mivarex.push.library.client;

import android.content.Context;

import com.mivarex.push.library.client.mini.PushMiniClient;

public class PushClient {
    private final IPushClient client = new PushMiniClient();

    public void register(Context context, String appID, String appKey) {
        client.register(context, appID, appKey);
    }
}
