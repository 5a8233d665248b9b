/*
 * Reply for the cards-by-account request: Gson fills the private field from the JSON key cards,
 * and it stays null if that key is absent.
 */
package app.cards.ws;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.card.CardList;
import com.evnorix.zendroid.webservice.WsResponse;

public final class CardsResponse implements WsResponse {
    @SerializedName("cards")
    private CardList cards;

    public CardList getCards() {
        return cards;
    }
}
