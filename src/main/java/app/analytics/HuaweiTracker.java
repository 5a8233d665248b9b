/*
 * Reports screens and events to Huawei HMS Analytics with the same identity and device data as the
 * Firebase tracker. These are stored as user profile values on every call, with collection
 * switched on. Screens are marked with pageStart, using one name for both page name and class.
 * Events are sent with onEvent and carry the category, item and identity parameters. Each method
 * returns this for chaining.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.config.SessionController;

import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.evnorix.nedbanklib.util.CpuInfo;

public final class HuaweiTracker extends AnalyticsTracker {
    public final HiAnalyticsInstance analytics;

    public HuaweiTracker(HiAnalyticsInstance analytics, SessionController context) {
        super(context);

        this.analytics = analytics;
    }

    @Override
    public final AnalyticsTracker sendEvent(String screenName, @NonNull String categoryName, @NonNull String itemName, String transactionId) {
        String userId = getCustomerIdString();
        String environment = getGatewayName();
        String deviceId = context.getDeviceId();
        String cpuModel = CpuInfo.getCpuModel();

        HiAnalyticsInstance analytics = this.analytics;

        analytics.setUserProfile("Zenbank_RequestId", transactionId);
        analytics.setUserProfile("uid", userId);
        analytics.setUserProfile("environment", environment);
        analytics.setUserProfile("deviceId", deviceId);
        analytics.setUserProfile("CPU", cpuModel);
        analytics.setUserProfile("ECertID", "");
        analytics.setAnalyticsEnabled(true);

        // Only a null screenName skips pageStart; an empty one is passed on unchanged, with no
        // placeholder as in the Firebase tracker.
        if (screenName != null) {
            analytics.pageStart(screenName, screenName);
        }

        Bundle params = new Bundle();

        params.putString("item_category", categoryName);
        params.putString("item_id", itemName);
        params.putString("USER_ID_PARAM", userId);
        params.putString("ENVIRONMENT_PARAM", environment);
        params.putString("DEVICE_ID_PARAM", deviceId);
        params.putString("CPU_PARAM", cpuModel);
        params.putString("ECERTID_SERIAL_PARAM", "");

        // The transaction id goes into the event only when it is non-null, while the profile value
        // above is set either way.
        if (transactionId != null) {
            params.putString("UUID_PARAM", transactionId);
        }

        analytics.onEvent("event", params);

        return this;
    }

    @Override
    public final AnalyticsTracker sendScreen(String activityName, String transactionId) {
        String userId = getCustomerIdString();
        String environment = getGatewayName();
        String deviceId = context.getDeviceId();
        String cpuModel = CpuInfo.getCpuModel();

        HiAnalyticsInstance analytics = this.analytics;

        analytics.setUserProfile("Zenbank_RequestId", transactionId);
        analytics.setUserProfile("uid", userId);
        analytics.setUserProfile("environment", environment);
        analytics.setUserProfile("deviceId", deviceId);
        analytics.setUserProfile("CPU", cpuModel);
        analytics.setUserProfile("ECertID", "");
        analytics.setAnalyticsEnabled(true);

        // sendScreen only marks the page and sends no onEvent; activityName is passed unchecked,
        // including null or empty.
        analytics.pageStart(activityName, activityName);

        return this;
    }
}
