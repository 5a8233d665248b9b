package payment.model;

import java.io.Serializable;

/**
 * Marker for models that carry a date.
 */
public interface DatedTransfer extends Serializable {
}
