/*
 * At process start, initialises and starts AppsFlyer attribution after the multidex base setup
 * that runs in super.onCreate.
 */
package com.evnorix.nedbank.roa;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;

public class NedbankApplication extends MultiDexApplication {
    static {
        // Reading these static fields makes sure the AppCompat classes are initialized early.
        int delegateValue = AppCompatDelegate.getDefaultNightMode();
        boolean widgetValue = VectorEnabledTintResources.shouldBeUsed();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Debug logging is off before init, so the SDK's setup is not logged verbosely.
        AppsFlyerLib.getInstance().setDebugLog(false);
        // The null listener registers no conversion-data callback; start must follow init.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this);
    }
}
