/*
 * Customer name, business name, gender and address, with a string key per field, plus refresh and
 * reset operations. Gender is returned as a Gender value, unlike the string form in
 * AddressDetails.
 */
package payment.model;

import com.evnorix.nedbank.roa.ws.model.Gender;

import java.io.Serializable;

public interface CustomerDetails extends Serializable {

    String FIRST_NAME = "firstName";
    String LAST_NAME = "lastName";
    String GENDER = "gender";
    String ADDRESS = "address";
    String CITY = "city";
    String COUNTRY = "country";
    String BUSINESS_NAME = "businessName";

    void refresh();
    void reset();

    String getAddress();
    String getCity();
    String getFirstName();
    Gender getGender();
    String getLastName();
    String getCountry();
    String getBusinessName();
}
