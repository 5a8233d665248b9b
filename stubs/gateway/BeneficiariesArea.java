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
 * it and the PIN, it changes the beneficiary. A delete removes it (local or international). What is added, changed or
 * deleted shows in the lists from then on.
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

    /** The fields of a local beneficiary that the client gives. */
    private static final String[] LOCAL_FIELDS = {"name", "toBankCode", "toBrancheCode", "toAccountNumber", "countryCode",
            "descriptionMe", "descriptionBeneficiary", "notificationPhone", "notificationEmail", "gender", "addressLine1",
            "suburb", "city", "province", "postalAddressLine1", "postalAddressCity", "postalAddressProvince"};

    private final Bank bank;
    private final Data data;
    private final JsonArray banks;
    private final Map<String, Verification> verifications = new HashMap<>();
    private int lastId = 5000;

    BeneficiariesArea(Bank bank, Router router) throws Exception {
        this.bank = bank;
        this.data = Wire.GSON.fromJson(Gateway.text("beneficiaries.json"), Data.class);
        this.banks = Wire.GSON.fromJson(Gateway.text("transfers.json"), TransfersArea.Data.class).banks;
        router.add("GET", "/v2/client/beneficiaries", call -> list());
        router.add("GET", "/v1/client/bdbeneficiaries", call -> bankDefined());
        router.add("GET", "/v1/client/bdbeneficiaries/{id}", call -> Reply.json(find(data.bankDefined, call.params.get("id"))));
        router.add("GET", "/v1/client/beneficiaries/{id}", call -> Reply.json(find(data.beneficiaries, call.params.get("id"))));
        router.add("GET", "/v1/client/beneficiaries/international/{id}", call -> Reply.json(find(data.international, call.params.get("id"))));
        router.add("POST", "/v2/client/beneficiaries/validate", call -> add(call, false));
        router.add("POST", "/v2/client/beneficiaries", call -> add(call, true));
        router.add("PUT", "/v1/client/beneficiaries/{id}", this::update);
        router.add("DELETE", "/v1/client/beneficiaries/{id}", this::delete);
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
