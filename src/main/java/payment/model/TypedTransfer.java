/*
 * Recipient type of a transfer, kept under the generic "type" key.
 */
package payment.model;

import com.evnorix.nedbank.roa.ws.model.RecipientType;

import java.io.Serializable;

public interface TypedTransfer extends Serializable {

    String TYPE = "type";

    RecipientType getRecipientType();
}
