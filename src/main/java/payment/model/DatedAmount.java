/*
 * DatedTransfer that carries a single date, keyed as "date".
 */
package payment.model;

import app.model.ApiDate;

public interface DatedAmount extends DatedTransfer {

    String DATE = "date";

    ApiDate getDate();
}
