/*
 * Transfer destination country, readable as a string and settable as a Country object, alongside a
 * currency symbol.
 */
package payment.model;

import com.evnorix.nedbank.roa.ws.model.transfer.Country;

import java.io.Serializable;

public interface BankCountryTransfer extends Serializable {

    String TO_BANK_COUNTRY = "toBankCountry";
    String CURRENCY_SYMBOL2 = "currencySymbol";

    String getToBankCountry();
    void setSelectedCountry(Country country);
    Country getSelectedCountry();
    String getCurrencySymbol();

}
