package payment.model;

import java.io.Serializable;

/**
 * Form model holding the account a product application is for. Like EmailContact it declares no
 * getter; implementors name their own "accountNumber" key.
 */
public interface Account extends Serializable {
}
