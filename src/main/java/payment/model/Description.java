/*
 * Serializable marker with no members, extended by the beneficiary and self description types.
 */
package payment.model;

import java.io.Serializable;

public interface Description extends Serializable {
}
