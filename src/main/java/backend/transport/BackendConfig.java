/*
 * Immutable value, implemented by AutoValue, carrying the application context, backend name and
 * wall and uptime clocks that a backend is built from.
 */
package backend.transport;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BackendConfig
{
    public abstract Context getApplicationContext();

    @NonNull
    public abstract String getBackendName();

    public abstract time.Clock getWallClock();

    public abstract time.Clock getUptimeClock();
}
