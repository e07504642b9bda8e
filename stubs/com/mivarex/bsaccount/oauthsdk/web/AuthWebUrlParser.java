// Stand-in for the BS account OAuth SDK's AuthWebUrlParser: reads the authorization result from a redirect URL.
package com.mivarex.bsaccount.oauthsdk.web;

import android.net.Uri;
import android.os.Bundle;

public class AuthWebUrlParser {

    /**
     * A Bundle of the URL's query parameters (errCode as an int, 0 if absent or not a number) when
     * the URL carries a "code"; otherwise null.
     */
    public static Bundle parse(String url) {
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical() || uri.getQueryParameter("code") == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        int errCode = 0;
        try {
            errCode = Integer.parseInt(uri.getQueryParameter("errCode"));
        } catch (NumberFormatException e) {
            // absent or not a number
        }
        bundle.putInt("errCode", errCode);
        return bundle;
    }
}
