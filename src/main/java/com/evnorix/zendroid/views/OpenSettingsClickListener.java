/*
 * Click handler that opens the system app-details settings page for this app's package.
 */
package com.evnorix.zendroid.views;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.context.ActivityContext;

import com.evnorix.zendroid.android.ZenActivity;

public final class OpenSettingsClickListener implements View.OnClickListener
{
    public final ActivityContext activityContext;

    public OpenSettingsClickListener(ActivityContext activityContext)
    {
        this.activityContext = activityContext;
    }

    @Override
    public final void onClick(View v)
    {
        // The activity context must wrap a ZenActivity, or this cast fails.
        ZenActivity ctx = (ZenActivity) activityContext.context;
        String packageName = ctx.getPackageName();
        Uri packageUri = Uri.fromParts("package", packageName, null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        // NEW_TASK starts the settings page in its own task. NO_HISTORY keeps it off the back
        // stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        ctx.startActivity(intent);
    }
}
