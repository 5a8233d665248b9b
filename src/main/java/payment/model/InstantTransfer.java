/*
 * Flag for whether a transfer is instant, a primitive boolean that is never null.
 */
package payment.model;

import java.io.Serializable;

public interface InstantTransfer extends Serializable {

    String INSTANT = "instant";

    boolean isInstant();
}
