/*
 * Sends one location API report through a ReportBuilder. LocationReportBuilder fills in the
 * transaction ID, package, app version code and API name, and build() passes that same builder to
 * a LocationReporter. reportSuccess sets the result and reportError sets the error code. Each then
 * stamps the cost time and hands the builder on through two calls.
 */
package location.report;

import com.huawei.hms.location.api.request.BaseLocationReq;
import com.huawei.location.lite.common.report.ReportBuilder;

import location.util.PackageUtils;

public final class LocationReporter {
    public final ReportBuilder reporter;

    public LocationReporter(ReportBuilder builder) {
        this.reporter = builder;
    }

    public final void reportSuccess(String str) {
        reporter.setResult(str);
        reporter.setCostTime();
        com.huawei.location.lite.common.report.a_2.c().e(reporter);
        com.huawei.location.lite.common.report.a_2.c().f(reporter);
        // Only the success path calls setCallTime, and only after the builder has been handed on.
        reporter.setCallTime();
    }

    public final void reportError(String str) {
        reporter.setErrorCode(str);
        reporter.setCostTime();
        com.huawei.location.lite.common.report.a_2.c().e(reporter);
        com.huawei.location.lite.common.report.a_2.c().f(reporter);
    }

    public static final class LocationReportBuilder {
        public final ReportBuilder builder = new ReportBuilder();

        public final LocationReporter build() {
            return new LocationReporter(builder);
        }

        public final void setRequest(BaseLocationReq baseLocationReq) {
            // A null request leaves the transaction ID, package and version code unset.
            if (baseLocationReq != null) {
                builder.setTransactionID(baseLocationReq.getLocTransactionId());
                builder.setPackage(baseLocationReq.getPackageName());
                builder.setCpAppVersion(String.valueOf(PackageUtils.getVersionCode(baseLocationReq.getPackageName())));
            }
        }

        public final void setApiName(String str) {
            builder.setApiName(str);
        }
    }
}
