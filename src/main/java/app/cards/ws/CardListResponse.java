/*
 * Response type for the countries request: a country list that is also a WsResponse, with an empty
 * constructor and one that hands a country collection to the parent list.
 */
package app.cards.ws;

import java.util.Collection;

import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbank.roa.ws.model.card.CountryList;
import com.evnorix.zendroid.webservice.WsResponse;

public final class CardListResponse extends CountryList implements WsResponse {
    public CardListResponse() {
    }

    public CardListResponse(Collection<? extends Country> countries) {
        super(countries);
    }
}
