/*
 * Continues adding an international beneficiary once its OTP check returns. It marks the request
 * valid and keeps a verification id only when an OTP is required. It then sends
 * VerifyBeneficiaryRequest with a ConfirmationListener for the same owner.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import beneficiary.AddInternationalBeneficiaryRequest;

public final class VerificationCallback extends ChildControllers.LoadObserver
{

	@NonNull public final BeneficiaryEditController owner;

	public VerificationCallback( @NonNull final BeneficiaryEditController owner, @NonNull final ChildControllers children, @NonNull final ResultHolder< OtpResponse > value )
	{
		children.super( value );
		this.owner = owner;
	}

	@Override
	public final void onSuccess( @Nullable final Object response )
	{
		final OtpResponse otpResponse = (OtpResponse) response;
		( (AddInternationalBeneficiaryRequest) owner.beneficiary ).setValid();
		// Boolean.TRUE.equals treats a null flag like false, so in that case the id is cleared to
		// null.
		if( Boolean.TRUE.equals( otpResponse.getOtpRequired() ) )
		{
			owner.beneficiary.setVerificationId( otpResponse.getVerificationId() );
		}
		else
		{
			owner.beneficiary.setVerificationId( null );
		}
		// The request is sent after the id is set or cleared, and is built from the same
		// beneficiary, cast to AddInternationalBeneficiaryRequest as above.
		new VerifyBeneficiaryRequest( owner.getContext(), (AddInternationalBeneficiaryRequest) owner.beneficiary ).send( new ConfirmationListener( owner ) );
	}
}
