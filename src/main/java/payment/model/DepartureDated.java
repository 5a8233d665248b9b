/*
 * DatedTransfer whose date is the departure date, keyed "departureDate".
 */
package payment.model;

import app.model.ApiDate;

public interface DepartureDated extends DatedTransfer {

    String DEPARTURE_DATE = "departureDate";

    ApiDate getDepartureDate();
}
