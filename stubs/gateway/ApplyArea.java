package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * /v1/client/… of More → Apply besides the insurance lead ({@link ProductsArea}): the investment
 * types the bank offers (/referencedata/investmenttypes) and an application to open an investment
 * from one of the client's accounts (/investmentrequest). The types come from apply.json; an
 * application must name one of the client's accounts that may pay out (INTERNAL_TRANSFER_SOURCE),
 * an amount above zero and within its available balance, a start date of today or tomorrow and a
 * type; an overdraft application (/accounts/overdraftapplication) must name an account marked
 * OD_AVAILABLE (apply.json "overdraftAccounts"), an amount above zero and at most the bank's
 * maximum, a type it offers and, for a TEMPORARY one, an expiry date after today and within a year;
 * what is accepted is kept in {@link ProductRequests}. Before activation, a person who is not
 * yet a client leaves their details to become one (/v1/anonymous/leadgeneration).
 */
final class ApplyArea {

    private final Bank bank;
    private final JsonObject data;

    ApplyArea(Bank bank, Router router) throws IOException {
        this.bank = bank;
        this.data = Wire.parse(Gateway.text("apply.json").getBytes(StandardCharsets.UTF_8));
        // The accounts of apply.json on which the client may apply for an overdraft.
        for (JsonElement number : data.getAsJsonArray("overdraftAccounts")) {
            for (JsonElement account : bank.client.accounts) {
                if (account.getAsJsonObject().get("accountNumber").getAsString().equals(number.getAsString())
                        && account.getAsJsonObject().has("availableOperations")
                        && !operations(account.getAsJsonObject()).contains(new com.google.gson.JsonPrimitive("OD_AVAILABLE"))) {
                    account.getAsJsonObject().getAsJsonArray("availableOperations").add("OD_AVAILABLE");
                }
            }
        }
        router.add("GET", "/v1/client/referencedata/investmenttypes", this::investmentTypes);
        router.add("POST", "/v1/client/investmentrequest", this::investmentRequest);
        router.add("POST", "/v1/anonymous/leadgeneration", this::lead);
        router.add("POST", "/v1/client/accounts/overdraftapplication", this::overdraftApplication);
    }

    /** The investment types, as the codes the app shows in its own words. */
    private Reply investmentTypes(Call call) {
        return Reply.json(data.getAsJsonArray("investmentTypes"));
    }

    /** InvestmentApplication {accountFrom, amount, date, email, investmentType, phone}. */
    private Reply investmentRequest(Call call) {
        JsonObject body = Wire.parse(call.body);
        ProductsArea.requireContact(body);
        synchronized (bank) {
            JsonObject account = account(text(body, "accountFrom"));
            if (!operations(account).contains(new com.google.gson.JsonPrimitive("INTERNAL_TRANSFER_SOURCE"))) {
                throw GatewayError.badRequest("investment.account_invalid", "Money cannot be paid out of this account.");
            }
            BigDecimal amount = ProductsArea.positive(body, "amount");
            if (amount.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("investment.amount_above_balance", "The amount is more than the account has available.");
            }
            LocalDate date = date(body, "date");
            LocalDate today = LocalDate.now();
            if (date == null || date.isBefore(today) || date.isAfter(today.plusDays(1))) {
                throw GatewayError.badRequest("investment.date_invalid", "The investment starts today or tomorrow.");
            }
            if (text(body, "investmentType") == null) {
                throw GatewayError.badRequest("request.invalid", "investmentType is missing.");
            }
            bank.products.investmentApplications.add(body);
        }
        Gateway.log("investment application " + text(body, "investmentType") + " of " + body.get("amount") + " from " + text(body, "accountFrom"));
        return Reply.json(new JsonObject());
    }

    /**
     * {productType, productOption, province, name, phone, email}: a product and an option the bank
     * offers, one of its districts, a name, a phone number of 8 to 15 digits (a leading + allowed)
     * and, when given, an email address.
     */
    private Reply lead(Call call) {
        JsonObject body = Wire.parse(call.body);
        oneOf(body, "productType", data.getAsJsonArray("leadProducts"));
        oneOf(body, "productOption", data.getAsJsonArray("leadOptions"));
        oneOf(body, "province", data.getAsJsonArray("districts"));
        if (text(body, "name") == null) {
            throw GatewayError.badRequest("lead.name_missing", "Give your name.");
        }
        String phone = text(body, "phone");
        if (phone == null || !phone.replace(" ", "").matches("\\+?\\d{8,15}")) {
            throw GatewayError.badRequest("lead.phone_invalid", "Give a phone number of 8 to 15 digits.");
        }
        String email = text(body, "email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw GatewayError.badRequest("lead.email_invalid", "The email address is not valid.");
        }
        bank.products.clientLeads.add(body);
        Gateway.log("lead for " + text(body, "productType") + " from " + text(body, "name"));
        return Reply.json(new JsonObject());
    }

    private static void oneOf(JsonObject body, String field, JsonArray allowed) {
        String value = text(body, field);
        if (value == null || !allowed.contains(new com.google.gson.JsonPrimitive(value))) {
            throw GatewayError.badRequest("request.invalid", field + " must be one of " + allowed + ".");
        }
    }

    /** OverdraftApplication {accountNumber, amount, email, expiryDate, overdraftType, phone, creditCheck}. */
    private Reply overdraftApplication(Call call) {
        JsonObject body = Wire.parse(call.body);
        ProductsArea.requireContact(body);
        synchronized (bank) {
            JsonObject account = account(text(body, "accountNumber"));
            if (!operations(account).contains(new com.google.gson.JsonPrimitive("OD_AVAILABLE"))) {
                throw GatewayError.badRequest("overdraft.not_available", "An overdraft cannot be applied for on this account.");
            }
            BigDecimal amount = ProductsArea.positive(body, "amount");
            if (amount.compareTo(data.get("overdraftMaximum").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("overdraft.amount_above_maximum", "The most you can apply for is " + data.get("overdraftMaximum").getAsBigDecimal() + ".");
            }
            oneOf(body, "overdraftType", data.getAsJsonArray("overdraftTypes"));
            LocalDate expiry = date(body, "expiryDate");
            LocalDate today = LocalDate.now();
            if ("TEMPORARY".equals(text(body, "overdraftType"))
                    && (expiry == null || !expiry.isAfter(today) || expiry.isAfter(today.plusYears(1)))) {
                throw GatewayError.badRequest("overdraft.expiry_invalid", "A temporary overdraft ends after today and within a year.");
            }
            bank.products.overdraftApplications.add(body);
        }
        Gateway.log("overdraft application " + text(body, "overdraftType") + " of " + body.get("amount") + " on " + text(body, "accountNumber"));
        return Reply.json(new JsonObject());
    }

    /** The client's account with the number. */
    private JsonObject account(String number) {
        for (JsonElement account : bank.client.accounts) {
            if (account.getAsJsonObject().get("accountNumber").getAsString().equals(number)) {
                return account.getAsJsonObject();
            }
        }
        throw GatewayError.badRequest("account.invalid", "Choose one of your accounts.");
    }

    private static JsonArray operations(JsonObject account) {
        JsonArray operations = account.getAsJsonArray("availableOperations");
        return operations == null ? new JsonArray() : operations;
    }

    /** The date part (yyyy-MM-dd) of an ApiDate on the wire, or null when absent. */
    private static LocalDate date(JsonObject body, String field) {
        String text = text(body, field);
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw GatewayError.badRequest("request.invalid", field + " is not a date.");
        }
    }

    private static String text(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isBlank() ? null : value.getAsString();
    }
}
