/*
 * A FeatureMethod that also holds the Builder whose remoteCall FeatureWriteCall.run executes.
 */
package api.connection;

import com.google.android.gms.common.Feature;

public final class BuilderFeatureMethod extends FeatureMethod {
    public final Builder builder;

    public BuilderFeatureMethod(Builder builder, Feature[] featureArr, boolean z) {
        super(featureArr, z);
        this.builder = builder;
    }
}
