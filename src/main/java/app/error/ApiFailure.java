/*
 * Failure carrying a message and a numeric code wrapped in an ErrorCode.
 */
package app.error;

import app.analytics2.AnalyticsConfigBase;

public final class ApiFailure
extends AnalyticsConfigBase {
    /**
     * Marked transient, so Java serialization skips it.
     */
    public final transient ErrorCode error;

    public ApiFailure(long code, String message) {
        super(message);
        this.error = new ErrorCode(code);
    }
}
