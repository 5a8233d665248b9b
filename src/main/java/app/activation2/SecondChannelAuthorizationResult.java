/*
 * Parsed second channel authorization reply that also throttles the next request: markResponseTime
 * sets a deadline and getWaitTime returns it.
 */
package app.activation2;

import activation.ActivationTokenSource;
import activation.model.TokenAuthenticationData;

import com.evnorix.zendroid.webservice.RequestThrottle;
import com.evnorix.zendroid.webservice.WsResponse;

@SuppressWarnings({"UnusedDeclaration", "MismatchedReadAndWriteOfArray", "RedundantIfStatement"})
public class SecondChannelAuthorizationResult
        extends TokenAuthenticationData
        implements WsResponse, RequestThrottle, ActivationTokenSource
{
    private transient long waitUntil;

    @Override public long getWaitTime() { return waitUntil; }
    // Delay seconds become milliseconds, so a response at 1,000,000 with a 5 second delay gives
    // 1,005,000; the reply must contain an activation token.
    @Override public void markResponseTime(long responseTime) { waitUntil = responseTime + getActivationToken().getDelaySeconds() * 1000; }
}
