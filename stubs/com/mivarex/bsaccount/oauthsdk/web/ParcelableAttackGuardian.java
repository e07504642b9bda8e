// Stand-in for the BS account OAuth SDK's ParcelableAttackGuardian: rejects an intent whose extras cannot
// be unparcelled.
package com.mivarex.bsaccount.oauthsdk.web;

import android.app.Activity;
import android.content.Intent;

public class ParcelableAttackGuardian {

    public boolean safeCheck(Activity activity) {
        Intent intent = activity.getIntent();
        try {
            // reading any extra unparcels them all
            if (intent != null) intent.getStringExtra("");
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
