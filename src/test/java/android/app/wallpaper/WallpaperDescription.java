/*
 * Parcelable with no state: writeToParcel writes nothing, and CREATOR reads nothing back and
 * returns a new empty instance, so any parcel round trip gives a blank object.
 */
package android.app.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/** Robolectric 4.18.1's wallpaper shadow names this API 36 class, which android-all 15 lacks. */
public final class WallpaperDescription implements Parcelable {
    public static final Creator<WallpaperDescription> CREATOR = new Creator<WallpaperDescription>() {
        @Override
        public WallpaperDescription createFromParcel(Parcel in) {
            return new WallpaperDescription();
        }

        @Override
        public WallpaperDescription[] newArray(int size) {
            return new WallpaperDescription[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
