package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * /client/payments/multiple: a batch of payments from one of the client's accounts, one to each of
 * the beneficiaries it names (the client's own, "CLIENT", or the bank's, "BANK"), as held by
 * {@link BeneficiariesArea}. Sent twice, as the app does: to …/validate, which checks the batch
 * (the account, at most {@link #MAX_PAYMENTS} payments, each to a beneficiary held, for an amount
 * above zero in cents, all of them within the account's available balance) and answers, for each
 * payment by its uniqueId, whether it repeats one made today from that account to the same
 * beneficiary for the same amount ("duplicate"); then to the submit path, which checks it again,
 * takes the sum from the account (recording the transaction) and keeps the batch with the account
 * ("batches", newest first) as {@link AccountServicesArea} lists them, answering the batch's id
 * as the paymentReference.
 */
final class MultiplePaymentsArea {

    /** The most beneficiaries the app lets the client choose for one batch (BeneficiaryScreen.MAX_SELECTED). */
    static final int MAX_PAYMENTS = 20;

    private final Bank bank;
    private final BeneficiariesArea beneficiaries;

    MultiplePaymentsArea(Bank bank, Router router, BeneficiariesArea beneficiaries) {
        this.bank = bank;
        this.beneficiaries = beneficiaries;
        router.add("POST", "/v1/client/payments/multiple/validate", call -> multiple(call, false));
        router.add("POST", "/v1/client/payments/multiple", call -> multiple(call, true));
    }

    /**
     * MultiplePayment {accountFrom, amount, currencySymbol, date, payments: [MultiplePaymentItem
     * {uniqueId, beneficiaryId, beneficiaryType, amount, descriptionMe, descriptionBeneficiary}]}
     * → on validate {validateResponses: [{uniqueId, beneficiaryCode, duplicate}]}, on submit
     * {paymentReference}.
     */
    private Reply multiple(Call call, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject from = account(text(body, "accountFrom", text(body, "fromAccountNumber", null)));
            JsonArray payments = body.has("payments") && body.get("payments").isJsonArray() ? body.getAsJsonArray("payments") : new JsonArray();
            if (payments.isEmpty()) {
                throw GatewayError.badRequest("multiple_payment.no_payments", "Choose at least one beneficiary to pay.");
            }
            if (payments.size() > MAX_PAYMENTS) {
                throw GatewayError.badRequest("multiple_payment.too_many", "A batch pays at most " + MAX_PAYMENTS + " beneficiaries.");
            }
            BigDecimal sum = BigDecimal.ZERO;
            Set<String> ids = new HashSet<>();
            JsonArray checked = new JsonArray();
            for (JsonElement element : payments) {
                JsonObject payment = element.getAsJsonObject();
                String uniqueId = text(payment, "uniqueId", null);
                if (uniqueId == null || !ids.add(uniqueId)) {
                    throw GatewayError.badRequest("request.invalid", "Each payment of a batch needs its own uniqueId.");
                }
                boolean bankDefined = "BANK".equals(text(payment, "beneficiaryType", "CLIENT"));
                JsonObject beneficiary = beneficiaries.payable(text(payment, "beneficiaryId", ""), bankDefined);
                if (beneficiary == null) {
                    throw GatewayError.badRequest("beneficiary.not_found", "The beneficiary is not held any more.");
                }
                BigDecimal amount = amount(payment);
                sum = sum.add(amount);
                checked.add(entry(payment, beneficiary, amount));
            }
            if (sum.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("transfer.insufficient_funds", "The available balance of the account is too low.");
            }
            JsonObject reply = new JsonObject();
            if (!submit) {
                JsonArray responses = new JsonArray();
                for (JsonElement element : checked) {
                    JsonObject payment = element.getAsJsonObject();
                    JsonObject response = new JsonObject();
                    response.add("uniqueId", payment.get("uniqueId"));
                    response.add("beneficiaryCode", payment.get("beneficiaryCode"));
                    response.addProperty("duplicate", paidToday(from, payment));
                    responses.add(response);
                }
                reply.add("validateResponses", responses);
                return Reply.json(reply);
            }
            String batchId = "B-" + UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase();
            JsonArray paid = new JsonArray();
            for (int i = 0; i < checked.size(); i++) {
                JsonObject payment = checked.get(i).getAsJsonObject();
                payment.remove("uniqueId");
                payment.addProperty("institutionReference", batchId + "-" + (i + 1));
                payment.addProperty("status", "PAID");
                paid.add(payment);
            }
            TransfersArea.move(from, sum.negate(), "Multiple payments (" + checked.size() + ")", "MULTIPLE_PAYMENT", null, batchId);
            JsonObject batch = new JsonObject();
            batch.addProperty("batchId", batchId);
            batch.addProperty("date", LocalDate.now().toString());
            batch.addProperty("status", "PROCESSED");
            batch.add("payments", paid);
            JsonArray batches = new JsonArray();
            batches.add(batch);
            if (from.has("batches")) {
                batches.addAll(from.getAsJsonArray("batches"));
            }
            from.add("batches", batches);
            Gateway.log("multiple payment " + batchId + " from " + text(from, "accountNumber", "") + ": " + checked.size() + " payments, " + sum);
            reply.addProperty("paymentReference", batchId);
            return Reply.json(reply);
        }
    }

    /** A payment of a batch as AccountServicesArea lists it. */
    private static JsonObject entry(JsonObject payment, JsonObject beneficiary, BigDecimal amount) {
        JsonObject entry = new JsonObject();
        entry.add("uniqueId", payment.get("uniqueId"));
        entry.addProperty("amount", amount);
        entry.addProperty("beneficiaryCode", text(beneficiary, "id", ""));
        entry.addProperty("beneficiaryName", text(beneficiary, "name", ""));
        entry.addProperty("paymentReference", text(payment, "descriptionMe", text(beneficiary, "descriptionMe", "")));
        String notification = text(beneficiary, "notificationEmail", text(beneficiary, "notificationPhone", null));
        if (notification != null) {
            entry.addProperty("notification", notification);
        }
        return entry;
    }

    /** True when a batch of today from the account already paid this beneficiary this amount. */
    private static boolean paidToday(JsonObject from, JsonObject payment) {
        JsonArray batches = from.getAsJsonArray("batches");
        for (int i = 0; batches != null && i < batches.size(); i++) {
            JsonObject batch = batches.get(i).getAsJsonObject();
            if (!LocalDate.now().toString().equals(text(batch, "date", ""))) {
                continue;
            }
            for (JsonElement element : batch.getAsJsonArray("payments")) {
                JsonObject done = element.getAsJsonObject();
                if (text(done, "beneficiaryCode", "").equals(text(payment, "beneficiaryCode", null))
                        && done.get("amount").getAsBigDecimal().compareTo(payment.get("amount").getAsBigDecimal()) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A positive amount of at most two decimals. */
    private static BigDecimal amount(JsonObject payment) {
        BigDecimal amount;
        try {
            amount = payment.get("amount").getAsBigDecimal();
        } catch (RuntimeException e) {
            throw GatewayError.badRequest("transfer.amount_invalid", "Enter the amount of each payment.");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw GatewayError.badRequest("transfer.amount_invalid", "Enter an amount above zero, in cents at most.");
        }
        return amount;
    }

    /** The client's account of that number; any other is refused. */
    private JsonObject account(String number) {
        for (JsonElement account : bank.client.accounts) {
            if (account.getAsJsonObject().get("accountNumber").getAsString().equals(number)) {
                return account.getAsJsonObject();
            }
        }
        throw GatewayError.badRequest("transfer.account_invalid", "Choose one of your accounts.");
    }

    private static String text(JsonObject body, String field, String otherwise) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isBlank() ? otherwise : value.getAsString();
    }
}
