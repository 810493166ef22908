// Stand-in for the StartApp ad SDK: plain, it shows no splash ad.
package com.startapp.sdk.adsbase;

public class StartAppAd {
    public static void disableSplash() {
    }
}
