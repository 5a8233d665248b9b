/*
 * Reports screen views and events to Firebase Analytics, tagging each call with identity and
 * device data. Both methods first fetch the customer id and gateway name from the inherited
 * tracker, the device id from the session and the CPU model. They store these as user properties
 * along with the request id and an empty ECertID, and turn collection on before logging. The event
 * path also copies the same values into the event's own parameters. Each method returns this so
 * calls can be chained.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config.SessionController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnorix.nedbanklib.util.CpuInfo;

public final class FirebaseTracker extends AnalyticsTracker {
    public final FirebaseAnalytics analytics;

    public FirebaseTracker(FirebaseAnalytics analytics, SessionController context) {
        super(context);

        this.analytics = analytics;
    }

    @Override
    public final AnalyticsTracker sendEvent(String screenName, @NonNull String categoryName, @NonNull String itemName, String transactionId) {
        String userId = getCustomerIdString();
        String environment = getGatewayName();
        String deviceId = context.getDeviceId();
        String cpuModel = CpuInfo.getCpuModel();

        FirebaseAnalytics analytics = this.analytics;

        // User properties are rewritten on every call, so they carry the latest request id and
        // identity values.
        analytics.setUserProperty("Zenbank_RequestId", transactionId);
        analytics.setUserProperty("uid", userId);
        analytics.setUserProperty("environment", environment);
        analytics.setUserProperty("deviceId", deviceId);
        analytics.setUserProperty("CPU", cpuModel);
        analytics.setUserProperty("ECertID", "");
        analytics.setAnalyticsCollectionEnabled(true);


        // A null screenName skips the screen_view entirely, while an empty one is still logged
        // under placeholder text so the event isn't sent blank.
        if (screenName != null) {
            Bundle params = new Bundle();

            if (TextUtils.isEmpty(screenName)) {
                screenName = "screenName was empty";
            }

            params.putString("screen_name", screenName);
            params.putString("screen_class", screenName);
            analytics.logEvent("screen_view", params);
        }

        Bundle params = new Bundle();

        params.putString("item_category", categoryName);
        params.putString("item_id", itemName);
        params.putString("USER_ID_PARAM", userId);
        params.putString("ENVIRONMENT_PARAM", environment);
        params.putString("DEVICE_ID_PARAM", deviceId);
        params.putString("CPU_PARAM", cpuModel);
        params.putString("ECERTID_SERIAL_PARAM", "");

        // UUID_PARAM is added only when there is a transaction id; otherwise the Bundle lacks the
        // key.
        if (transactionId != null) {
            params.putString("UUID_PARAM", transactionId);
        }

        analytics.logEvent("event", params);

        return this;
    }

    @Override
    public final AnalyticsTracker sendScreen(String activityName, String transactionId) {
        String userId = getCustomerIdString();
        String environment = getGatewayName();
        String deviceId = context.getDeviceId();
        String cpuModel = CpuInfo.getCpuModel();

        FirebaseAnalytics analytics = this.analytics;

        analytics.setUserProperty("Zenbank_RequestId", transactionId);
        analytics.setUserProperty("uid", userId);
        analytics.setUserProperty("environment", environment);
        analytics.setUserProperty("deviceId", deviceId);
        analytics.setUserProperty("CPU", cpuModel);
        analytics.setUserProperty("ECertID", "");
        analytics.setAnalyticsCollectionEnabled(true);

        Bundle params = new Bundle();

        // Unlike sendEvent, a null name is not skipped here: it also gets the placeholder, since
        // isEmpty is true for null.
        if (TextUtils.isEmpty(activityName)) {
            activityName = "screenName was empty";
        }

        params.putString("screen_name", activityName);
        params.putString("screen_class", activityName);


        analytics.logEvent("screen_view", params);

        return this;
    }
}
