/*
 * A BasePendingResult of Status that passes null to its parent constructor; its a override returns
 * the given status unchanged.
 */
package api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult<Status> {
    public StatusPendingResult() {
        super(null);
    }

    @Override
    @NonNull
    public final Status a(@NonNull Status status) {
        return status;
    }
}
