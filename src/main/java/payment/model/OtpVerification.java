/*
 * Holds a one-time password and a verification id; the id can be set, while the password can only
 * be read or cleared.
 */
package payment.model;

import java.io.Serializable;

public interface OtpVerification extends Serializable {

    String OTP = "otp";
    String VERIFICATION_ID = "verificationId";

    void clearOtp();
    String getOtp();
    String getVerificationId();
    void setVerificationId(String id);
}
