package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * /v1/client/cards/… and /v1/client/country: the client's cards (client.json "cards", each with the
 * account it belongs to) and what the card settings change in them: freeze and unfreeze, cancel
 * (lost or stolen), the ATM limit, a new card in place of one, the contactless and online-purchase
 * switches and travel notices (kept with the card as "travelNotices"). The card number names the
 * card in every request; a change shows in the next card list.
 */
final class CardsArea {

    /** ApiDate on the wire (the app's TimeFormat), e.g. 2026-12-20T00:00:00.000+0200. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private final Bank bank;

    CardsArea(Bank bank, Router router) {
        this.bank = bank;
        router.add("GET", "/v1/client/cards", this::cards);
        router.add("GET", "/v1/client/cards/{account}", this::cards);
        router.add("PUT", "/v1/client/cards/freeze", this::freeze);
        router.add("PUT", "/v1/client/cards/cancel", this::cancel);
        router.add("PUT", "/v1/client/cards/limit", this::limit);
        router.add("PUT", "/v1/client/cards/order", this::order);
        router.add("PUT", "/v1/client/cards/contactless", call -> toggle(call, "canContactless", "contactlessStatus"));
        router.add("PUT", "/v1/client/cards/onlinepurchases", call -> toggle(call, "canOnlinePurchases", "onlinePurchasesStatus"));
        router.add("POST", "/v1/client/cards/travel", this::travel);
        router.add("GET", "/v1/client/country", this::countries);
    }

    /** {cards: [CardDetails]}: all the client's cards, or those of the account in the path. */
    private Reply cards(Call call) {
        String account = call.params.get("account");
        if (account != null && !ownsAccount(account)) {
            throw GatewayError.notFound("account.not_found", "No such account: " + account);
        }
        JsonArray cards = new JsonArray();
        for (JsonElement card : bank.client.cards) {
            if (account == null || account.equals(text(card.getAsJsonObject(), "accountNumber"))) {
                cards.add(card);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("cards", cards);
        return Reply.json(reply);
    }

    /** {cardNumber, freeze}: a frozen card is refused everywhere until it is unfrozen. */
    private Reply freeze(Call call) {
        JsonObject body = Wire.parse(call.body);
        JsonObject card = usableCard(body);
        if (!body.has("freeze") || body.get("freeze").isJsonNull()) {
            throw GatewayError.badRequest("request.invalid", "freeze is missing.");
        }
        boolean freeze = body.get("freeze").getAsBoolean();
        if (!flag(card, freeze ? "canFreeze" : "canUnfreeze", false)) {
            throw new GatewayError(409, freeze ? "cards.freeze.not_allowed" : "cards.unfreeze.not_allowed",
                    freeze ? "This card cannot be frozen." : "This card is not frozen.", null);
        }
        card.addProperty("frozen", freeze);
        card.addProperty("canFreeze", !freeze);
        card.addProperty("canUnfreeze", freeze);
        Gateway.log("card " + text(card, "cardNumber") + (freeze ? " frozen" : " unfrozen"));
        return Reply.json(new JsonObject());
    }

    /** {cardNumber, reason: LOST|STOLEN}: the card is stopped for good; a new one can be ordered. */
    private Reply cancel(Call call) {
        JsonObject body = Wire.parse(call.body);
        JsonObject card = usableCard(body);
        String reason = text(body, "reason");
        if (!"LOST".equals(reason) && !"STOLEN".equals(reason)) {
            throw GatewayError.badRequest("cards.cancel.reason", "Say whether the card was lost or stolen.");
        }
        if (!flag(card, "canBlock", false)) {
            throw new GatewayError(409, "cards.cancel.not_allowed", "This card cannot be cancelled.", null);
        }
        block(card);
        card.addProperty("canReplace", true);
        card.addProperty("cancelReason", reason);
        Gateway.log("card " + text(card, "cardNumber") + " cancelled: " + reason);
        return Reply.json(new JsonObject());
    }

    /** {cardNumber, limit}: a whole amount within the card's minAtmLimit and maxAtmLimit. */
    private Reply limit(Call call) {
        JsonObject body = Wire.parse(call.body);
        JsonObject card = usableCard(body);
        if (!flag(card, "canChangeLimit", false)) {
            throw new GatewayError(409, "cards.limit.not_allowed", "The ATM limit of this card cannot be changed.", null);
        }
        JsonElement limit = body.get("limit");
        if (limit == null || limit.isJsonNull()) {
            throw GatewayError.badRequest("cards.limit.missing", "Enter the new ATM limit.");
        }
        BigDecimal value = limit.getAsBigDecimal();
        BigDecimal min = card.get("minAtmLimit").getAsBigDecimal();
        BigDecimal max = card.get("maxAtmLimit").getAsBigDecimal();
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new GatewayError(400, "cards.limit.range", "The ATM limit must be from " + min.toPlainString()
                    + " to " + max.toPlainString() + ".", null, min.toPlainString(), max.toPlainString());
        }
        card.addProperty("atmLimit", value);
        return Reply.json(new JsonObject());
    }

    /**
     * {cardNumber, consent}: with the client's consent, a new card of the same kind for the same
     * account takes the place of this one, which is stopped; the new card is collected the way the
     * old one was (cardSource).
     */
    private Reply order(Call call) {
        JsonObject body = Wire.parse(call.body);
        JsonObject card = card(body);
        if (!flag(body, "consent", false)) {
            throw GatewayError.badRequest("cards.order.consent", "Agree to the fee and terms to order a new card.");
        }
        if (!flag(card, "canReplace", false)) {
            throw new GatewayError(409, "cards.order.not_allowed", "A new card cannot be ordered for this card.", null);
        }
        JsonObject replacement = card.deepCopy();
        long id = 0;
        for (JsonElement other : bank.client.cards) {
            id = Math.max(id, other.getAsJsonObject().get("id").getAsLong());
        }
        String number = text(card, "cardNumber");
        String lastFour = String.format("%04d", (Integer.parseInt(number.substring(number.length() - 4)) + 1111) % 10000);
        replacement.addProperty("id", id + 1);
        replacement.addProperty("cardNumber", number.substring(0, number.length() - 4) + lastFour);
        replacement.addProperty("expiry", LocalDate.now().plusYears(4).format(DateTimeFormatter.ofPattern("MM/yy")));
        for (String ability : new String[]{"canBlock", "canFreeze", "canChangeLimit", "canTravel", "canContactless", "canOnlinePurchases", "canReplace"}) {
            replacement.addProperty(ability, true);
        }
        replacement.addProperty("canUnfreeze", false);
        replacement.addProperty("blocked", false);
        replacement.addProperty("frozen", false);
        replacement.remove("cancelReason");
        replacement.remove("travelNotices");
        block(card);
        card.addProperty("canReplace", false);
        bank.client.cards.add(replacement);
        Gateway.log("card " + number + " replaced by " + text(replacement, "cardNumber"));
        return Reply.json(new JsonObject());
    }

    /** {cardNumber, newStatus}: a switch the card offers (its can… flag), on or off. */
    private Reply toggle(Call call, String offered, String status) {
        JsonObject body = Wire.parse(call.body);
        JsonObject card = usableCard(body);
        if (!flag(card, offered, false)) {
            throw new GatewayError(409, "cards.switch.not_allowed", "This card does not offer this setting.", null);
        }
        JsonElement value = body.get("newStatus");
        if (value == null || value.isJsonNull()) {
            throw GatewayError.badRequest("request.invalid", "newStatus is missing.");
        }
        card.addProperty(status, value.getAsBoolean());
        return Reply.json(new JsonObject());
    }

    /**
     * TravelPlan {cardNumber, departureDate, returnDate, countries:[{countryName, countryCode}],
     * emergencyPhone, emergencyContact, consent}: the trip starts today or later and ends on or
     * after its start, in countries the bank knows; kept with the card.
     */
    private Reply travel(Call call) {
        JsonObject body = Wire.parse(call.body);
        JsonObject card = usableCard(body);
        if (!flag(card, "canTravel", false)) {
            throw new GatewayError(409, "cards.travel.not_allowed", "Travel notices cannot be given for this card.", null);
        }
        LocalDate departure = date(body, "departureDate");
        LocalDate back = date(body, "returnDate");
        if (departure.isBefore(LocalDate.now())) {
            throw GatewayError.badRequest("cards.travel.departure", "The departure date cannot be in the past.");
        }
        if (back.isBefore(departure)) {
            throw GatewayError.badRequest("cards.travel.return", "The return date cannot be before the departure date.");
        }
        JsonArray countries = body.has("countries") && body.get("countries").isJsonArray() ? body.getAsJsonArray("countries") : new JsonArray();
        if (countries.isEmpty()) {
            throw GatewayError.badRequest("cards.travel.countries", "Add the countries you will visit.");
        }
        for (JsonElement country : countries) {
            if (!bank.reference.travelCountries.contains(country)) {
                throw GatewayError.badRequest("cards.travel.country", "Unknown country: " + country);
            }
        }
        if (text(body, "emergencyContact") == null || text(body, "emergencyPhone") == null) {
            throw GatewayError.badRequest("cards.travel.contact", "Give someone we can call in an emergency.");
        }
        if (!flag(body, "consent", false)) {
            throw GatewayError.badRequest("cards.travel.consent", "Agree to the terms of the travel notice.");
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("departureDate", departure.toString());
        notice.addProperty("returnDate", back.toString());
        notice.add("countries", countries);
        notice.addProperty("emergencyContact", text(body, "emergencyContact"));
        notice.addProperty("emergencyPhone", text(body, "emergencyPhone"));
        if (!card.has("travelNotices")) {
            card.add("travelNotices", new JsonArray());
        }
        card.getAsJsonArray("travelNotices").add(notice);
        Gateway.log("travel notice for card " + text(card, "cardNumber") + ": " + notice);
        return Reply.json(new JsonObject());
    }

    /** CountryList: [{countryName, countryCode}] (reference.json "travelCountries"). */
    private Reply countries(Call call) {
        return Reply.json(bank.reference.travelCountries);
    }

    private boolean ownsAccount(String account) {
        for (JsonElement owned : bank.client.accounts) {
            if (account.equals(text(owned.getAsJsonObject(), "accountNumber"))) {
                return true;
            }
        }
        return false;
    }

    /** The client's card named by the body's cardNumber. */
    private JsonObject card(JsonObject body) {
        String number = text(body, "cardNumber");
        if (number == null) {
            throw GatewayError.badRequest("request.invalid", "cardNumber is missing.");
        }
        for (JsonElement card : bank.client.cards) {
            if (number.equals(text(card.getAsJsonObject(), "cardNumber"))) {
                return card.getAsJsonObject();
            }
        }
        throw GatewayError.notFound("cards.not_found", "No such card: " + number);
    }

    /** The card, which must not be stopped. */
    private JsonObject usableCard(JsonObject body) {
        JsonObject card = card(body);
        if (flag(card, "blocked", false)) {
            throw new GatewayError(409, "cards.blocked", "This card has been cancelled.", null);
        }
        return card;
    }

    private static void block(JsonObject card) {
        card.addProperty("blocked", true);
        card.addProperty("frozen", false);
        for (String ability : new String[]{"canBlock", "canFreeze", "canUnfreeze", "canChangeLimit", "canChangePin", "canTravel", "canContactless", "canOnlinePurchases"}) {
            card.addProperty(ability, false);
        }
    }

    private static LocalDate date(JsonObject body, String name) {
        String value = text(body, name);
        if (value == null) {
            throw GatewayError.badRequest("request.invalid", name + " is missing.");
        }
        try {
            return OffsetDateTime.parse(value, DATE).toLocalDate();
        } catch (DateTimeParseException e) {
            throw GatewayError.badRequest("request.invalid", name + " is not a date: " + value);
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    private static boolean flag(JsonObject object, String name, boolean absent) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? absent : value.getAsBoolean();
    }
}
