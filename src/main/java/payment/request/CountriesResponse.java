/*
 * Response wrapper that maps the "countries" JSON field to a CountryList; the constructor also
 * lets code build one directly.
 */
package payment.request;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class CountriesResponse implements WsResponse, Serializable {

    @SerializedName("countries")
    private CountryList countries;

    /**
     * Stores the given list as it is; a null argument leaves getCountries returning null.
     */
    public CountriesResponse(final CountryList countries) {
        this.countries = countries;
    }

    public CountryList getCountries() {
        return this.countries;
    }
}
