/*
 * Serializable marker with no members, extended by the email, phone and notification contact
 * types.
 */
package payment.model;

import java.io.Serializable;

public interface ContactDetails extends Serializable {
}
