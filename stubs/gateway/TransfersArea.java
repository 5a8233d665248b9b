package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * /client/… services of the transfers and payments: the holiday calendar and the banks with
 * their branches (transfers.json), a transfer between the client's own accounts and a once-off
 * payment to an account at a bank, or to a beneficiary {@link BeneficiariesArea} holds (paid as a
 * once-off payment to the beneficiary's bank, branch, account and name). Each payment is sent
 * twice, as the app does: to …/validate,
 * which checks it against the accounts held (and, for a payment, sends a one-time PIN and answers
 * its verificationId), then to the submit path, which checks it again (and the PIN), moves the
 * money between the accounts and records a transaction on each account it touches, so that the
 * balances and histories of the accounts show it. A payment dated ahead, or repeated weekly or
 * monthly, is kept with its account as a standing instruction ("standingInstructions") and moves
 * no money now.
 */
final class TransfersArea {

    /** transfers.json. */
    static final class Data {
        JsonArray holidays;
        JsonArray banks;
    }

    /** A one-time PIN waiting for its payment. */
    private static final class Verification {
        final String otp;
        final String payment;
        int attempts;

        Verification(String otp, String payment) {
            this.otp = otp;
            this.payment = payment;
        }
    }

    static final int OTP_ATTEMPTS = 3;

    private final Bank bank;
    private final Data data;
    private final Map<String, Verification> verifications = new HashMap<>();
    private final BeneficiariesArea beneficiaries;

    TransfersArea(Bank bank, Router router, BeneficiariesArea beneficiaries) throws Exception {
        this.bank = bank;
        this.beneficiaries = beneficiaries;
        this.data = Wire.GSON.fromJson(Gateway.text("transfers.json"), Data.class);
        router.add("GET", "/v1/client/referencedata/holidays", call -> Reply.json(data.holidays));
        router.add("GET", "/v1/client/referencedata/banks", call -> Reply.json(data.banks));
        router.add("POST", "/v1/client/transfers/validate", call -> transfer(call, false));
        router.add("POST", "/v1/client/transfers", call -> transfer(call, true));
        router.add("POST", "/v2/client/payments/onceof/validate", call -> onceOff(Wire.parse(call.body), false));
        router.add("POST", "/v2/client/payments/onceof", call -> onceOff(Wire.parse(call.body), true));
        router.add("POST", "/v1/client/payments/bnf/validate", call -> onceOff(toBeneficiary(call), false));
        router.add("POST", "/v1/client/payments/bnf", call -> onceOff(toBeneficiary(call), true));
    }

    /**
     * TransferDetails {fromAccountNumber, toAccountNumber, amount, date, repeatPeriod,
     * repeatEndDate, descriptionFrom, description} → PaymentResponse {paymentReference}.
     */
    private Reply transfer(Call call, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject from = account(body, "fromAccountNumber");
            JsonObject to = account(body, "toAccountNumber");
            if (from == to) {
                throw GatewayError.badRequest("transfer.same_account", "Choose two different accounts.");
            }
            Schedule schedule = schedule(body);
            BigDecimal amount = amount(body, from, schedule);
            JsonObject reply = new JsonObject();
            if (!submit) {
                return Reply.json(reply);
            }
            String reference = reference();
            String fromText = text(body, "descriptionFrom", "Transfer to " + string(to, "accountName"));
            String toText = text(body, "description", "Transfer from " + string(from, "accountName"));
            if (schedule.now()) {
                move(from, amount.negate(), fromText, "TRANSFER_FROM", string(to, "accountNumber"), reference);
                move(to, amount, toText, "TRANSFER_TO", string(from, "accountNumber"), reference);
            } else {
                keep(from, schedule, amount, string(to, "accountNumber"), fromText, reference);
            }
            reply.addProperty("paymentReference", reference);
            return Reply.json(reply);
        }
    }

    /**
     * BeneficiaryTransfer {fromAccountNumber, toAccountNumber, toBankCode, toBrancheCode,
     * recipientName, amount, date, descriptionMe, descriptionBeneficiary} → on validate
     * {otpRequired, verificationId} with a one-time PIN sent to the client; on submit, with the
     * verificationId and the otp, {paymentReference}.
     */
    private Reply onceOff(JsonObject body, boolean submit) {
        synchronized (bank) {
            JsonObject from = account(body, "fromAccountNumber");
            String bankCode = text(body, "toBankCode", null);
            JsonObject toBank = bankOf(bankCode);
            if (toBank == null) {
                throw GatewayError.badRequest("payment.bank_invalid", "Choose the recipient's bank.");
            }
            String branchCode = text(body, "toBrancheCode", null);
            if (!hasBranch(toBank, branchCode)) {
                throw GatewayError.badRequest("payment.branch_invalid", "Choose the branch of the recipient's bank.");
            }
            String toNumber = text(body, "toAccountNumber", "");
            if (!toNumber.matches("\\d{6,16}")) {
                throw GatewayError.badRequest("payment.account_number_invalid", "An account number has 6 to 16 digits.");
            }
            if (toNumber.equals(string(from, "accountNumber"))) {
                throw GatewayError.badRequest("transfer.same_account", "You cannot pay an account from itself.");
            }
            String recipient = text(body, "recipientName", "");
            if (recipient.isBlank()) {
                throw GatewayError.badRequest("payment.recipient_name_required", "Enter the recipient's name.");
            }
            Schedule schedule = schedule(body);
            BigDecimal amount = amount(body, from, schedule);
            String payment = string(from, "accountNumber") + ">" + bankCode + "/" + toNumber + ":" + amount.toPlainString()
                    + "@" + schedule.date;
            JsonObject reply = new JsonObject();
            if (!submit) {
                String id = UUID.randomUUID().toString();
                verifications.put(id, new Verification(bank.issueOtp(bank.client.mobileNumber), payment));
                reply.addProperty("otpRequired", true);
                reply.addProperty("verificationId", id);
                return Reply.json(reply);
            }
            verify(body, payment);
            String reference = reference();
            String myText = text(body, "descriptionMe", "Payment to " + recipient);
            JsonObject own = ownAccount(toNumber, bankCode);
            if (schedule.now()) {
                move(from, amount.negate(), myText, "ONCE_OFF", toNumber, reference);
                if (own != null) {
                    move(own, amount, text(body, "descriptionBeneficiary", "Payment from " + string(from, "accountName")),
                            "TRANSFER_TO", string(from, "accountNumber"), reference);
                }
            } else {
                keep(from, schedule, amount, toNumber, myText, reference);
            }
            reply.addProperty("paymentReference", reference);
            return Reply.json(reply);
        }
    }

    /**
     * BeneficiaryTransfer {beneficiaryId, fromAccountNumber, amount, date, descriptionMe,
     * descriptionBeneficiary}, with the bank, branch, account and name of the beneficiary held
     * under the id (the client's own, else the bank's).
     */
    private JsonObject toBeneficiary(Call call) {
        JsonObject body = Wire.parse(call.body);
        String id = text(body, "beneficiaryId", "");
        synchronized (bank) {
            JsonObject held = beneficiaries.payable(id, false);
            if (held == null) {
                held = beneficiaries.payable(id, true);
            }
            if (held == null) {
                throw GatewayError.badRequest("beneficiary.not_found", "The beneficiary is not held any more.");
            }
            for (String field : new String[]{"toBankCode", "toBrancheCode", "toAccountNumber"}) {
                body.add(field, held.get(field));
            }
            body.add("recipientName", held.get("name"));
        }
        return body;
    }

    /** The PIN sent for this very payment, once; a wrong one is refused, three end it. */
    private void verify(JsonObject body, String payment) {
        String id = text(body, "verificationId", null);
        Verification verification = id == null ? null : verifications.get(id);
        if (verification == null || !verification.payment.equals(payment)) {
            throw GatewayError.badRequest("verification.invalid", "Confirm the payment again to get a new one-time PIN.");
        }
        if (!verification.otp.equals(text(body, "otp", ""))) {
            if (++verification.attempts >= OTP_ATTEMPTS) {
                verifications.remove(id);
                throw GatewayError.badRequest("otp.blocked", "The one-time PIN was entered wrongly too often. Start the payment again.");
            }
            throw GatewayError.badRequest("otp.invalid", "The one-time PIN is not correct.");
        }
        verifications.remove(id);
    }

    /** When a payment runs: its first date, and how it repeats until when. */
    private record Schedule(LocalDate date, String repeat, LocalDate end) {
        boolean now() {
            return "NONE".equals(repeat) && !date.isAfter(LocalDate.now());
        }
    }

    private Schedule schedule(JsonObject body) {
        LocalDate today = LocalDate.now();
        LocalDate date = date(body, "date");
        if (date == null) {
            date = today;
        }
        if (date.isBefore(today)) {
            throw GatewayError.badRequest("transfer.date_in_past", "The payment date cannot be in the past.");
        }
        if (date.isAfter(today.plusYears(1))) {
            throw GatewayError.badRequest("transfer.date_too_late", "A payment can be dated at most a year ahead.");
        }
        if (date.isAfter(today) && holiday(date)) {
            throw GatewayError.badRequest("transfer.date_holiday", "The payment date is a public holiday.");
        }
        String repeat = text(body, "repeatPeriod", "NONE");
        if (!repeat.matches("NONE|WEEKLY|MONTHLY")) {
            throw GatewayError.badRequest("transfer.repeat_invalid", "A payment repeats weekly or monthly.");
        }
        LocalDate end = date(body, "repeatEndDate");
        if (!"NONE".equals(repeat) && (end == null || !end.isAfter(date))) {
            throw GatewayError.badRequest("transfer.end_date_invalid", "The last payment must come after the first.");
        }
        return new Schedule(date, repeat, "NONE".equals(repeat) ? null : end);
    }

    /** A positive amount of at most two decimals that the account's available balance covers now. */
    private BigDecimal amount(JsonObject body, JsonObject from, Schedule schedule) {
        BigDecimal amount;
        try {
            amount = body.get("amount").getAsBigDecimal();
        } catch (RuntimeException e) {
            throw GatewayError.badRequest("transfer.amount_invalid", "Enter the amount.");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw GatewayError.badRequest("transfer.amount_invalid", "Enter an amount above zero, in cents at most.");
        }
        if (schedule.now() && amount.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
            throw GatewayError.badRequest("transfer.insufficient_funds", "The available balance of the account is too low.");
        }
        return amount;
    }

    private boolean holiday(LocalDate date) {
        for (JsonElement holiday : data.holidays) {
            if (date.toString().equals(holiday.getAsJsonObject().get("holiday").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The client's account named by the field. */
    private JsonObject account(JsonObject body, String field) {
        String number = text(body, field, null);
        for (JsonElement account : bank.client.accounts) {
            if (account.getAsJsonObject().get("accountNumber").getAsString().equals(number)) {
                return account.getAsJsonObject();
            }
        }
        throw GatewayError.badRequest("transfer.account_invalid", "Choose one of your accounts.");
    }

    /** The client's own account paid through its bank code, or null. */
    private JsonObject ownAccount(String number, String bankCode) {
        for (JsonElement account : bank.client.accounts) {
            JsonObject own = account.getAsJsonObject();
            if (own.get("accountNumber").getAsString().equals(number) && own.get("branchCode").getAsString().equals(bankCode)) {
                return own;
            }
        }
        return null;
    }

    private JsonObject bankOf(String code) {
        for (JsonElement country : data.banks) {
            for (JsonElement bankEntry : country.getAsJsonObject().getAsJsonArray("banks")) {
                if (bankEntry.getAsJsonObject().get("code").getAsString().equals(code)) {
                    return bankEntry.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean hasBranch(JsonObject bankEntry, String code) {
        for (JsonElement branch : bankEntry.getAsJsonArray("branches")) {
            if (branch.getAsJsonObject().get("code").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Changes both balances by the amount and records the transaction first in the history. */
    static void move(JsonObject account, BigDecimal amount, String description, String type, String other, String reference) {
        account.addProperty("currentBalance", account.get("currentBalance").getAsBigDecimal().add(amount));
        account.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal().add(amount));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("date", LocalDate.now().toString());
        transaction.addProperty("description", description);
        transaction.addProperty("amount", amount);
        transaction.addProperty("type", type);
        transaction.addProperty("targetAccountNumber", other);
        transaction.addProperty("reference", reference);
        JsonArray history = account.getAsJsonArray("transactions");
        JsonArray updated = new JsonArray();
        updated.add(transaction);
        if (history != null) {
            updated.addAll(history);
        }
        account.add("transactions", updated);
    }

    /** Keeps a payment dated ahead or repeated with its account, to run on its dates. */
    private static void keep(JsonObject account, Schedule schedule, BigDecimal amount, String to, String description, String reference) {
        JsonObject instruction = new JsonObject();
        instruction.addProperty("id", reference);
        instruction.addProperty("toAccountNumber", to);
        instruction.addProperty("amount", amount);
        instruction.addProperty("firstPaymentDate", schedule.date().toString());
        instruction.addProperty("repeatPeriod", schedule.repeat());
        if (schedule.end() != null) {
            instruction.addProperty("repeatEndDate", schedule.end().toString());
        }
        instruction.addProperty("description", description);
        if (!account.has("standingInstructions")) {
            account.add("standingInstructions", new JsonArray());
        }
        account.getAsJsonArray("standingInstructions").add(instruction);
    }

    private static String reference() {
        return "TRF" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
    }

    /** The date part (yyyy-MM-dd) of an ApiDate on the wire, or null when absent. */
    private static LocalDate date(JsonObject body, String field) {
        String text = text(body, field, null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw GatewayError.badRequest("transfer.date_invalid", "The date is not valid.");
        }
    }

    private static String text(JsonObject body, String field, String otherwise) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isBlank() ? otherwise : value.getAsString();
    }

    private static String string(JsonObject object, String field) {
        return object.get(field).getAsString();
    }
}
