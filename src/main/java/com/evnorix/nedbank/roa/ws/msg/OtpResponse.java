package com.evnorix.nedbank.roa.ws.msg;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

/**
 * The OTP (One Time PIN) response.
 */
public class OtpResponse implements WsResponse
{
  /** Indicates whether OTP is required. */
  @SerializedName("otpRequired")
  protected Boolean otpRequired;

  /** The OTP verification ID. */
  @SerializedName("verificationId")
  protected String verificationId;

  /**
   * @return true indicates that the OTP input should be prompted to the user.
   */
  public Boolean getOtpRequired()
  {
    // Boxed Boolean, so it is null when the service omits "otpRequired"; unboxing it directly can
    // throw.
    return otpRequired;
  }

  /**
   * @return the OTP identifier.
   */
  public String getVerificationId()
  {
    return verificationId;
  }
}
