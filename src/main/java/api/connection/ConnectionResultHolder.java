/*
 * An immutable pair of a ConnectionResult and an int error code; the constructor passes the result
 * to Checks.checkNotNull before storing it.
 */
package api.connection;

import com.google.android.gms.common.ConnectionResult;

import clientcommon.Checks;

public final class ConnectionResultHolder {
    public final int errorCode;
    public final ConnectionResult connectionResult;

    public ConnectionResultHolder(ConnectionResult connectionResult, int errorCode) {
        Checks.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }
}
