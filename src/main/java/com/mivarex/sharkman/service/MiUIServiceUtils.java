/*
 * Static pass-throughs that record and read, through PreferencesUtils, whether the wallpaper
 * service is running.
 */
package com.mivarex.sharkman.service;

import com.mivarex.sharkman.datasource.sp.PreferencesUtils;

public class MiUIServiceUtils {


    public static void setWallpaperServiceStatus(boolean isRunning) {
        PreferencesUtils.INSTANCE.setWallpaperServiceRunning(isRunning);
    }

    public static boolean getWallpaperServiceStatus() {
        return PreferencesUtils.INSTANCE.spWallpaperServiceStatus();
    }
}
