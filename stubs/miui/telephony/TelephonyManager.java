// Stand-in for MIUI's vendor telephony API: like a device without it, it reports no IMEI.
package miui.telephony;

public class TelephonyManager {
    private static final TelephonyManager DEFAULT = new TelephonyManager();

    public static TelephonyManager getDefault() {
        return DEFAULT;
    }

    public String getImeiForSlot(int slot) {
        return null;
    }
}
