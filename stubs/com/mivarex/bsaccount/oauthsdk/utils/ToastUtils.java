// Stand-in for the BS account OAuth SDK's ToastUtils: a short android.widget.Toast.
package com.mivarex.bsaccount.oauthsdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
