package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * /client/… services of the payments to a mobile number: cash sent from one of the client's
 * accounts to a mobile number of Lesotho, which the recipient draws with the voucher the bank
 * sends to that phone. Sent twice, as the app does: /v2/client/payments/mobile/validate checks
 * the payment against the account (amount in tens, at least 40 and below 5000, the available
 * balance), sends a one-time PIN and answers its verificationId; /v2/client/payments/mobile checks
 * it again with the PIN, takes the amount from the account (recorded in its history, see
 * {@link TransfersArea#move}) and answers the paymentReference and the voucherCode.
 * <p>
 * Money requests (/v1/client/moneyrequests…): those others sent to the client's number (seeded
 * from moneyrequests.json) and those the client sends. A new one is kept as sent and waiting; a
 * received one waiting is paid from one of the client's accounts (the account's history shows
 * it) or rejected, once.
 */
final class MobilePaymentsArea {

    static final BigDecimal MOBILE_MINIMUM = BigDecimal.valueOf(40);
    static final BigDecimal MOBILE_BOUND = BigDecimal.valueOf(5000);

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

    /** moneyrequests.json: RequesterRequest and ReceiverPhoneRequest lists. */
    static final class Requests {
        JsonArray received;
        JsonArray sent;
    }

    private final Bank bank;
    private final Requests requests;
    private final Map<String, Verification> verifications = new HashMap<>();

    MobilePaymentsArea(Bank bank, Router router) throws Exception {
        this.bank = bank;
        this.requests = Wire.GSON.fromJson(Gateway.text("moneyrequests.json"), Requests.class);
        router.add("POST", "/v2/client/payments/mobile/validate", call -> mobile(call, false));
        router.add("POST", "/v2/client/payments/mobile", call -> mobile(call, true));
        router.add("GET", "/v1/client/moneyrequests", call -> moneyRequests());
        router.add("POST", "/v1/client/moneyrequests", this::newMoneyRequest);
        router.add("POST", "/v1/client/moneyrequests/{id}/pay", this::payMoneyRequest);
        router.add("PUT", "/v1/client/moneyrequests/{id}/reject", this::rejectMoneyRequest);
    }

    /** {received, sent}: the requests to the client and those the client sent. */
    private Reply moneyRequests() {
        synchronized (bank) {
            JsonObject reply = new JsonObject();
            reply.add("received", requests.received.deepCopy());
            reply.add("sent", requests.sent.deepCopy());
            return Reply.json(reply);
        }
    }

    /**
     * PaymentRequest {phoneNumber, amount, currencyCode, description, toAccountNumber}: kept as
     * sent and waiting; an empty reply.
     */
    private Reply newMoneyRequest(Call call) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject to = account(text(body, "toAccountNumber", null));
            String number = mobileNumber(text(body, "phoneNumber", ""));
            if (number.equals(mobileNumber(bank.client.mobileNumber))) {
                throw GatewayError.badRequest("requests.own_number", "You cannot ask your own number for money.");
            }
            BigDecimal amount = amount(body);
            JsonObject sent = new JsonObject();
            sent.addProperty("requestId", "RQ" + UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase());
            sent.addProperty("receiverPhone", number);
            sent.addProperty("description", text(body, "description", null));
            sent.addProperty("amount", amount);
            sent.addProperty("currencyCode", text(body, "currencyCode", to.get("currencySymbol") == null ? null : to.get("currencySymbol").getAsString()));
            sent.addProperty("toAccountNumber", to.get("accountNumber").getAsString());
            sent.addProperty("status", "PENDING");
            requests.sent.add(sent);
            return Reply.json(new JsonObject());
        }
    }

    /**
     * TransferBase {requestId, amount, currencyCode, fromAccountNumber}: pays the waiting request
     * of the path's id from the account → {paymentReference}.
     */
    private Reply payMoneyRequest(Call call) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject received = waiting(call.params.get("id"));
            JsonObject from = account(text(body, "fromAccountNumber", null));
            BigDecimal amount = received.get("amount").getAsBigDecimal();
            if (body.has("amount") && amount.compareTo(amount(body)) != 0) {
                throw GatewayError.badRequest("requests.amount_changed", "The amount of the request is not the one asked for.");
            }
            if (amount.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("transfer.insufficient_funds", "The available balance of the account is too low.");
            }
            String reference = "REQ" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
            TransfersArea.move(from, amount.negate(), "Paid to " + received.get("requesterName").getAsString() + ": "
                    + text(received, "requesterDescription", "money request"), "MONEY_REQUEST", received.get("requesterPhone").getAsString(), reference);
            received.addProperty("status", "PAID");
            JsonObject reply = new JsonObject();
            reply.addProperty("paymentReference", reference);
            return Reply.json(reply);
        }
    }

    /** Rejects the waiting request of the path's id; an empty reply. */
    private Reply rejectMoneyRequest(Call call) {
        synchronized (bank) {
            waiting(call.params.get("id")).addProperty("status", "REJECTED");
            return Reply.json(new JsonObject());
        }
    }

    /** The received request of the id that still waits. */
    private JsonObject waiting(String id) {
        for (JsonElement element : requests.received) {
            JsonObject received = element.getAsJsonObject();
            if (received.get("requestId").getAsString().equals(id)) {
                if (!"PENDING".equals(received.get("status").getAsString())) {
                    throw GatewayError.badRequest("requests.not_pending", "This request was already paid or rejected.");
                }
                return received;
            }
        }
        throw GatewayError.badRequest("requests.unknown", "There is no such request.");
    }

    /**
     * ContactTransfer {fromAccount, mobileNumber, customerName, amount, currencySymbol,
     * myDescription} → on validate {otpRequired, verificationId}; on submit, with the
     * verificationId and the otp, {paymentReference, voucherCode}.
     */
    private Reply mobile(Call call, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject from = account(text(body, "fromAccount", null));
            String number = mobileNumber(text(body, "mobileNumber", ""));
            String name = text(body, "customerName", "");
            if (name.isBlank()) {
                throw GatewayError.badRequest("payment.recipient_name_required", "Enter the recipient's name.");
            }
            BigDecimal amount = amount(body);
            if (amount.remainder(BigDecimal.TEN).signum() != 0 || amount.compareTo(MOBILE_MINIMUM) < 0 || amount.compareTo(MOBILE_BOUND) >= 0) {
                throw GatewayError.badRequest("mobile.amount_invalid", "Send an amount in tens, from 40 up to below 5 000.");
            }
            if (amount.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("transfer.insufficient_funds", "The available balance of the account is too low.");
            }
            String payment = from.get("accountNumber").getAsString() + ">" + number + ":" + amount.toPlainString();
            JsonObject reply = new JsonObject();
            if (!submit) {
                String id = UUID.randomUUID().toString();
                verifications.put(id, new Verification(bank.issueOtp(bank.client.mobileNumber), payment));
                reply.addProperty("otpRequired", true);
                reply.addProperty("verificationId", id);
                return Reply.json(reply);
            }
            verify(body, payment);
            String reference = "MOB" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
            TransfersArea.move(from, amount.negate(), text(body, "myDescription", "Cash to " + number), "MOBILE_PAYMENT", number, reference);
            reply.addProperty("paymentReference", reference);
            reply.addProperty("voucherCode", String.format("%010d", Math.floorMod(UUID.randomUUID().getMostSignificantBits(), 10_000_000_000L)));
            return Reply.json(reply);
        }
    }

    /** A mobile number of Lesotho (+266, then 5 or 6 and seven digits), written +266XXXXXXXX. */
    static String mobileNumber(String typed) {
        String digits = typed.replaceAll("[\\s-]", "");
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        }
        if (digits.length() == 11 && digits.startsWith("266")) {
            digits = digits.substring(3);
        }
        if (!digits.matches("[56]\\d{7}")) {
            throw GatewayError.badRequest("mobile.number_invalid", "Enter a mobile number of Lesotho: 8 digits, starting with 5 or 6.");
        }
        return "+266" + digits;
    }

    /** A positive amount of at most two decimals. */
    static BigDecimal amount(JsonObject body) {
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

    /** The PIN sent for this very payment, once; a wrong one is refused, three end it. */
    private void verify(JsonObject body, String payment) {
        String id = text(body, "verificationId", null);
        Verification verification = id == null ? null : verifications.get(id);
        if (verification == null || !verification.payment.equals(payment)) {
            throw GatewayError.badRequest("verification.invalid", "Confirm the payment again to get a new one-time PIN.");
        }
        if (!verification.otp.equals(text(body, "otp", ""))) {
            if (++verification.attempts >= TransfersArea.OTP_ATTEMPTS) {
                verifications.remove(id);
                throw GatewayError.badRequest("otp.blocked", "The one-time PIN was entered wrongly too often. Start the payment again.");
            }
            throw GatewayError.badRequest("otp.invalid", "The one-time PIN is not correct.");
        }
        verifications.remove(id);
    }

    /** The client's account of the number. */
    JsonObject account(String number) {
        for (JsonElement account : bank.client.accounts) {
            if (account.getAsJsonObject().get("accountNumber").getAsString().equals(number)) {
                return account.getAsJsonObject();
            }
        }
        throw GatewayError.badRequest("transfer.account_invalid", "Choose one of your accounts.");
    }

    static String text(JsonObject body, String field, String otherwise) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isBlank() ? otherwise : value.getAsString();
    }
}
