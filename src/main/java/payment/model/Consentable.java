/*
 * Exposes a consent flag as a Boolean, so it can also be null.
 */
package payment.model;

import java.io.Serializable;

public interface Consentable extends Serializable {

    String CONSENT = "consent";

    Boolean getConsent();
}
