/* Stand-in for the Facebook Audience Network SDK's AdSettings: no autoplay, test devices ignored. */
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static boolean isVideoAutoplay() {
        return false;
    }

    public static boolean isVideoAutoplayOnMobile() {
        return false;
    }

    public static void addTestDevice(String deviceHash) {
    }
}
