/*
 * Handles the result of a verification request for InternationalVerificationController. On success
 * it copies the verification id from the OTP response onto the owner's beneficiary and marks it
 * valid, while errors go to the handler's default handling.
 */
package app.beneficiaries;

import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import app.cache.CacheKey;
import app.results.ResultHandler;

public final class InternationalVerificationCallback extends ResultHandler.RequestCallback
{

    public final InternationalVerificationController parentController;

    public InternationalVerificationCallback(InternationalVerificationController parentController, ResultHandler handler, CacheKey cacheKey)
    {
        handler.super( cacheKey );
        this.parentController = parentController;
    }

    @Override
    public final void onError(Exception ex)
    {
        super.onError( ex );
    }

    @Override
    public final void onSuccess(Object result)
    {
        OtpResponse response = (OtpResponse) result;
        // The id is copied whatever the response says about an OTP being required.
        this.parentController.owner.beneficiary.setVerificationId( response.getVerificationId() );
        this.parentController.owner.beneficiary.setValid();
    }
}
