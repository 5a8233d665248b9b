/*
 * DatedTransfer whose date is the repeat end date, keyed "repeatEndDate".
 */
package payment.model;

import app.model.ApiDate;

public interface RepeatEndDated extends DatedTransfer {

    String REPEAT_END_DATE = "repeatEndDate";

    ApiDate getRepeatEndDate();
}
