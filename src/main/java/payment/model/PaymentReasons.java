/*
 * Payment reason code and subcode as nullable Integers, each with its string key.
 */
package payment.model;

import java.io.Serializable;

public interface PaymentReasons extends Serializable {

    String PAYMENT_REASON_CODE = "paymentReasonCode";
    String PAYMENT_REASON_SUBCODE = "paymentReasonSubcode";

    Integer getPaymentReasonCode();
    Integer getPaymentReasonSubcode();
}
