/*
 * Parsed start activation reply with the server certificate data; it also throttles the next step,
 * making it wait the activation token's delay after the response time.
 */
package app.activation2;

import activation.ActivationTokenSource;
import activation.model.ServerCertificatePayload;

import com.evnorix.zendroid.webservice.RequestThrottle;
import com.evnorix.zendroid.webservice.WsResponse;

@SuppressWarnings({"UnusedDeclaration", "MismatchedReadAndWriteOfArray", "RedundantIfStatement"})
public final class StartActivationResponse
        extends ServerCertificatePayload
        implements WsResponse, RequestThrottle, ActivationTokenSource
{
    private transient long waitUntil;

    @Override public long getWaitTime() { return waitUntil; }
    // A 2 second delay after a response at 500,000 gives a wait time of 502,000.
    @Override public void markResponseTime(long responseTime) { waitUntil = responseTime + getActivationToken().getDelaySeconds() * 1000; }
}
