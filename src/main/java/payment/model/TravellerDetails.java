/*
 * Traveller name, surname, passport number and passport country, plus a nullable flag for paying
 * on behalf of a third party. Each value has a string key that matches its getter.
 */
package payment.model;

import java.io.Serializable;

public interface TravellerDetails extends Serializable {

    String TRAVELLER_NAME = "travellerName";
    String TRAVELLER_SURNAME = "travellerSurname";
    String PASSPORT_NUMBER = "passportNumber";
    String PASSPORT_COUNTRY = "passportCountry";
    String PAYING_ON_BEHALF_THIRD_PARTY = "payingOnBehalfThirdParty";

    String getPassportCountry();
    String getPassportNumber();
    String getTravellerName();
    String getTravellerSurname();
    Boolean getPayingOnBehalfThirdParty();
}
