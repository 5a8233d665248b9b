/*
 * Response model used by every payment request here, adding payment-specific fields on top of
 * OtpResponse. Gson fills each field from the key named in its SerializedName, so renaming a Java
 * field does not change the JSON key it reads. A key missing from the reply leaves its field null,
 * and every getter except getVoucherCodes passes that null through.
 */
package payment.request;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class PaymentResponse extends OtpResponse {

  @SerializedName("accountHolderInformation") private String accountHolderInformation;
  @SerializedName("amountInArrears") private BigDecimal amountInArrears;
  @SerializedName("bnfReferenceNumber") private String bnfReferenceNumber;
  @SerializedName("paymentReference") private String paymentReference;
  @SerializedName("validateResponses") private List<ValidateResponse> validateResponses;
  @SerializedName("voucherCode") private String voucherCode;
  @SerializedName("voucherCodes") private List<String> voucherCodes;
  @SerializedName("warningLocKey") private String warningLocKey;
  @SerializedName("warningMsg") private String warningMsg;

  public String getAccountHolderInformation() {
    return accountHolderInformation;
  }

  public BigDecimal getAmountInArrears() {
    return amountInArrears;
  }

  public String getBnfReferenceNumber() {
    return bnfReferenceNumber;
  }

  public String getPaymentReference() {
    return paymentReference;
  }

  public List<ValidateResponse> getValidateResponses() {
    return validateResponses;
  }

  public String getVoucherCode() {
    return voucherCode;
  }

  /**
   * Stores an empty ArrayList the first time when the reply had no voucherCodes, so callers always
   * get a non-null list and later calls return that same list.
   */
  public List<String> getVoucherCodes() {
    if (voucherCodes == null) {
      voucherCodes = new ArrayList<>();
    }

    return voucherCodes;
  }

  public String getWarningLocKey() {
    return warningLocKey;
  }

  public String getWarningMsg() {
    return warningMsg;
  }
}
