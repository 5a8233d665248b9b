package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * /client/… services of the client's beneficiaries (beneficiaries.json seeds them): the client's
 * own local and international beneficiaries, and those the bank defines (bank-defined, "BD"),
 * which the client can see but not change. The list gives each as {id, name, institutionName,
 * institutionReference, isInternational}; a detail gives all its fields.
 * <p>
 * A new local beneficiary is sent twice, as the app does: to …/validate, which checks it against
 * the banks and branches of transfers.json and the beneficiaries held and sends a one-time PIN
 * (answering its verificationId), then with the verificationId and the PIN, which adds it. A
 * change (PUT) without a verificationId is checked the same way and answers one; sent again with
 * it and the PIN, it changes the beneficiary. An international beneficiary is added and changed the
 * same way, checked against the countries and currencies of international.json, which
 * {@link InternationalArea} serves as /referencedata/countries. A delete removes it (local or
 * international). What is added, changed or deleted shows in the lists from then on.
 */
final class BeneficiariesArea {

    /** beneficiaries.json. */
    static final class Data {
        JsonArray beneficiaries;
        JsonArray international;
        JsonArray bankDefined;
    }

    /** A one-time PIN waiting for the beneficiary it was sent for. */
    private static final class Verification {
        final String otp;
        final String change;
        int attempts;

        Verification(String otp, String change) {
            this.otp = otp;
            this.change = change;
        }
    }

    /** The fields of an international beneficiary that the client gives; a change keeps the bank's four. */
    private static final String[] INTERNATIONAL_FIELDS = {"beneficiaryName", "toBankCountry", "currencySymbol", "swiftCode",
            "toAccountNumber", "descriptionMe", "descriptionBeneficiary", "notificationEmail", "notificationPhone"};
    private static final String[] BANK_FIELDS = {"toBankCountry", "currencySymbol", "swiftCode", "toAccountNumber"};
    private static final String[] RECIPIENT_FIELDS = {"type", "gender", "firstName", "lastName", "businessName", "country", "city", "address"};

    /** The fields of a local beneficiary that the client gives. */
    private static final String[] LOCAL_FIELDS = {"name", "toBankCode", "toBrancheCode", "toAccountNumber", "countryCode",
            "descriptionMe", "descriptionBeneficiary", "notificationPhone", "notificationEmail", "gender", "addressLine1",
            "suburb", "city", "province", "postalAddressLine1", "postalAddressCity", "postalAddressProvince"};

    private final Bank bank;
    private final Data data;
    private final JsonArray banks;
    /** The countries an international beneficiary's bank can be in: [{countryCode, countryName, isCma, currencies}]. */
    private final JsonArray countries;
    private final Map<String, Verification> verifications = new HashMap<>();
    private int lastId = 5000;

    BeneficiariesArea(Bank bank, Router router) throws Exception {
        this.bank = bank;
        this.data = Wire.GSON.fromJson(Gateway.text("beneficiaries.json"), Data.class);
        this.banks = Wire.GSON.fromJson(Gateway.text("transfers.json"), TransfersArea.Data.class).banks;
        this.countries = Wire.GSON.fromJson(Gateway.text("international.json"), InternationalArea.Data.class).countries;
        router.add("GET", "/v2/client/beneficiaries", call -> list());
        router.add("GET", "/v1/client/bdbeneficiaries", call -> bankDefined());
        router.add("GET", "/v1/client/bdbeneficiaries/{id}", call -> Reply.json(find(data.bankDefined, call.params.get("id"))));
        router.add("GET", "/v1/client/beneficiaries/{id}", call -> Reply.json(find(data.beneficiaries, call.params.get("id"))));
        router.add("GET", "/v1/client/beneficiaries/international/{id}", call -> {
            JsonObject held = find(data.international, call.params.get("id")).deepCopy();
            held.addProperty("beneficiaryId", string(held, "id"));
            return Reply.json(held);
        });
        router.add("POST", "/v2/client/beneficiaries/validate", call -> add(call, false));
        router.add("POST", "/v2/client/beneficiaries", call -> add(call, true));
        router.add("PUT", "/v1/client/beneficiaries/{id}", this::update);
        router.add("DELETE", "/v1/client/beneficiaries/{id}", this::delete);
        router.add("POST", "/v1/client/beneficiaries/international/validate", call -> addInternational(call, false));
        router.add("POST", "/v1/client/beneficiaries/international", call -> addInternational(call, true));
        router.add("PUT", "/v1/client/beneficiaries/international/{id}", this::updateInternational);
        router.add("GET", "/v1/client/beneficiaries/{id}/payments", this::payments);
        router.add("PUT", "/v1/client/beneficiaries/payments/{reference}/notification", this::notification);
    }

    /** BeneficiariesResponse {all, favourite}: the client's own, local and international. */
    private Reply list() {
        JsonArray all = new JsonArray();
        synchronized (bank) {
            for (JsonElement element : data.beneficiaries) {
                JsonObject local = element.getAsJsonObject();
                all.add(row(local, string(local, "name"), string(local, "toBankName"), string(local, "toAccountNumber"), false));
            }
            for (JsonElement element : data.international) {
                JsonObject abroad = element.getAsJsonObject();
                all.add(row(abroad, string(abroad, "beneficiaryName"), string(abroad, "swiftCode"), string(abroad, "toAccountNumber"), true));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("all", all);
        reply.add("favourite", new JsonArray());
        return Reply.json(reply);
    }

    /** The bank-defined beneficiaries, as list rows. */
    private Reply bankDefined() {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.bankDefined) {
            JsonObject defined = element.getAsJsonObject();
            rows.add(row(defined, string(defined, "name"), string(defined, "toBankName"), string(defined, "toAccountNumber"), false));
        }
        return Reply.json(rows);
    }

    private static JsonObject row(JsonObject beneficiary, String name, String institution, String reference, boolean international) {
        JsonObject row = new JsonObject();
        row.addProperty("id", string(beneficiary, "id"));
        row.addProperty("name", name);
        row.addProperty("institutionName", institution);
        row.addProperty("institutionReference", reference);
        row.addProperty("isInternational", international);
        return row;
    }

    /**
     * AddDomesticBeneficiaryRequest → on validate {otpRequired, verificationId} with a one-time
     * PIN sent to the client; on submit, with the verificationId and the otp, {} and the
     * beneficiary is added.
     */
    private Reply add(Call call, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject beneficiary = local(body, null);
            if (!submit) {
                return Reply.json(verification(beneficiary));
            }
            verify(body, beneficiary);
            beneficiary.addProperty("id", "BNF-" + ++lastId);
            data.beneficiaries.add(beneficiary);
            return Reply.json(new JsonObject());
        }
    }

    /** UpdateDomesticBeneficiaryRequest: without a verificationId checked and a PIN sent, with it and the PIN changed. */
    private Reply update(Call call) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject held = find(data.beneficiaries, call.params.get("id"));
            JsonObject beneficiary = local(body, held);
            if (text(body, "verificationId") == null) {
                return Reply.json(verification(beneficiary));
            }
            verify(body, beneficiary);
            for (String field : LOCAL_FIELDS) {
                held.remove(field);
                if (beneficiary.has(field)) {
                    held.add(field, beneficiary.get(field));
                }
            }
            held.add("toBankName", beneficiary.get("toBankName"));
            held.add("toBranchName", beneficiary.get("toBranchName"));
            return Reply.json(new JsonObject());
        }
    }

    /**
     * AddInternationalBeneficiaryRequest → on validate {otpRequired, verificationId} with a
     * one-time PIN sent to the client; sent again with the verificationId and the otp, {} and the
     * beneficiary is added.
     */
    private Reply addInternational(Call call, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject beneficiary = international(body, null);
            if (!submit) {
                return Reply.json(verification(beneficiary));
            }
            verify(body, beneficiary);
            beneficiary.addProperty("id", "INT-" + ++lastId);
            data.international.add(beneficiary);
            return Reply.json(new JsonObject());
        }
    }

    /** UpdateInternationalBeneficiaryRequest: without a verificationId checked and a PIN sent, with it and the PIN changed. */
    private Reply updateInternational(Call call) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject held = find(data.international, call.params.get("id"));
            JsonObject beneficiary = international(body, held);
            if (text(body, "verificationId") == null) {
                return Reply.json(verification(beneficiary));
            }
            verify(body, beneficiary);
            for (String field : INTERNATIONAL_FIELDS) {
                held.remove(field);
                if (beneficiary.has(field)) {
                    held.add(field, beneficiary.get(field));
                }
            }
            held.add("recipient", beneficiary.get("recipient"));
            return Reply.json(new JsonObject());
        }
    }

    /**
     * The international beneficiary of the body (for a change, the bank's country, currency, SWIFT
     * code and account as held), checked: a name; a country the bank lists and one of its
     * currencies; a SWIFT code of 8 or 11 letters and digits whose fifth and sixth are that
     * country's code; an account of 5 to 34 letters and digits that no other international
     * beneficiary of the client has with that SWIFT code; a recipient with a country, city and
     * address, and a gender and both names for a person or a name for a business; an email that
     * looks like one.
     */
    private JsonObject international(JsonObject body, JsonObject held) {
        JsonObject beneficiary = new JsonObject();
        for (String field : INTERNATIONAL_FIELDS) {
            if (text(body, field) != null) {
                beneficiary.addProperty(field, text(body, field));
            }
        }
        if (held != null) {
            for (String field : BANK_FIELDS) {
                beneficiary.remove(field);
                beneficiary.add(field, held.get(field));
            }
        }
        if (text(beneficiary, "beneficiaryName") == null) {
            throw GatewayError.badRequest("beneficiary.name_required", "Enter the beneficiary's name.");
        }
        String code = text(beneficiary, "toBankCountry");
        JsonObject country = null;
        for (JsonElement element : countries) {
            if (element.getAsJsonObject().get("countryCode").getAsString().equals(code)) {
                country = element.getAsJsonObject();
            }
        }
        if (country == null) {
            throw GatewayError.badRequest("beneficiary.country_invalid", "Choose the country of the beneficiary's bank.");
        }
        boolean currencyKnown = false;
        for (JsonElement currencies : country.getAsJsonArray("currencies")) {
            for (JsonElement currency : currencies.getAsJsonObject().getAsJsonArray("currency")) {
                currencyKnown |= currency.getAsString().equals(text(beneficiary, "currencySymbol"));
            }
        }
        if (!currencyKnown) {
            throw GatewayError.badRequest("beneficiary.currency_invalid", "Choose a currency of the beneficiary's country.");
        }
        String swift = text(beneficiary, "swiftCode") == null ? "" : text(beneficiary, "swiftCode").toUpperCase(java.util.Locale.ROOT);
        if (!swift.matches("[A-Z]{4}[A-Z]{2}[A-Z0-9]{2}([A-Z0-9]{3})?") || !swift.substring(4, 6).equals(code)) {
            throw GatewayError.badRequest("beneficiary.swift_invalid", "The SWIFT code is not one of a bank in the chosen country.");
        }
        beneficiary.addProperty("swiftCode", swift);
        String number = text(beneficiary, "toAccountNumber");
        if (number == null || !number.matches("[A-Za-z0-9]{5,34}")) {
            throw GatewayError.badRequest("payment.account_number_invalid", "An account number has 5 to 34 letters and digits.");
        }
        for (JsonElement element : data.international) {
            JsonObject other = element.getAsJsonObject();
            if (other != held && number.equals(string(other, "toAccountNumber")) && swift.equals(string(other, "swiftCode"))) {
                throw GatewayError.badRequest("beneficiary.duplicate", "You already have a beneficiary with this account.");
            }
        }
        JsonObject given = body.has("recipient") && body.get("recipient").isJsonObject() ? body.getAsJsonObject("recipient") : new JsonObject();
        JsonObject recipient = new JsonObject();
        for (String field : RECIPIENT_FIELDS) {
            if (text(given, field) != null) {
                recipient.addProperty(field, text(given, field));
            }
        }
        String type = text(recipient, "type");
        boolean person = "INDIVIDUAL".equals(type);
        if (!person && !"BUSINESS".equals(type) || text(recipient, "country") == null || text(recipient, "city") == null
                || text(recipient, "address") == null || person && (text(recipient, "gender") == null || text(recipient, "firstName") == null
                || text(recipient, "lastName") == null) || !person && text(recipient, "businessName") == null) {
            throw GatewayError.badRequest("beneficiary.recipient_incomplete", "Give the recipient's name, country, city and address.");
        }
        beneficiary.add("recipient", recipient);
        String email = text(beneficiary, "notificationEmail");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw GatewayError.badRequest("beneficiary.email_invalid", "The notification email address is not valid.");
        }
        if (held != null) {
            beneficiary.addProperty("id", string(held, "id"));
        }
        return beneficiary;
    }

    /**
     * BeneficiaryPaymentsResponse {days: [{date, items: [TransferRecord]}]}: the payments out of the
     * client's accounts into the beneficiary's account (its number as target), newest first.
     */
    private Reply payments(Call call) {
        synchronized (bank) {
            String id = call.params.get("id");
            JsonObject beneficiary = find(has(data.bankDefined, id) ? data.bankDefined : data.beneficiaries, id);
            String number = string(beneficiary, "toAccountNumber");
            java.util.TreeMap<String, JsonArray> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonElement element : bank.client.accounts) {
                JsonObject account = element.getAsJsonObject();
                JsonArray history = account.getAsJsonArray("transactions");
                for (int i = 0; history != null && i < history.size(); i++) {
                    JsonObject transaction = history.get(i).getAsJsonObject();
                    if (number.equals(string(transaction, "targetAccountNumber")) && transaction.get("amount").getAsBigDecimal().signum() < 0) {
                        JsonObject item = new JsonObject();
                        item.addProperty("amount", transaction.get("amount").getAsBigDecimal().negate());
                        item.addProperty("date", Wire.day(string(transaction, "date")));
                        item.addProperty("description", string(transaction, "description"));
                        item.addProperty("myDescription", string(transaction, "description"));
                        item.addProperty("referenceNumber", string(transaction, "reference"));
                        item.addProperty("currencyCode", string(account, "accountCurrency"));
                        days.computeIfAbsent(string(transaction, "date"), day -> new JsonArray()).add(item);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("date", Wire.day(day.getKey()));
                entry.add("items", day.getValue());
                list.add(entry);
            }
            JsonObject reply = new JsonObject();
            reply.add("days", list);
            return Reply.json(reply);
        }
    }

    /**
     * NotificationRequest {notificationEmail, notificationPhone}: the notice of a payment to a
     * beneficiary (one that went out of the client's accounts) is sent again to the address or the
     * number, which must look like one; the payment keeps where it was last sent.
     */
    private Reply notification(Call call) {
        JsonObject body = Wire.parse(call.body);
        String email = text(body, "notificationEmail");
        String phone = text(body, "notificationPhone");
        if (email == null && phone == null) {
            throw GatewayError.badRequest("notification.contact_required", "Give an email address or a phone number.");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw GatewayError.badRequest("beneficiary.email_invalid", "The notification email address is not valid.");
        }
        if (phone != null && !phone.matches("\\+?\\d{8,15}")) {
            throw GatewayError.badRequest("beneficiary.phone_invalid", "The notification phone number is not valid.");
        }
        synchronized (bank) {
            for (JsonElement element : bank.client.accounts) {
                JsonArray history = element.getAsJsonObject().getAsJsonArray("transactions");
                for (int i = 0; history != null && i < history.size(); i++) {
                    JsonObject transaction = history.get(i).getAsJsonObject();
                    if (call.params.get("reference").equals(string(transaction, "reference")) && transaction.get("amount").getAsBigDecimal().signum() < 0) {
                        JsonArray sent = transaction.has("notifications") ? transaction.getAsJsonArray("notifications") : new JsonArray();
                        sent.add(email != null ? email : phone);
                        transaction.add("notifications", sent);
                        System.out.println("[gateway] proof of payment " + call.params.get("reference") + " sent to " + (email != null ? email : phone));
                        return Reply.json(new JsonObject());
                    }
                }
            }
        }
        throw GatewayError.notFound("transaction.not_found", "There is no such payment.");
    }

    private Reply delete(Call call) {
        synchronized (bank) {
            String id = call.params.get("id");
            JsonArray list = has(data.international, id) ? data.international : data.beneficiaries;
            list.remove(find(list, id));
        }
        return Reply.json(new JsonObject());
    }

    /**
     * The local beneficiary of the body, checked: a name, a bank and a branch of it, an account
     * number of 6 to 16 digits that no other beneficiary of the client has at that bank, and a
     * notification email that looks like one. Bank and branch names come from the bank's list.
     */
    private JsonObject local(JsonObject body, JsonObject held) {
        JsonObject beneficiary = new JsonObject();
        for (String field : LOCAL_FIELDS) {
            if (text(body, field) != null) {
                beneficiary.addProperty(field, text(body, field));
            }
        }
        if (text(body, "name") == null) {
            throw GatewayError.badRequest("beneficiary.name_required", "Enter the beneficiary's name.");
        }
        JsonObject toBank = bankOf(text(body, "toBankCode"));
        if (toBank == null) {
            throw GatewayError.badRequest("payment.bank_invalid", "Choose the beneficiary's bank.");
        }
        JsonObject branch = branchOf(toBank, text(body, "toBrancheCode"));
        if (branch == null) {
            throw GatewayError.badRequest("payment.branch_invalid", "Choose the branch of the beneficiary's bank.");
        }
        String number = text(body, "toAccountNumber");
        if (number == null || !number.matches("\\d{6,16}")) {
            throw GatewayError.badRequest("payment.account_number_invalid", "An account number has 6 to 16 digits.");
        }
        for (JsonElement element : data.beneficiaries) {
            JsonObject other = element.getAsJsonObject();
            if (other != held && number.equals(string(other, "toAccountNumber")) && string(toBank, "code").equals(string(other, "toBankCode"))) {
                throw GatewayError.badRequest("beneficiary.duplicate", "You already have a beneficiary with this account.");
            }
        }
        String email = text(body, "notificationEmail");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw GatewayError.badRequest("beneficiary.email_invalid", "The notification email address is not valid.");
        }
        beneficiary.addProperty("toBankName", string(toBank, "name"));
        beneficiary.addProperty("toBranchName", string(branch, "name"));
        if (held != null) {
            beneficiary.addProperty("id", string(held, "id"));
        }
        return beneficiary;
    }

    /** Sends a one-time PIN for this very beneficiary: {otpRequired, verificationId}. */
    private JsonObject verification(JsonObject beneficiary) {
        String id = UUID.randomUUID().toString();
        verifications.put(id, new Verification(bank.issueOtp(bank.client.mobileNumber), beneficiary.toString()));
        JsonObject reply = new JsonObject();
        reply.addProperty("otpRequired", true);
        reply.addProperty("verificationId", id);
        return reply;
    }

    /** The PIN sent for this very beneficiary, once; a wrong one is refused, three end it. */
    private void verify(JsonObject body, JsonObject beneficiary) {
        String id = text(body, "verificationId");
        Verification verification = id == null ? null : verifications.get(id);
        if (verification == null || !verification.change.equals(beneficiary.toString())) {
            throw GatewayError.badRequest("verification.invalid", "Confirm the beneficiary again to get a new one-time PIN.");
        }
        if (!verification.otp.equals(text(body, "otp"))) {
            if (++verification.attempts >= TransfersArea.OTP_ATTEMPTS) {
                verifications.remove(id);
                throw GatewayError.badRequest("otp.blocked", "The one-time PIN was entered wrongly too often. Start again.");
            }
            throw GatewayError.badRequest("otp.invalid", "The one-time PIN is not correct.");
        }
        verifications.remove(id);
    }

    private static boolean has(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A local beneficiary the client can pay: the client's own, or one the bank defines; null when not held. */
    JsonObject payable(String id, boolean bankDefined) {
        for (JsonElement element : bankDefined ? data.bankDefined : data.beneficiaries) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw GatewayError.notFound("beneficiary.not_found", "The beneficiary is not held any more.");
    }

    private JsonObject bankOf(String code) {
        for (JsonElement country : banks) {
            for (JsonElement entry : country.getAsJsonObject().getAsJsonArray("banks")) {
                if (entry.getAsJsonObject().get("code").getAsString().equals(code)) {
                    return entry.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject branchOf(JsonObject toBank, String code) {
        for (JsonElement branch : toBank.getAsJsonArray("branches")) {
            if (branch.getAsJsonObject().get("code").getAsString().equals(code)) {
                return branch.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isBlank() ? null : value.getAsString().trim();
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
