/*
 * Marks a web-service response that carries an activation token.
 */
package activation;

import activation2.ActivationToken;

import com.evnorix.zendroid.webservice.WsResponse;

public interface ActivationTokenSource extends WsResponse {
    ActivationToken getActivationToken();
}
