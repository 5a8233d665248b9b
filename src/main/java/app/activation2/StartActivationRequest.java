/*
 * Describes the POST that starts activation; unlike the later steps, it is neither encrypted nor
 * throttled. Subclasses supply the URL base and the payload fields, and the reply parses into
 * StartActivationResponse.
 */
package app.activation2;

import activation.model.StartActivationPayload;

import com.evnorix.zendroid.webservice.JsonRequest;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public abstract class StartActivationRequest
        extends StartActivationPayload
        implements JsonRequest<StartActivationResponse>
{
    public abstract String getUrlBase();

    // Request

    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public String getUrl() { return getUrlBase() + "/activation/start"; }

    // Response

    @Override public Class<StartActivationResponse> getResponseClass() { return StartActivationResponse.class; }
}
