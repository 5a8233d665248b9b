/*
 * Holds the features a call needs and whether missing ones should auto-resolve; the nested Builder
 * carries the RemoteCall to run.
 */
package api.connection;

import com.google.android.gms.common.Feature;

public abstract class FeatureMethod<A, ResultT> {
    public final Feature[] features;
    public final boolean autoResolve;

    public FeatureMethod(Feature[] featureArr, boolean z) {
        this.features = featureArr;
        // autoResolve stays false whenever featureArr is null, whatever z is.
        this.autoResolve = featureArr != null && z;
    }

    public static final class Builder<A, ResultT> {
        public RemoteCall remoteCall;
    }
}
