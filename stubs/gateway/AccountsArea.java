/*
 * Serves seven account routes registered on the Router, each reading and changing the client's
 * account JSON objects held in Bank while locked on the bank. groups() buckets visible accounts
 * (or all of them, with showAll) in GROUPS order, which feeds both the dashboard totals and the
 * account list. On the dashboard, a CC or LO group adds the absolute value of its current balance
 * to what is owed, and any other group adds its available balance to what is held. Transactions
 * are filtered by inclusive dates, cut into PAGE_SIZE slices from the "next" offset, and grouped
 * by day, with "next" set to "0" on the last slice. A transaction without a stored reference gets
 * the account number plus its position counted from the end of the history, and fraud reports are
 * matched on date, amount and description before being appended to fraudReports.
 */
package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /client/… services of the client's accounts, from the accounts of client.json: the dashboard,
 * the accounts by group with their balances, an account's details, its transactions page by page
 * (newest first, by day, filtered by dates), one transaction, a fraud report on a transaction,
 * and renaming, favouring or hiding an account. Balances and histories are those the accounts
 * hold now, so payments made through TransfersArea show here.
 */
final class AccountsArea {

    /** Transactions on one page of an account's history; the page's "next" is where the next starts, "0" after the last. */
    static final int PAGE_SIZE = 5;

    /** The groups as the app lists them. */
    static final String[] GROUPS = {"EB", "CC", "LO", "INV"};

    /** What a loan or a credit card group shows: money owed rather than held. */
    static final List<String> OWED = List.of("CC", "LO");

    /** AccountRenameController allows 21 characters: unaccented letters, digits, spaces and _ (its SpecialCharsValidator). */
    static final String NAME = "[a-zA-Z0-9_ ]{0,21}";

    static final int COMMENT_LENGTH = 500;

    private final Bank bank;

    /** Fraud reports received: the body of each, with the transaction it names. */
    final List<JsonObject> fraudReports = new ArrayList<>();

    AccountsArea(Bank bank, Router router) {
        this.bank = bank;
        router.add("GET", "/v1/client/dashboard", this::dashboard);
        router.add("GET", "/v1/client/accounts", this::accounts);
        router.add("GET", "/v2/client/accounts/{account}", this::account);
        router.add("PUT", "/v1/client/accounts/{account}", this::update);
        router.add("GET", "/v1/client/accounts/{account}/transactions", this::transactions);
        router.add("GET", "/v1/client/accounts/transactions/{reference}", this::transaction);
        router.add("POST", "/v1/client/accounts/reportfraud", this::reportFraud);
    }

    /**
     * Dashboard {consolidatedBalance {currencyCode, primaryBalance: what the client holds (available
     * balances of the other groups), secondaryBalance: what the client owes (cards and loans)},
     * groups [{accountGroup, currencyCode, accounts, primaryBalance: available, secondaryBalance:
     * current}], showPrimaryDeviceWarning}, of the visible accounts.
     */
    private Reply dashboard(Call call) {
        synchronized (bank) {
            String currency = bank.client.profile.get("currencyCode").getAsString();
            BigDecimal held = BigDecimal.ZERO;
            BigDecimal owed = BigDecimal.ZERO;
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> group : groups(false).entrySet()) {
                BigDecimal available = BigDecimal.ZERO;
                BigDecimal current = BigDecimal.ZERO;
                JsonArray accounts = new JsonArray();
                for (JsonObject account : group.getValue()) {
                    available = available.add(account.get("availableBalance").getAsBigDecimal());
                    current = current.add(account.get("currentBalance").getAsBigDecimal());
                    accounts.add(summary(account));
                }
                if (OWED.contains(group.getKey())) {
                    owed = owed.add(current.abs());
                } else {
                    held = held.add(available);
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("accountGroup", group.getKey());
                entry.addProperty("currencyCode", currency);
                entry.add("accounts", accounts);
                entry.addProperty("primaryBalance", available);
                entry.addProperty("secondaryBalance", current);
                groups.add(entry);
            }
            JsonObject consolidated = new JsonObject();
            consolidated.addProperty("currencyCode", currency);
            consolidated.addProperty("primaryBalance", held);
            consolidated.addProperty("secondaryBalance", owed);
            JsonObject reply = new JsonObject();
            reply.add("consolidatedBalance", consolidated);
            reply.add("groups", groups);
            reply.addProperty("showPrimaryDeviceWarning", false);
            return Reply.json(reply);
        }
    }

    /** ?showAll=true|false → {accountGroups: [{accountGroup, accounts}]}; hidden accounts only with showAll. */
    private Reply accounts(Call call) {
        boolean showAll = Boolean.parseBoolean(call.query.get("showAll"));
        synchronized (bank) {
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> group : groups(showAll).entrySet()) {
                JsonArray accounts = new JsonArray();
                for (JsonObject account : group.getValue()) {
                    accounts.add(summary(account));
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("accountGroup", group.getKey());
                entry.add("accounts", accounts);
                groups.add(entry);
            }
            JsonObject reply = new JsonObject();
            reply.add("accountGroups", groups);
            return Reply.json(reply);
        }
    }

    /**
     * AccountDetails {accountSubName, accountType, branchCode, availableBalance, currentBalance,
     * onHold, overdraftLimit, cardListAvailable (the account has cards), genericDetailsList
     * [{type, localizationCode, defaultLabel, stringValue}]}.
     */
    private Reply account(Call call) {
        synchronized (bank) {
            JsonObject account = own(call.params.get("account"));
            JsonObject reply = new JsonObject();
            reply.addProperty("accountSubName", text(account, "accountName"));
            reply.addProperty("accountType", text(account, "accountType"));
            reply.addProperty("branchCode", text(account, "branchCode"));
            reply.add("availableBalance", account.get("availableBalance"));
            reply.add("currentBalance", account.get("currentBalance"));
            reply.add("onHold", value(account, "onHold"));
            reply.add("overdraftLimit", value(account, "overdraftLimit"));
            reply.addProperty("cardListAvailable", hasCards(text(account, "accountNumber")));
            JsonArray details = new JsonArray();
            JsonObject profile = bank.client.profile;
            details.add(detail("account_holder", "Account holder",
                    text(profile, "title") + " " + text(profile, "firstName") + " " + text(profile, "lastName")));
            details.add(detail("currency", "Currency", text(account, "accountCurrency")));
            reply.add("genericDetailsList", details);
            return Reply.json(reply);
        }
    }

    /**
     * AccountSummary {accountName, favorite, visible}: each field that is sent changes the account;
     * a name must be up to 21 unaccented letters, digits, spaces or _.
     */
    private Reply update(Call call) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject account = own(call.params.get("account"));
            JsonElement name = body.get("accountName");
            if (name != null && !name.isJsonNull()) {
                String value = name.getAsString();
                if (!value.matches(NAME)) {
                    throw GatewayError.badRequest("account.name_invalid",
                            "An account name has up to 21 unaccented letters, digits, spaces or the character _");
                }
                account.addProperty("accountName", value.trim());
            }
            for (String flag : new String[]{"favorite", "visible"}) {
                JsonElement value = body.get(flag);
                if (value != null && !value.isJsonNull()) {
                    account.addProperty(flag, value.getAsBoolean());
                }
            }
            return Reply.json(new JsonObject());
        }
    }

    /**
     * ?next=&dateFrom=&dateTo= (yyyy-MM-dd, both ends included) → TransactionPage {next, days:
     * [{date, items: [Transaction {date, amount, currencyCode, description,
     * transactionReferenceNumber}]}]}: PAGE_SIZE transactions from "next" on, newest first.
     */
    private Reply transactions(Call call) {
        LocalDate from = date(call.query.get("dateFrom"));
        LocalDate to = date(call.query.get("dateTo"));
        if (from != null && to != null && from.isAfter(to)) {
            throw GatewayError.badRequest("transactions.dates_invalid", "The start date must not come after the end date.");
        }
        int start;
        try {
            String next = call.query.get("next");
            start = next == null || next.isEmpty() ? 0 : Integer.parseInt(next);
        } catch (NumberFormatException e) {
            throw GatewayError.badRequest("request.invalid", "next must be a number.");
        }
        synchronized (bank) {
            JsonObject account = own(call.params.get("account"));
            List<JsonObject> found = new ArrayList<>();
            JsonArray history = account.getAsJsonArray("transactions");
            for (int i = 0; history != null && i < history.size(); i++) {
                JsonObject transaction = history.get(i).getAsJsonObject();
                LocalDate day = LocalDate.parse(text(transaction, "date"));
                if ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
                    found.add(transaction);
                }
            }
            if (start < 0 || start > found.size()) {
                throw GatewayError.badRequest("request.invalid", "There is no such page.");
            }
            int end = Math.min(found.size(), start + PAGE_SIZE);
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject transaction : found.subList(start, end)) {
                days.computeIfAbsent(text(transaction, "date"), day -> new JsonArray())
                        .add(item(account, transaction));
            }
            JsonArray dayList = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("date", Wire.day(day.getKey()));
                entry.add("items", day.getValue());
                dayList.add(entry);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("next", end < found.size() ? String.valueOf(end) : "0");
            reply.add("days", dayList);
            return Reply.json(reply);
        }
    }

    /**
     * AccountTransaction {amount, date, description, myDescription, payerName, recipientName,
     * targetAccountNumber, type: DEBIT for money out, CREDIT for money in} of the client's
     * transaction with that reference.
     */
    private Reply transaction(Call call) {
        String reference = call.params.get("reference");
        synchronized (bank) {
            for (JsonElement element : bank.client.accounts) {
                JsonObject account = element.getAsJsonObject();
                JsonArray history = account.getAsJsonArray("transactions");
                for (int i = 0; history != null && i < history.size(); i++) {
                    JsonObject transaction = history.get(i).getAsJsonObject();
                    if (reference.equals(reference(account, transaction))) {
                        BigDecimal amount = transaction.get("amount").getAsBigDecimal();
                        String name = bank.client.profile.get("firstName").getAsString() + " "
                                + bank.client.profile.get("lastName").getAsString();
                        JsonObject reply = new JsonObject();
                        reply.addProperty("amount", amount);
                        reply.addProperty("date", Wire.day(text(transaction, "date")));
                        reply.addProperty("description", text(transaction, "description"));
                        reply.addProperty("myDescription", text(transaction, "description"));
                        reply.addProperty(amount.signum() < 0 ? "payerName" : "recipientName", name);
                        reply.add("targetAccountNumber", value(transaction, "targetAccountNumber"));
                        reply.addProperty("type", amount.signum() < 0 ? "DEBIT" : "CREDIT");
                        return Reply.json(reply);
                    }
                }
            }
        }
        throw GatewayError.notFound("transaction.not_found", "There is no such transaction.");
    }

    /**
     * TransactionDetails {accountNumber, date, amount, currencyCode, description, comment, phone,
     * email}: the transaction must be one of the account's; the comment is up to 500 characters.
     */
    private Reply reportFraud(Call call) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject account = own(text(body, "accountNumber"));
            String comment = text(body, "comment");
            if (comment != null && comment.length() > COMMENT_LENGTH) {
                throw GatewayError.badRequest("fraud.comment_too_long", "The comment can have at most 500 characters.");
            }
            JsonObject transaction = match(account, body);
            if (transaction == null) {
                throw GatewayError.badRequest("fraud.transaction_unknown", "This transaction is not on the account.");
            }
            JsonObject report = body.deepCopy();
            report.addProperty("transactionReferenceNumber", reference(account, transaction));
            fraudReports.add(report);
            Gateway.log("fraud report on " + reference(account, transaction) + " of account " + text(account, "accountNumber"));
            return Reply.json(new JsonObject());
        }
    }

    /** The account's transaction with the body's date, amount and description, or null. */
    private static JsonObject match(JsonObject account, JsonObject body) {
        LocalDate day = date(text(body, "date"));
        BigDecimal amount = body.has("amount") ? body.get("amount").getAsBigDecimal() : null;
        JsonArray history = account.getAsJsonArray("transactions");
        for (int i = 0; history != null && i < history.size(); i++) {
            JsonObject transaction = history.get(i).getAsJsonObject();
            if (LocalDate.parse(text(transaction, "date")).equals(day) && amount != null
                    && transaction.get("amount").getAsBigDecimal().compareTo(amount) == 0
                    && text(transaction, "description").equals(text(body, "description"))) {
                return transaction;
            }
        }
        return null;
    }

    /** The client's accounts by group, in the app's group order. */
    private Map<String, List<JsonObject>> groups(boolean showAll) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (String group : GROUPS) {
            for (JsonElement element : bank.client.accounts) {
                JsonObject account = element.getAsJsonObject();
                if (group.equals(text(account, "accountGroup")) && (showAll || !Boolean.FALSE.equals(flag(account, "visible")))) {
                    groups.computeIfAbsent(group, key -> new ArrayList<>()).add(account);
                }
            }
        }
        return groups;
    }

    /** Account {accountName, accountNumber, accountCurrency, balances, favorite, visible, dormant, availableOperations}. */
    private static JsonObject summary(JsonObject account) {
        JsonObject summary = new JsonObject();
        for (String field : new String[]{"accountName", "accountNumber", "accountCurrency", "availableBalance",
                "currentBalance", "minimalBalance", "noticePeriodDays", "availableOperations", "availableDocumentRequests"}) {
            if (account.has(field)) {
                summary.add(field, account.get(field));
            }
        }
        summary.addProperty("favorite", Boolean.TRUE.equals(flag(account, "favorite")));
        summary.addProperty("visible", !Boolean.FALSE.equals(flag(account, "visible")));
        summary.addProperty("dormant", Boolean.TRUE.equals(flag(account, "dormant")));
        return summary;
    }

    private static JsonObject item(JsonObject account, JsonObject transaction) {
        JsonObject item = new JsonObject();
        item.addProperty("date", Wire.day(text(transaction, "date")));
        item.add("amount", transaction.get("amount"));
        item.addProperty("currencyCode", text(account, "accountCurrency"));
        item.addProperty("description", text(transaction, "description"));
        item.addProperty("transactionReferenceNumber", reference(account, transaction));
        return item;
    }

    /** The transaction's reference, or for one without, the account number and its place from the oldest. */
    private static String reference(JsonObject account, JsonObject transaction) {
        String reference = text(transaction, "reference");
        if (reference != null) {
            return reference;
        }
        JsonArray history = account.getAsJsonArray("transactions");
        int index = 0;
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i) == transaction) {
                index = history.size() - i;
            }
        }
        return text(account, "accountNumber") + "-" + index;
    }

    private boolean hasCards(String accountNumber) {
        JsonArray cards = bank.client.cards;
        for (int i = 0; cards != null && i < cards.size(); i++) {
            if (accountNumber.equals(text(cards.get(i).getAsJsonObject(), "accountNumber"))) {
                return true;
            }
        }
        return false;
    }

    /** The client's account of that number; any other is refused. */
    private JsonObject own(String number) {
        for (JsonElement element : bank.client.accounts) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("accountNumber").getAsString().equals(number)) {
                return account;
            }
        }
        throw GatewayError.notFound("account.not_found", "This account is not one of yours.");
    }

    private static JsonObject detail(String code, String label, String value) {
        JsonObject detail = new JsonObject();
        detail.addProperty("type", "STRING");
        detail.addProperty("localizationCode", "account_details." + code);
        detail.addProperty("defaultLabel", label);
        detail.addProperty("stringValue", value);
        return detail;
    }

    /** yyyy-MM-dd, or the date part of an ApiDate on the wire; null when absent. */
    private static LocalDate date(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw GatewayError.badRequest("request.date_invalid", "The date is not valid.");
        }
    }

    private static JsonElement value(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null ? JsonNull.INSTANCE : value;
    }

    private static Boolean flag(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsBoolean();
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
