/*
 * A single callback that receives the ConnectionResult of a failed connection.
 */
package api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(@NonNull ConnectionResult connectionResult);
}
