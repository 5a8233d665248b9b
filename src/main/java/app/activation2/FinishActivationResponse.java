/*
 * Parsed reply of the finish activation call; every field comes from ActivationResponsePayload,
 * and the class adds none.
 */
package app.activation2;

import activation.model.ActivationResponsePayload;

import com.evnorix.zendroid.webservice.WsResponse;

@SuppressWarnings({"UnusedDeclaration", "MismatchedReadAndWriteOfArray", "RedundantIfStatement"})
public final class FinishActivationResponse
        extends ActivationResponsePayload
        implements WsResponse
{
}
