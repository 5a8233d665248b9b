/*
 * DatedTransfer whose date is the end of a range, keyed "dateTo".
 */
package payment.model;

import app.model.ApiDate;

public interface EndDated extends DatedTransfer {

    String DATE_TO = "dateTo";

    ApiDate getDateTo();
}
