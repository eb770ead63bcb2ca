/*
 * Application subclass that, at process start, calls o.o with this application and then
 * initialises interstitial ads.
 */
package com.welvevia.language.translate.online;

import androidx.multidex.MultiDexApplication;

import app.menu.callbacks.InterstitialAdManager;

import c.b.b.a.a.o;

public class AppClas extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        o.o(this);

        InterstitialAdManager.initAds(this);
    }
}
