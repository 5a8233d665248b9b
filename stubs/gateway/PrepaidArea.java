package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /client/… services of prepaid ("ralvetia"): the providers of airtime and data, electricity and
 * water with their products and amounts (prepaid.json, answered with the bills' suppliers by
 * {@link BillsArea}'s /client/referencedata/serviceproviders), the client's saved mobile numbers and
 * electricity and water meters (seeded from prepaid.json, then added, changed and deleted by the
 * app), the purchases and their history. A purchase is sent twice, as the app does: to
 * …/validate, which checks it against the providers, the saved meters and the account, then to the
 * submit path, which checks it again, takes the amount from the account (a RALVETIA transaction
 * in its history) and keeps the purchase; a meter's purchase answers its token, computed from the
 * meter, the units bought and the purchase's reference.
 */
final class PrepaidArea {

    /** prepaid.json. */
    static final class Data {
        JsonArray categories;
        /** The price of one unit (kWh, kilolitre) of a meter's product. */
        Map<String, BigDecimal> tariffs;
        JsonArray electricityMeters;
        JsonArray waterMeters;
        JsonArray mobileBeneficiaries;
    }

    /** The kinds of prepaid: their product type and the path of their services. */
    enum Kind {
        CELLULAR("mobile"), ELECTRICITY("electricity"), WATER("water");

        final String path;

        Kind(String path) {
            this.path = path;
        }
    }

    private final Bank bank;
    private final Data data;
    /** The purchases of each kind, newest first. */
    private final Map<Kind, List<JsonObject>> purchases = new LinkedHashMap<>();
    private int sequence;

    PrepaidArea(Bank bank, Router router) throws Exception {
        this.bank = bank;
        this.data = Wire.GSON.fromJson(Gateway.text("prepaid.json"), Data.class);
        for (Kind kind : Kind.values()) {
            purchases.put(kind, new ArrayList<>());
        }
        synchronized (bank) {
            offer(bank.client.profile);
            // The service providers reply (BillsArea) holds the prepaid categories beside the bills'.
            BillsArea.categories.computeIfAbsent(bank, key -> new JsonArray()).addAll(data.categories);
        }
        router.add("GET", "/v2/client/ralvetia/electricity/meters", call -> list(data.electricityMeters));
        router.add("GET", "/v1/client/ralvetia/water/meters", call -> list(data.waterMeters));
        router.add("GET", "/v1/client/ralvetia/mobilebeneficiaries", call -> list(data.mobileBeneficiaries));
        router.add("POST", "/v1/client/ralvetia/mobilebeneficiaries/validate", call -> saveNumber(call, null, false));
        router.add("POST", "/v1/client/ralvetia/mobilebeneficiaries", call -> saveNumber(call, null, true));
        router.add("PUT", "/v1/client/ralvetia/mobilebeneficiaries/{id}", call -> saveNumber(call, call.params.get("id"), true));
        router.add("DELETE", "/v1/client/ralvetia/mobilebeneficiaries/{id}", call -> delete(data.mobileBeneficiaries, call.params.get("id")));
        router.add("POST", "/v2/client/ralvetia/electricity/meters/validate", call -> saveMeter(call, Kind.ELECTRICITY, null, false));
        router.add("POST", "/v2/client/ralvetia/electricity/meters", call -> saveMeter(call, Kind.ELECTRICITY, null, true));
        router.add("PUT", "/v2/client/ralvetia/electricity/meters/{id}", call -> saveMeter(call, Kind.ELECTRICITY, call.params.get("id"), true));
        router.add("DELETE", "/v2/client/ralvetia/electricity/meters/{id}", call -> delete(data.electricityMeters, call.params.get("id")));
        router.add("POST", "/v1/client/ralvetia/water/meters/validate", call -> saveMeter(call, Kind.WATER, null, false));
        router.add("POST", "/v1/client/ralvetia/water/meters", call -> saveMeter(call, Kind.WATER, null, true));
        router.add("PUT", "/v1/client/ralvetia/water/meters/{id}", call -> saveMeter(call, Kind.WATER, call.params.get("id"), true));
        router.add("DELETE", "/v1/client/ralvetia/water/meters/{id}", call -> delete(data.waterMeters, call.params.get("id")));
        router.add("GET", "/v1/client/ralvetia/mobile/payments", call -> payments(Kind.CELLULAR));
        router.add("GET", "/v2/client/ralvetia/electricity/payments", call -> payments(Kind.ELECTRICITY));
        router.add("GET", "/v1/client/ralvetia/water/payments", call -> payments(Kind.WATER));
        router.add("POST", "/v1/client/ralvetia/mobile/onceof/validate", call -> purchase(call, Kind.CELLULAR, false));
        router.add("POST", "/v1/client/ralvetia/mobile/onceof", call -> purchase(call, Kind.CELLULAR, true));
        router.add("POST", "/v1/client/ralvetia/electricity/bnf/validate", call -> purchase(call, Kind.ELECTRICITY, false));
        router.add("POST", "/v2/client/ralvetia/electricity/bnf", call -> purchase(call, Kind.ELECTRICITY, true));
        router.add("POST", "/v1/client/ralvetia/water/bnf/validate", call -> purchase(call, Kind.WATER, false));
        router.add("POST", "/v1/client/ralvetia/water/bnf", call -> purchase(call, Kind.WATER, true));
    }

    /** The client is offered the kinds of prepaid the bank sells (its profile's productCategories). */
    private static void offer(JsonObject profile) {
        JsonArray offered = profile.has("productCategories") ? profile.getAsJsonArray("productCategories") : new JsonArray();
        for (Kind kind : Kind.values()) {
            boolean held = false;
            for (JsonElement category : offered) {
                held |= category.getAsString().equals(kind.name());
            }
            if (!held) {
                offered.add(kind.name());
            }
        }
        profile.add("productCategories", offered);
    }

    private Reply list(JsonArray items) {
        synchronized (bank) {
            return Reply.json(items.deepCopy());
        }
    }

    /**
     * PrepaidAccount {id, name, number, serviceProviderCode, serviceProviderName} → MeterResponse
     * {id, accountHolderInformation}. A new meter is validated (…/validate: its number is one the
     * supplier knows, 8 to 13 digits, not saved already) and then saved; a saved meter's name or
     * supplier is changed (PUT …/{id}; its number stays).
     */
    private Reply saveMeter(Call call, Kind kind, String id, boolean save) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonArray meters = kind == Kind.WATER ? data.waterMeters : data.electricityMeters;
            JsonObject existing = id == null ? null : find(meters, "id", id);
            if (id != null && existing == null) {
                throw GatewayError.notFound("ralvetia.meter_invalid", "The meter is not one of yours.");
            }
            String name = text(body, "name");
            if (name == null || name.length() > 30) {
                throw GatewayError.badRequest("ralvetia.meter_name_invalid", "Give the meter a name of 1 to 30 characters.");
            }
            String number = existing != null ? existing.get("number").getAsString() : text(body, "number");
            if (number == null || !number.matches("\\d{8,13}")) {
                throw GatewayError.badRequest("ralvetia.meter_number_invalid", "A meter number has 8 to 13 digits.");
            }
            for (JsonElement meter : meters) {
                if (meter != existing && meter.getAsJsonObject().get("number").getAsString().equals(number)) {
                    throw GatewayError.badRequest("ralvetia.meter_exists", "This meter is saved already.");
                }
            }
            JsonObject provider = find(providers(kind), "code", text(body, "serviceProviderCode"));
            if (provider == null) {
                throw GatewayError.badRequest("ralvetia.provider_invalid", "Choose the meter's supplier.");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("accountHolderInformation", holder(bank.client.profile, number));
            if (!save) {
                return Reply.json(reply);
            }
            JsonObject meter = existing != null ? existing : new JsonObject();
            if (existing == null) {
                meter.addProperty("id", (kind == Kind.WATER ? "WM-" : "EM-") + (100 + ++sequence));
                meter.addProperty("number", number);
                meters.add(meter);
            }
            meter.addProperty("name", name);
            meter.addProperty("serviceProviderCode", provider.get("code").getAsString());
            meter.addProperty("serviceProviderName", provider.get("name").getAsString());
            reply.addProperty("id", meter.get("id").getAsString());
            Gateway.log("prepaid " + kind + " meter " + number + " saved as \"" + name + "\"");
            return Reply.json(reply);
        }
    }

    /**
     * CellularAccount {id, name, mobileNumber, prefixCountryCode, serviceProviderCode,
     * serviceProviderName} → BeneficiaryInfo {id, accountHolderInformation}: a new number is
     * validated (8 to 15 digits, not saved already, on the network chosen) and then saved; a saved
     * one's name, number or network is changed (PUT …/{id}).
     */
    private Reply saveNumber(Call call, String id, boolean save) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject existing = id == null ? null : find(data.mobileBeneficiaries, "id", id);
            if (id != null && existing == null) {
                throw GatewayError.notFound("ralvetia.beneficiary_invalid", "The number is not one of yours.");
            }
            String name = text(body, "name");
            if (name == null || name.length() > 30) {
                throw GatewayError.badRequest("ralvetia.beneficiary_name_invalid", "Give the number a name of 1 to 30 characters.");
            }
            String number = text(body, "mobileNumber");
            if (number == null || !number.matches("\\+?\\d{8,15}")) {
                throw GatewayError.badRequest("ralvetia.mobile_number_invalid", "Enter a mobile number of 8 to 15 digits.");
            }
            for (JsonElement saved : data.mobileBeneficiaries) {
                if (saved != existing && saved.getAsJsonObject().get("mobileNumber").getAsString().equals(number)) {
                    throw GatewayError.badRequest("ralvetia.beneficiary_exists", "This number is saved already.");
                }
            }
            JsonObject provider = find(providers(Kind.CELLULAR), "code", text(body, "serviceProviderCode"));
            if (provider == null) {
                throw GatewayError.badRequest("ralvetia.provider_invalid", "Choose the number's network.");
            }
            JsonObject reply = new JsonObject();
            // The network tells whose the number is only when it is the client's own.
            reply.addProperty("accountHolderInformation", number.equals(bank.client.mobileNumber)
                    ? bank.client.profile.get("firstName").getAsString() + " " + bank.client.profile.get("lastName").getAsString()
                    : "a subscriber of " + provider.get("name").getAsString());
            if (!save) {
                return Reply.json(reply);
            }
            JsonObject saved = existing != null ? existing : new JsonObject();
            if (existing == null) {
                saved.addProperty("id", "MB-" + (100 + ++sequence));
                data.mobileBeneficiaries.add(saved);
            }
            saved.addProperty("name", name);
            saved.addProperty("mobileNumber", number);
            saved.addProperty("prefixCountryCode", number.startsWith("+") && number.length() > 4 ? number.substring(0, 4) : null);
            saved.addProperty("serviceProviderCode", provider.get("code").getAsString());
            saved.addProperty("serviceProviderName", provider.get("name").getAsString());
            reply.addProperty("id", saved.get("id").getAsString());
            Gateway.log("prepaid number " + number + " saved as \"" + name + "\"");
            return Reply.json(reply);
        }
    }

    /** Whom the supplier registers the meter to: the client, at the address the meter's number gives. */
    private static String holder(JsonObject profile, String number) {
        return profile.get("firstName").getAsString() + " " + profile.get("lastName").getAsString() + ", erf " + number.substring(number.length() - 4);
    }

    private Reply delete(JsonArray items, String id) {
        synchronized (bank) {
            JsonObject item = find(items, "id", id);
            if (item == null) {
                throw GatewayError.notFound("ralvetia.item_invalid", "It is not one of yours.");
            }
            items.remove(item);
            return Reply.json(new JsonObject());
        }
    }

    /**
     * PrepaidPayment {fromAccountNumber, amount, currencySymbol, serviceProviderCode, productCode,
     * denominationCode, mobileNumber (airtime and data) or meterId (electricity, water),
     * customerDescription} → on validate {}; on submit {paymentReference, voucherCodes (a meter's
     * token)}.
     */
    private Reply purchase(Call call, Kind kind, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject from = account(text(body, "fromAccountNumber"));
            JsonObject provider = find(providers(kind), "code", text(body, "serviceProviderCode"));
            if (provider == null) {
                throw GatewayError.badRequest("ralvetia.provider_invalid", "Choose a provider.");
            }
            JsonObject product = find(provider.getAsJsonArray("products"), "code", text(body, "productCode"));
            if (product == null) {
                throw GatewayError.badRequest("ralvetia.product_invalid", "Choose one of the provider's products.");
            }
            BigDecimal amount = amount(body);
            String denominationCode = text(body, "denominationCode");
            if (denominationCode != null) {
                JsonObject denomination = find(product.getAsJsonArray("denominations"), "code", denominationCode);
                if (denomination == null || denomination.get("value").getAsBigDecimal().compareTo(amount) != 0) {
                    throw GatewayError.badRequest("ralvetia.denomination_invalid", "Choose one of the product's amounts.");
                }
            } else if (!product.has("ownAmount") || !product.get("ownAmount").getAsBoolean()) {
                throw GatewayError.badRequest("ralvetia.denomination_required", "This product is sold only in the amounts offered.");
            }
            JsonObject meter = null;
            String number;
            if (kind == Kind.CELLULAR) {
                number = text(body, "mobileNumber");
                if (number == null || !number.replace(" ", "").matches("\\+?\\d{8,15}")) {
                    throw GatewayError.badRequest("ralvetia.mobile_number_invalid", "Enter a mobile number of 8 to 15 digits.");
                }
                number = number.replace(" ", "");
            } else {
                meter = find(kind == Kind.WATER ? data.waterMeters : data.electricityMeters, "id", text(body, "meterId"));
                if (meter == null) {
                    throw GatewayError.badRequest("ralvetia.meter_invalid", "Choose one of your meters.");
                }
                if (!meter.get("serviceProviderCode").getAsString().equals(provider.get("code").getAsString())) {
                    throw GatewayError.badRequest("ralvetia.provider_invalid", "The meter is supplied by " + meter.get("serviceProviderName").getAsString() + ".");
                }
                number = meter.get("number").getAsString();
            }
            if (amount.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("transfer.insufficient_funds", "The available balance of the account is too low.");
            }
            JsonObject reply = new JsonObject();
            if (!submit) {
                return Reply.json(reply);
            }
            String reference = "PP" + (100000 + ++sequence);
            String description = text(body, "customerDescription");
            String what = provider.get("name").getAsString() + " " + product.get("description").getAsString();
            debit(from, amount, description != null ? description : what, reference);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("id", reference);
            purchase.addProperty("externalReference", reference);
            purchase.addProperty("productCode", product.get("code").getAsString());
            purchase.addProperty("productDescription", product.get("description").getAsString());
            purchase.addProperty("serviceProviderCode", provider.get("code").getAsString());
            purchase.addProperty("serviceProviderName", provider.get("name").getAsString());
            purchase.addProperty("customerDescription", description);
            purchase.addProperty("description", what);
            purchase.addProperty("accountNumber", from.get("accountNumber").getAsString());
            purchase.addProperty("amount", amount);
            purchase.addProperty("currencyCode", from.get("accountCurrency").getAsString());
            purchase.addProperty("paymentDate", LocalDate.now().toString());
            if (meter == null) {
                purchase.addProperty("mobileNumber", number);
            } else {
                purchase.addProperty("meterNumber", number);
                purchase.addProperty("beneficiaryName", meter.get("name").getAsString());
                String token = token(number, units(product, amount), reference);
                if (kind == Kind.WATER) {
                    // A water purchase has its one token; electricity answers a list of them.
                    purchase.addProperty("voucherCode", token);
                    reply.addProperty("voucherCode", token);
                } else {
                    JsonArray tokens = new JsonArray();
                    tokens.add(token);
                    purchase.add("voucherCodes", tokens);
                    reply.add("voucherCodes", tokens.deepCopy());
                }
            }
            purchases.get(kind).add(0, purchase);
            reply.addProperty("paymentReference", reference);
            Gateway.log("prepaid " + kind + " " + amount.toPlainString() + " for " + number + " (" + reference + ")");
            return Reply.json(reply);
        }
    }

    /** The purchases of the kind by day, newest first: [{date, items: [PrepaidPayment]}]. */
    private Reply payments(Kind kind) {
        JsonArray days = new JsonArray();
        synchronized (bank) {
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonObject purchase : purchases.get(kind)) {
                JsonObject item = purchase.deepCopy();
                item.addProperty("paymentDate", Wire.day(purchase.get("paymentDate").getAsString()));
                byDay.computeIfAbsent(purchase.get("paymentDate").getAsString(), day -> new JsonArray()).add(item);
            }
            for (Map.Entry<String, JsonArray> day : byDay.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("date", Wire.day(day.getKey()));
                entry.add("items", day.getValue());
                days.add(entry);
            }
        }
        return Reply.json(days);
    }

    private JsonArray providers(Kind kind) {
        for (JsonElement category : data.categories) {
            if (category.getAsJsonObject().get("product").getAsString().equals(kind.name())) {
                return category.getAsJsonObject().getAsJsonArray("serviceProvideres");
            }
        }
        return new JsonArray();
    }

    /** The units the amount buys at the product's tariff, to three decimals. */
    private BigDecimal units(JsonObject product, BigDecimal amount) {
        BigDecimal tariff = data.tariffs.get(product.get("code").getAsString());
        return amount.divide(tariff, 3, RoundingMode.DOWN);
    }

    /**
     * The meter's token: 20 digits drawn from the meter number, the units and the purchase's
     * reference, so that each purchase has its own.
     */
    static String token(String meterNumber, BigDecimal units, String reference) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((meterNumber + "|" + units.toPlainString() + "|" + reference)
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder digits = new StringBuilder();
            for (int i = 0; digits.length() < 20; i++) {
                digits.append((hash[i] & 0xff) % 10);
            }
            return digits.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the amount from the account and records the purchase first in its history. */
    private static void debit(JsonObject account, BigDecimal amount, String description, String reference) {
        account.addProperty("currentBalance", account.get("currentBalance").getAsBigDecimal().subtract(amount));
        account.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal().subtract(amount));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("date", LocalDate.now().toString());
        transaction.addProperty("description", description);
        transaction.addProperty("amount", amount.negate());
        transaction.addProperty("type", "RALVETIA");
        transaction.addProperty("reference", reference);
        JsonArray history = account.getAsJsonArray("transactions");
        JsonArray updated = new JsonArray();
        updated.add(transaction);
        if (history != null) {
            updated.addAll(history);
        }
        account.add("transactions", updated);
    }

    /** A positive amount of at most two decimals. */
    private static BigDecimal amount(JsonObject body) {
        BigDecimal amount;
        try {
            amount = body.get("amount").getAsBigDecimal();
        } catch (RuntimeException e) {
            throw GatewayError.badRequest("transfer.amount_invalid", "Enter the amount.");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw GatewayError.badRequest("transfer.amount_invalid", "Enter an amount above zero, in cents at most.");
        }
        return amount;
    }

    /** The client's account that may pay for prepaid. */
    private JsonObject account(String number) {
        for (JsonElement account : bank.client.accounts) {
            JsonObject own = account.getAsJsonObject();
            if (own.get("accountNumber").getAsString().equals(number)) {
                if (!own.getAsJsonArray("availableOperations").contains(new com.google.gson.JsonPrimitive("RALVETIA_SOURCE"))) {
                    throw GatewayError.badRequest("ralvetia.account_invalid", "Prepaid cannot be bought from this account.");
                }
                return own;
            }
        }
        throw GatewayError.badRequest("transfer.account_invalid", "Choose one of your accounts.");
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (int i = 0; items != null && value != null && i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.has(field) && value.equals(item.get(field).getAsString())) {
                return item;
            }
        }
        return null;
    }

    private static String text(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isBlank() ? null : value.getAsString().trim();
    }
}
