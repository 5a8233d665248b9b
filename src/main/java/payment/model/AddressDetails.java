/*
 * Read access to a residential and postal address plus gender, each with a string key matching its
 * getter name. Only gender, province and postal province can be written back through this
 * interface; the other values are read-only here.
 */
package payment.model;

import java.io.Serializable;

public interface AddressDetails extends Serializable {

    String ADDRESS_LINE_1 = "addressLine1";
    String SUBURB = "suburb";
    String CITY = "city";
    String PROVINCE = "province";
    String POSTAL_ADDRESS_LINE_1 = "postalAddressLine1";
    String POSTAL_ADDRESS_CITY = "postalAddressCity";
    String POSTAL_ADDRESS_PROVINCE = "postalAddressProvince";
    String GENDER = "gender";

    String getAddressLine1();
    String getSuburb();
    String getCity();
    String getProvince();
    String getPostalAddressLine1();
    String getPostalAddressCity();
    String getPostalAddressProvince();
    String getGender();
    void setGender(String g);
    void setProvince(String p);
    void setPostalAddressProvince(String pap);
}
