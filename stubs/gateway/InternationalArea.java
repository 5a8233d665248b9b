package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * International payments and tax payments (international.json): the countries with their
 * currencies, the balance-of-payments reasons and the SWIFT check of an international payment,
 * and the tax types, offices and payment periods of a tax payment. Both payments go twice, as the
 * app sends them: to …/validate, which checks them against what is held here and the client's
 * accounts (an international payment also gets a one-time PIN), then to the submit path, which
 * checks them again and takes the money from the account: an international amount is in the
 * currency chosen, converted at the bank's rate (reference.json) to the account's currency, plus
 * the fee the client bears for the fee type chosen.
 */
final class InternationalArea {

    /** international.json. */
    static final class Data {
        JsonArray countries;
        JsonArray swiftCodes;
        JsonObject fees;
        JsonArray paymentReasons;
        JsonObject tax;
    }

    private final Bank bank;
    private final Data data;
    private final JsonObject rates;
    /** Validated international payments waiting for their PIN: verificationId → [otp, payment]. */
    private final Map<String, String[]> verifications = new HashMap<>();

    InternationalArea(Bank bank, Router router) throws Exception {
        this.bank = bank;
        this.data = Wire.GSON.fromJson(Gateway.text("international.json"), Data.class);
        this.rates = Wire.GSON.fromJson(Gateway.text("reference.json"), JsonObject.class).getAsJsonObject("rates");
        router.area("referencedata", Router.Auth.USER);
        router.add("GET", "/v1/referencedata/countries", call -> {
            JsonObject reply = new JsonObject();
            reply.add("countries", data.countries);
            return Reply.json(reply);
        });
        router.add("GET", "/v3/client/referencedata/paymentReasons", call -> {
            JsonObject grouping = new JsonObject();
            grouping.add("bopGrouping", data.paymentReasons);
            JsonObject reply = new JsonObject();
            reply.add("paymentReasons", grouping);
            return Reply.json(reply);
        });
        router.add("POST", "/v1/client/payments/swiftCode/validate", call -> {
            JsonObject body = Wire.parse(call.body);
            swift(text(body, "swiftCode", ""), text(body, "countryCode", ""));
            return Reply.json(new JsonObject());
        });
        router.add("POST", "/v1/client/payments/international/onceof/validate", call -> international(call, false));
        router.add("POST", "/v1/client/payments/international/onceof", call -> international(call, true));
        router.add("GET", "/v2/client/tax/payment/settings", call -> Reply.json(data.tax));
        router.add("POST", "/v2/client/tax/payment/validate", call -> tax(call, false));
        router.add("POST", "/v2/client/tax/payment", call -> tax(call, true));
    }

    /** A SWIFT code is 8 or 11 characters, its 5th and 6th the bank's country; the bank knows it. */
    private void swift(String code, String country) {
        if (!code.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?") || !has(data.swiftCodes, code.substring(0, 8))) {
            throw GatewayError.badRequest("swiftCode.invalid", "The SWIFT code is not a bank's code.");
        }
        if (!code.substring(4, 6).equals(country)) {
            throw GatewayError.badRequest("swiftCode.doesNotMatchCountry", "The SWIFT code belongs to a bank of another country.");
        }
    }

    /**
     * InternationalPaymentRequest {fromAccountNumber, amount, currencySymbol, swiftCode,
     * toAccountNumber, toBankCountry, feeType, paymentReason {category, subCategory}, recipient,
     * descriptionMe, descriptionBeneficiary} → on validate {otpRequired, verificationId}; on submit,
     * with the PIN, {paymentReference}.
     */
    private Reply international(Call call, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject from = account(body);
            String countryCode = text(body, "toBankCountry", "");
            JsonObject country = null;
            for (JsonElement candidate : data.countries) {
                if (candidate.getAsJsonObject().get("countryCode").getAsString().equals(countryCode)) {
                    country = candidate.getAsJsonObject();
                }
            }
            if (country == null) {
                throw GatewayError.badRequest("international.country_invalid", "Choose the country of the recipient's bank.");
            }
            String currency = text(body, "currencySymbol", "");
            if (!has(country.getAsJsonArray("currencies").get(0).getAsJsonObject().getAsJsonArray("currency"), currency) || !rates.has(currency)) {
                throw GatewayError.badRequest("international.currency_invalid", "The bank cannot pay this currency to this country.");
            }
            swift(text(body, "swiftCode", ""), countryCode);
            String toNumber = text(body, "toAccountNumber", "");
            if (!toNumber.matches("[A-Z0-9]{6,34}")) {
                throw GatewayError.badRequest("payment.account_number_invalid", "An account number or IBAN has 6 to 34 letters and digits.");
            }
            String feeType = text(body, "feeType", "");
            if (!data.fees.has(feeType)) {
                throw GatewayError.badRequest("international.fee_type_invalid", "Choose who pays the fees.");
            }
            JsonObject reason = body.has("paymentReason") && body.get("paymentReason").isJsonObject() ? body.getAsJsonObject("paymentReason") : new JsonObject();
            if (!reasonKnown(text(reason, "category", ""), text(reason, "subCategory", ""))) {
                throw GatewayError.badRequest("international.payment_reason_invalid", "Choose the reason for the payment.");
            }
            JsonObject recipient = body.has("recipient") && body.get("recipient").isJsonObject() ? body.getAsJsonObject("recipient") : new JsonObject();
            String name = "BUSINESS".equals(text(recipient, "type", "")) ? text(recipient, "businessName", "")
                    : (text(recipient, "firstName", "") + " " + text(recipient, "lastName", "")).trim();
            if (name.isEmpty()) {
                throw GatewayError.badRequest("international.recipient_required", "Enter the recipient's name.");
            }
            BigDecimal amount = amount(body);
            // The amount in the account's currency at the bank's rate, with the fee the client bears.
            BigDecimal debit = amount.multiply(rates.get(currency).getAsBigDecimal())
                    .divide(rates.get(string(from, "accountCurrency")).getAsBigDecimal(), 2, RoundingMode.HALF_UP)
                    .add(data.fees.get(feeType).getAsBigDecimal());
            if (debit.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("transfer.insufficient_funds", "The available balance of the account is too low.");
            }
            String payment = string(from, "accountNumber") + ">" + text(body, "swiftCode", "") + "/" + toNumber + ":" + amount.toPlainString() + currency + "/" + feeType;
            JsonObject reply = new JsonObject();
            if (!submit) {
                String id = UUID.randomUUID().toString();
                verifications.put(id, new String[]{bank.issueOtp(bank.client.mobileNumber), payment});
                reply.addProperty("otpRequired", true);
                reply.addProperty("verificationId", id);
                return Reply.json(reply);
            }
            String id = text(body, "verificationId", "");
            String[] verification = verifications.get(id);
            if (verification == null || !verification[1].equals(payment)) {
                throw GatewayError.badRequest("verification.invalid", "Confirm the payment again to get a new one-time PIN.");
            }
            if (!verification[0].equals(text(body, "otp", ""))) {
                throw GatewayError.badRequest("otp.invalid", "The one-time PIN is not correct.");
            }
            verifications.remove(id);
            String reference = reference("INT");
            debit(from, debit, text(body, "descriptionMe", "International payment to " + name), "INTERNATIONAL", toNumber, reference);
            reply.addProperty("paymentReference", reference);
            return Reply.json(reply);
        }
    }

    /**
     * TaxPayment {fromAccountNumber, amount, taxCode, irdRegistrationOffice, tin, taxPeriodYear,
     * taxPeriodMonth, taxPeriodType, taxDescription} → on validate {bnfReferenceNumber} (the tax
     * office's reference of the payment); on submit {paymentReference, bnfReferenceNumber}.
     */
    private Reply tax(Call call, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject from = account(body);
            JsonObject type = find(data.tax.getAsJsonArray("taxTypes"), "taxCode", text(body, "taxCode", ""));
            if (type == null) {
                throw GatewayError.badRequest("tax.type_invalid", "Choose the kind of tax.");
            }
            if (find(data.tax.getAsJsonArray("taxOffices"), "taxOfficeCode", text(body, "irdRegistrationOffice", "")) == null) {
                throw GatewayError.badRequest("tax.office_invalid", "Choose the tax office you are registered with.");
            }
            String tin = text(body, "tin", "");
            if (type.get("tinAvailable").getAsBoolean() && !tin.matches("\\d{9}")) {
                throw GatewayError.badRequest("tax.tin_invalid", "A taxpayer identification number has 9 digits.");
            }
            int year = LocalDate.now().getYear();
            if (type.get("taxPeriodYearAvailable").getAsBoolean()) {
                String typed = text(body, "taxPeriodYear", "");
                if (!typed.matches("\\d{4}") || Integer.parseInt(typed) > year || Integer.parseInt(typed) < year - 5) {
                    throw GatewayError.badRequest("tax.year_invalid", "The tax year is one of the last five years.");
                }
                year = Integer.parseInt(typed);
            }
            String period = String.valueOf(year);
            if (type.get("taxPeriodMonthAvailable").getAsBoolean()) {
                String month = text(body, "taxPeriodMonth", "");
                if (!month.matches("\\d{1,2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12
                        || LocalDate.of(year, Integer.parseInt(month), 1).isAfter(LocalDate.now())) {
                    throw GatewayError.badRequest("tax.month_invalid", "Choose a month of the tax year that has begun.");
                }
                period = month + "/" + year;
            }
            if (type.get("taxPaymentPeriodAvailable").getAsBoolean()) {
                String code = text(body, "taxPeriodType", "");
                if (find(data.tax.getAsJsonArray("taxPaymentPeriods"), "code", code) == null) {
                    throw GatewayError.badRequest("tax.payment_period_invalid", "Choose the payment period.");
                }
                period = code + " " + year;
            }
            BigDecimal amount = amount(body);
            if (amount.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("transfer.insufficient_funds", "The available balance of the account is too low.");
            }
            JsonObject reply = new JsonObject();
            // The tax office's reference names the tax, the taxpayer and the period paid for.
            reply.addProperty("bnfReferenceNumber", string(type, "taxCode") + "-" + tin + "-" + period.replace(" ", "-").replace("/", "-"));
            if (submit) {
                String reference = reference("TAX");
                debit(from, amount, text(body, "taxDescription", string(type, "taxDescription") + " " + period), "TAX_PAYMENT",
                        string(type, "taxBankAccountCode"), reference);
                reply.addProperty("paymentReference", reference);
            }
            return Reply.json(reply);
        }
    }

    private boolean reasonKnown(String category, String subCategory) {
        for (JsonElement group : data.paymentReasons) {
            for (JsonElement reason : group.getAsJsonObject().getAsJsonArray("bopCategory")) {
                JsonObject entry = reason.getAsJsonObject();
                if (entry.get("code").getAsString().equals(category)
                        && entry.getAsJsonObject("bopSubcategory").get("code").getAsString().equals(subCategory)) {
                    return true;
                }
            }
        }
        return false;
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

    /** The client's account the payment is made from. */
    private JsonObject account(JsonObject body) {
        JsonObject account = find(bank.client.accounts, "accountNumber", text(body, "fromAccountNumber", ""));
        if (account == null) {
            throw GatewayError.badRequest("transfer.account_invalid", "Choose one of your accounts.");
        }
        return account;
    }

    /** Takes the amount from both balances and records the transaction first in the history. */
    private static void debit(JsonObject account, BigDecimal amount, String description, String type, String other, String reference) {
        account.addProperty("currentBalance", account.get("currentBalance").getAsBigDecimal().subtract(amount));
        account.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal().subtract(amount));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("date", LocalDate.now().toString());
        transaction.addProperty("description", description);
        transaction.addProperty("amount", amount.negate());
        transaction.addProperty("type", type);
        transaction.addProperty("targetAccountNumber", other);
        transaction.addProperty("reference", reference);
        JsonArray updated = new JsonArray();
        updated.add(transaction);
        if (account.getAsJsonArray("transactions") != null) {
            updated.addAll(account.getAsJsonArray("transactions"));
        }
        account.add("transactions", updated);
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonArray values, String value) {
        for (JsonElement candidate : values) {
            if (candidate.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String reference(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
    }

    private static String text(JsonObject body, String field, String otherwise) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() || value.getAsString().isBlank() ? otherwise : value.getAsString();
    }

    private static String string(JsonObject object, String field) {
        return object.get(field).getAsString();
    }
}
