/* Stand-in for the StartApp SDK's SplashConfig: chained splash settings; no splash is ever shown. */
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme {
        OCEAN
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }
}
