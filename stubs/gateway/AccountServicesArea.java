package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;

/**
 * /client/accounts/… services of an account's more menu and the dashboard: notices of withdrawal
 * from a notice account (give one, list those given), a dormant account made active again, and
 * the multiple-payment batches paid from an account. They work on the client's accounts as Bank
 * holds them: a notice is kept on its account ("notices"), a reactivated account is no longer
 * dormant, batches are kept on their account ("batches"). {@link #seed} adds the accounts these
 * services need (accountservices.json: a notice account with a notice given, a dormant account,
 * batches of the current account) to the client.
 */
final class AccountServicesArea {

    private final Bank bank;

    AccountServicesArea(Bank bank, Router router) {
        this.bank = bank;
        router.add("POST", "/v2/client/accounts/noticeWithdrawal", this::giveNotice);
        router.add("GET", "/v1/client/accounts/{account}/noticeWithdrawalStatus", this::notices);
        router.add("PUT", "/v1/client/accounts/{account}/cancelDormancy", this::cancelDormancy);
        router.add("GET", "/v1/client/accounts/{account}/multiplepayments", this::batches);
        router.add("GET", "/v1/client/accounts/multiplepayments/{batch}", this::batch);
    }

    /** Adds the accounts of accountservices.json to the client, and the batches to their accounts. */
    static void seed(Bank bank) throws java.io.IOException {
        JsonObject seed = Wire.parse(Gateway.text("accountservices.json").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        synchronized (bank) {
            for (JsonElement account : seed.getAsJsonArray("accounts")) {
                bank.client.accounts.add(account.deepCopy());
            }
            JsonObject batches = seed.getAsJsonObject("batches");
            for (String number : batches.keySet()) {
                account(bank, number).add("batches", batches.get(number).deepCopy());
            }
        }
    }

    /**
     * WithdrawalRequest {accountNumber, accountNumberTo | beneficiaryId, amount, withdrawalDate,
     * withdrawalType PARTIAL|FULL}: the account must be a notice account; a partial amount is at
     * least 1 and at most what the account has available, a full one is all of it; the money is
     * paid out no sooner than the account's notice period from today, into another of the
     * client's accounts that can take transfers. The notice is kept on the account.
     */
    private Reply giveNotice(Call call) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject account = account(bank, text(body, "accountNumber"));
            if (!account.has("noticePeriodDays")) {
                throw GatewayError.badRequest("notice.not_notice_account", "Notice can be given only on a notice account.");
            }
            BigDecimal available = account.get("availableBalance").getAsBigDecimal();
            String type = text(body, "withdrawalType");
            BigDecimal amount = body.has("amount") && !body.get("amount").isJsonNull() ? body.get("amount").getAsBigDecimal() : null;
            if ("FULL".equals(type)) {
                if (amount == null || amount.compareTo(available) != 0) {
                    throw GatewayError.badRequest("notice.full_amount", "A full withdrawal takes all the money the account has available.");
                }
            } else if ("PARTIAL".equals(type)) {
                if (amount == null || amount.compareTo(BigDecimal.ONE) < 0) {
                    throw GatewayError.badRequest("notice.min_amount", "The amount must be at least 1.");
                }
                if (amount.compareTo(available) > 0) {
                    throw GatewayError.badRequest("notice.above_balance", "The amount is more than the account has available.");
                }
            } else {
                throw GatewayError.badRequest("request.invalid", "withdrawalType must be PARTIAL or FULL.");
            }
            String target = text(body, "accountNumberTo");
            if (target == null || target.equals(text(account, "accountNumber"))
                    || !operations(account(bank, target)).contains(new com.google.gson.JsonPrimitive("INTERNAL_TRANSFER_TARGET"))) {
                throw GatewayError.badRequest("notice.target_invalid", "Choose another of your accounts to pay the money into.");
            }
            LocalDate payout = date(text(body, "withdrawalDate"));
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            if (payout == null || payout.isBefore(today.plusDays(account.get("noticePeriodDays").getAsInt()))) {
                throw GatewayError.badRequest("notice.date_too_early", "The money can be paid out only after the notice period.");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("dateOfNotice", today.toString());
            notice.addProperty("payoutDate", payout.toString());
            notice.addProperty("principalAccount", target);
            notice.addProperty("amount", amount);
            notice.addProperty("currencyCode", text(account, "accountCurrency"));
            if (!account.has("notices")) {
                account.add("notices", new JsonArray());
            }
            account.getAsJsonArray("notices").add(notice);
            Gateway.log("notice of withdrawal on " + text(account, "accountNumber") + ": " + type + " " + amount + " on " + payout);
            return Reply.json(new JsonObject());
        }
    }

    /** {content: [WithdrawalNotice {dateOfNotice, payoutDate, principalAccount, amount, currencyCode}]}, oldest first. */
    private Reply notices(Call call) {
        synchronized (bank) {
            JsonObject account = account(bank, call.params.get("account"));
            JsonArray content = new JsonArray();
            JsonArray notices = account.getAsJsonArray("notices");
            for (int i = 0; notices != null && i < notices.size(); i++) {
                JsonObject notice = notices.get(i).getAsJsonObject().deepCopy();
                notice.addProperty("dateOfNotice", Wire.day(text(notice, "dateOfNotice")));
                notice.addProperty("payoutDate", Wire.day(text(notice, "payoutDate")));
                content.add(notice);
            }
            JsonObject reply = new JsonObject();
            reply.add("content", content);
            return Reply.json(reply);
        }
    }

    /** A dormant account becomes active again; one that is not dormant is refused. */
    private Reply cancelDormancy(Call call) {
        synchronized (bank) {
            JsonObject account = account(bank, call.params.get("account"));
            if (!account.has("dormant") || !account.get("dormant").getAsBoolean()) {
                throw GatewayError.badRequest("dormancy.not_dormant", "This account is not dormant.");
            }
            account.addProperty("dormant", false);
            JsonArray operations = operations(account);
            for (int i = operations.size() - 1; i >= 0; i--) {
                if ("DORMANCY_UPLIFMENT".equals(operations.get(i).getAsString())) {
                    operations.remove(i);
                }
            }
            Gateway.log("account " + text(account, "accountNumber") + " is active again");
            return Reply.json(new JsonObject());
        }
    }

    /** [PaymentBatch {batchId, date, paymentsCount, status}] of the account, newest first. */
    private Reply batches(Call call) {
        synchronized (bank) {
            JsonObject account = account(bank, call.params.get("account"));
            JsonArray reply = new JsonArray();
            JsonArray batches = account.getAsJsonArray("batches");
            for (int i = 0; batches != null && i < batches.size(); i++) {
                JsonObject batch = batches.get(i).getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.addProperty("batchId", text(batch, "batchId"));
                entry.addProperty("date", Wire.day(text(batch, "date")));
                entry.addProperty("paymentsCount", batch.getAsJsonArray("payments").size());
                entry.addProperty("status", text(batch, "status"));
                reply.add(entry);
            }
            return Reply.json(reply);
        }
    }

    /** [BeneficiaryPayment {amount, beneficiaryCode, beneficiaryName, institutionReference, notification, paymentReference, status}] of one of the client's batches. */
    private Reply batch(Call call) {
        String id = call.params.get("batch");
        synchronized (bank) {
            for (JsonElement element : bank.client.accounts) {
                JsonArray batches = element.getAsJsonObject().getAsJsonArray("batches");
                for (int i = 0; batches != null && i < batches.size(); i++) {
                    JsonObject batch = batches.get(i).getAsJsonObject();
                    if (id.equals(text(batch, "batchId"))) {
                        return Reply.json(batch.getAsJsonArray("payments"));
                    }
                }
            }
        }
        throw GatewayError.notFound("batch.not_found", "There is no such batch of payments.");
    }

    private static JsonArray operations(JsonObject account) {
        if (!account.has("availableOperations")) {
            account.add("availableOperations", new JsonArray());
        }
        return account.getAsJsonArray("availableOperations");
    }

    /** The client's account of that number; any other is refused. */
    private static JsonObject account(Bank bank, String number) {
        for (JsonElement element : bank.client.accounts) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("accountNumber").getAsString().equals(number)) {
                return account;
            }
        }
        throw GatewayError.notFound("account.not_found", "This account is not one of yours.");
    }

    /** yyyy-MM-dd, or the date part of an ApiDate on the wire; null when absent. */
    private static LocalDate date(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (DateTimeParseException e) {
            throw GatewayError.badRequest("request.date_invalid", "The date is not valid.");
        }
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
