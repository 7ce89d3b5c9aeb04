/*
 * Holds the app's package name and store link, plus checks for network connectivity and tablet
 * screen size.
 */
package com.bravator.chocolaterecipes.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.bravator.chocolaterecipes";
    public static final String PACKAGE_NAME = "com.bravator.chocolaterecipes";
    /**
     * Not final; it is built once, when the class loads, from PACKAGE_NAME.
     */
    public static String WEB_URL = "http://adserver.example/advt/json/advertiseAll?id=" + MobyiUtils.PACKAGE_NAME + "&device=p";

    public static boolean isNetworkConnection(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // if networkInfo is null means not registered to internet
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }

    }
    /**
     * Masking keeps only the size bits, so both large and xlarge screens count as tablets.
     */
    public boolean isTablet(Context context) {
        // A phone reporting SCREENLAYOUT_SIZE_NORMAL makes both checks false; unlike
        // isNetworkConnection, this needs an instance to call.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
