package com.evnorix.nedbank.roa;

import androidx.appcompat.app.i_2;
import androidx.appcompat.app.t_2;
import androidx.appcompat.widget.t0_2;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;

public class NedbankApplication extends MultiDexApplication {
    static {
        // Reading these static fields makes sure the AppCompat classes are initialized early.
        t_2.a_2 delegateValue = i_2.b;
        int widgetValue = t0_2.a;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this);
    }
}
