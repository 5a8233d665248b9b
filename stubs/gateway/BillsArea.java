package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * /v1/client/bill…: the client's billers (bills.json "bills": a name, the reference the supplier
 * knows the client by and the supplier), what each still owes, and the bills paid. What is added,
 * changed, deleted or paid is kept, so the lists show it afterwards; a payment takes the money from
 * the client's account (its balance and history) and lowers what the bill owes.
 * <p>
 * Also /v1/client/referencedata/serviceproviders: the suppliers of each product category
 * (bills.json "providers" for BILL; other categories may be added to the "categories" of the same
 * reply by other areas through {@link #categories}).
 */
final class BillsArea {

    /** bills.json. */
    static final class Data {
        JsonArray productCategories;
        JsonArray providers;
        JsonArray bills;
        JsonArray payments;
    }

    /** A biller's name: 1 to 40 characters. */
    static final int NAME_LENGTH = 40;

    /**
     * The product categories of the service providers reply, each {product, serviceProvideres}:
     * BILL from bills.json; other areas add theirs.
     */
    static final Map<Bank, JsonArray> categories = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final Bank bank;
    private final Data data;

    BillsArea(Bank bank, Router router) throws Exception {
        this.bank = bank;
        this.data = Wire.GSON.fromJson(Gateway.text("bills.json"), Data.class);
        synchronized (bank) {
            // The client holds the bill payment product: the More menu offers Bills.
            JsonArray held = bank.client.profile.getAsJsonArray("productCategories");
            if (held == null) {
                held = new JsonArray();
                bank.client.profile.add("productCategories", held);
            }
            for (JsonElement category : data.productCategories) {
                if (!held.contains(category)) {
                    held.add(category);
                }
            }
            JsonObject bills = new JsonObject();
            bills.addProperty("product", "BILL");
            JsonArray providers = new JsonArray();
            for (JsonElement provider : data.providers) {
                JsonObject entry = new JsonObject();
                entry.add("code", provider.getAsJsonObject().get("code"));
                entry.add("name", provider.getAsJsonObject().get("name"));
                entry.add("products", provider.getAsJsonObject().get("products"));
                providers.add(entry);
            }
            bills.add("serviceProvideres", providers);
            categories.computeIfAbsent(bank, key -> new JsonArray()).add(bills);
        }
        router.add("GET", "/v1/client/referencedata/serviceproviders", call -> Reply.json(categories.get(bank)));
        router.add("GET", "/v1/client/bill/beneficiaries", this::bills);
        router.add("POST", "/v1/client/bill/beneficiaries/validate", call -> save(call, null, false));
        router.add("POST", "/v1/client/bill/beneficiaries", call -> save(call, null, true));
        router.add("PUT", "/v1/client/bill/beneficiaries/{id}", call -> save(call, call.params.get("id"), true));
        router.add("DELETE", "/v1/client/bill/beneficiaries/{id}", this::delete);
        router.add("POST", "/v1/client/bill/getOutstandingBalance", this::outstanding);
        router.add("POST", "/v1/client/bill/bnf/validate", call -> pay(call, false));
        router.add("POST", "/v1/client/bill/bnf", call -> pay(call, true));
        router.add("GET", "/v1/client/bill/payments", this::payments);
    }

    /** [{id, name, externalReference, serviceProviderCode, serviceProviderName}], by name. */
    private Reply bills(Call call) {
        JsonArray reply = new JsonArray();
        synchronized (bank) {
            List<JsonObject> sorted = new ArrayList<>();
            for (JsonElement bill : data.bills) {
                sorted.add(bill.getAsJsonObject());
            }
            sorted.sort((a, b) -> text(a, "name", "").compareToIgnoreCase(text(b, "name", "")));
            for (JsonObject bill : sorted) {
                reply.add(shown(bill));
            }
        }
        return Reply.json(reply);
    }

    /**
     * BillRequest {name, externalReference, serviceProviderCode} → {id, accountHolderInformation}:
     * the validation checks the reference with the supplier and names the account it pays; the
     * creation (POST) or change (PUT …/{id}) keeps the biller.
     */
    private Reply save(Call call, String id, boolean keep) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject existing = id == null ? null : bill(id);
            String name = text(body, "name", "").trim();
            if (name.isEmpty() || name.length() > NAME_LENGTH) {
                throw GatewayError.badRequest("bill.name.invalid", "Give the bill a name of 1 to " + NAME_LENGTH + " characters.");
            }
            JsonObject provider = provider(text(body, "serviceProviderCode", null));
            if (provider == null) {
                throw GatewayError.badRequest("bill.provider.invalid", "Choose the supplier of the bill.");
            }
            String reference = text(body, "externalReference", "").trim().toUpperCase();
            if (!reference.matches(text(provider, "referencePattern", ".+"))) {
                throw GatewayError.badRequest("bill.reference.invalid",
                        "The reference is not one of " + text(provider, "name", "") + ": it is " + text(provider, "referenceHint", "") + ".");
            }
            for (JsonElement other : data.bills) {
                JsonObject bill = other.getAsJsonObject();
                if (bill != existing && reference.equals(text(bill, "externalReference", ""))
                        && text(provider, "code", "").equals(text(bill, "serviceProviderCode", ""))) {
                    throw GatewayError.badRequest("bill.duplicate", "This bill is saved already, as " + text(bill, "name", "") + ".");
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("accountHolderInformation", holder(provider, reference));
            if (keep) {
                JsonObject bill = existing;
                if (bill == null) {
                    bill = new JsonObject();
                    bill.addProperty("id", "BIL" + UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase());
                    bill.addProperty("outstanding", owed(reference));
                    data.bills.add(bill);
                }
                bill.addProperty("name", name);
                bill.addProperty("externalReference", reference);
                bill.addProperty("serviceProviderCode", text(provider, "code", null));
                reply.addProperty("id", text(bill, "id", null));
            }
            return Reply.json(reply);
        }
    }

    private Reply delete(Call call) {
        synchronized (bank) {
            JsonObject bill = bill(call.params.get("id"));
            data.bills.remove(bill);
        }
        return Reply.json(new JsonObject());
    }

    /** {beneficiaryCode, productCode, accountNumber} → {outstandingBalance}: what the bill owes now. */
    private Reply outstanding(Call call) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject bill = bill(text(body, "beneficiaryCode", ""));
            product(bill, text(body, "productCode", null));
            JsonObject reply = new JsonObject();
            reply.addProperty("outstandingBalance", bill.get("outstanding").getAsBigDecimal());
            return Reply.json(reply);
        }
    }

    /**
     * ProductTransferRequest {beneficiaryCode (the bill), productCode, fromAccountNumber, amount,
     * description} → PaymentResponse {paymentReference}: the validation checks it, the payment
     * takes the money from the account and lowers what the bill owes.
     */
    private Reply pay(Call call, boolean submit) {
        JsonObject body = Wire.parse(call.body);
        synchronized (bank) {
            JsonObject bill = bill(text(body, "beneficiaryCode", ""));
            JsonObject product = product(bill, text(body, "productCode", null));
            JsonObject from = account(text(body, "fromAccountNumber", null));
            BigDecimal amount;
            try {
                amount = body.get("amount").getAsBigDecimal();
            } catch (RuntimeException e) {
                throw GatewayError.badRequest("transfer.amount_invalid", "Enter the amount.");
            }
            if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
                throw GatewayError.badRequest("transfer.amount_invalid", "Enter an amount above zero, in cents at most.");
            }
            if (amount.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
                throw GatewayError.badRequest("transfer.insufficient_funds", "The available balance of the account is too low.");
            }
            JsonObject reply = new JsonObject();
            if (!submit) {
                return Reply.json(reply);
            }
            String reference = "BPY" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
            String description = text(body, "description", text(bill, "name", ""));
            from.addProperty("currentBalance", from.get("currentBalance").getAsBigDecimal().subtract(amount));
            from.addProperty("availableBalance", from.get("availableBalance").getAsBigDecimal().subtract(amount));
            JsonObject transaction = new JsonObject();
            transaction.addProperty("date", LocalDate.now().toString());
            transaction.addProperty("description", description);
            transaction.addProperty("amount", amount.negate());
            transaction.addProperty("type", "PAY_BILL");
            transaction.addProperty("reference", reference);
            JsonArray history = new JsonArray();
            history.add(transaction);
            if (from.getAsJsonArray("transactions") != null) {
                history.addAll(from.getAsJsonArray("transactions"));
            }
            from.add("transactions", history);
            bill.addProperty("outstanding", bill.get("outstanding").getAsBigDecimal().subtract(amount).max(BigDecimal.ZERO));
            JsonObject payment = new JsonObject();
            payment.addProperty("id", reference);
            payment.addProperty("billId", text(bill, "id", null));
            payment.addProperty("productCode", text(product, "code", null));
            payment.addProperty("fromAccountNumber", text(from, "accountNumber", null));
            payment.addProperty("amount", amount);
            payment.addProperty("date", LocalDate.now().toString());
            payment.addProperty("description", description);
            JsonArray payments = new JsonArray();
            payments.add(payment);
            payments.addAll(data.payments);
            data.payments = payments;
            reply.addProperty("paymentReference", reference);
            return Reply.json(reply);
        }
    }

    /** [{date, items: [PrepaidPayment]}]: the bills paid, newest first, by day. */
    private Reply payments(Call call) {
        synchronized (bank) {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<JsonObject> sorted = new ArrayList<>();
            for (JsonElement payment : data.payments) {
                sorted.add(payment.getAsJsonObject());
            }
            sorted.sort((a, b) -> text(b, "date", "").compareTo(text(a, "date", "")));
            for (JsonObject payment : sorted) {
                JsonObject bill = find(text(payment, "billId", ""));
                JsonObject item = new JsonObject();
                item.addProperty("id", text(payment, "id", null));
                item.addProperty("accountNumber", text(payment, "fromAccountNumber", null));
                item.add("amount", payment.get("amount"));
                item.addProperty("currencyCode", "LSL");
                item.addProperty("paymentDate", Wire.day(text(payment, "date", "")));
                item.addProperty("description", text(payment, "description", null));
                item.addProperty("productCode", text(payment, "productCode", null));
                if (bill != null) {
                    JsonObject provider = provider(text(bill, "serviceProviderCode", null));
                    item.addProperty("beneficiaryName", text(bill, "name", null));
                    item.addProperty("externalReference", text(bill, "externalReference", null));
                    item.addProperty("serviceProviderCode", text(provider, "code", null));
                    item.addProperty("serviceProviderName", text(provider, "name", null));
                    for (JsonElement product : provider.getAsJsonArray("products")) {
                        if (text(product.getAsJsonObject(), "code", "").equals(text(payment, "productCode", ""))) {
                            item.addProperty("productDescription", text(product.getAsJsonObject(), "description", null));
                        }
                    }
                }
                days.computeIfAbsent(text(payment, "date", ""), day -> new JsonArray()).add(item);
            }
            JsonArray reply = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("date", Wire.day(day.getKey()));
                entry.add("items", day.getValue());
                reply.add(entry);
            }
            return Reply.json(reply);
        }
    }

    /** The bill as the app reads it: with its supplier's name. */
    private JsonObject shown(JsonObject bill) {
        JsonObject shown = new JsonObject();
        shown.addProperty("id", text(bill, "id", null));
        shown.addProperty("name", text(bill, "name", null));
        shown.addProperty("externalReference", text(bill, "externalReference", null));
        shown.addProperty("serviceProviderCode", text(bill, "serviceProviderCode", null));
        JsonObject provider = provider(text(bill, "serviceProviderCode", null));
        shown.addProperty("serviceProviderName", provider == null ? null : text(provider, "name", null));
        return shown;
    }

    /** Whose account the reference is at the supplier: the client, as the supplier knows them. */
    private String holder(JsonObject provider, String reference) {
        JsonObject profile = bank.client.profile;
        return (text(profile, "firstName", "?").substring(0, 1) + " " + text(profile, "lastName", "")).toUpperCase()
                + ", " + text(provider, "name", "") + " account " + reference;
    }

    /** What a newly saved bill owes: the supplier's last bill, worked out from its reference. */
    private static BigDecimal owed(String reference) {
        int digits = 0;
        for (char c : reference.toCharArray()) {
            if (Character.isDigit(c)) {
                digits = (digits * 10 + (c - '0')) % 100000;
            }
        }
        return BigDecimal.valueOf(digits % 90000 + 5000, 2);
    }

    private JsonObject bill(String id) {
        JsonObject bill = find(id);
        if (bill == null) {
            throw GatewayError.notFound("bill.unknown", "This bill is not among your bills.");
        }
        return bill;
    }

    private JsonObject find(String id) {
        for (JsonElement bill : data.bills) {
            if (text(bill.getAsJsonObject(), "id", "").equals(id)) {
                return bill.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject provider(String code) {
        for (JsonElement provider : data.providers) {
            if (text(provider.getAsJsonObject(), "code", "").equals(code)) {
                return provider.getAsJsonObject();
            }
        }
        return null;
    }

    /** The supplier's product the bill is paid for; a supplier with one product needs none named. */
    private JsonObject product(JsonObject bill, String code) {
        JsonArray products = provider(text(bill, "serviceProviderCode", null)).getAsJsonArray("products");
        for (JsonElement product : products) {
            if (code == null && products.size() == 1 || text(product.getAsJsonObject(), "code", "").equals(code)) {
                return product.getAsJsonObject();
            }
        }
        throw GatewayError.badRequest("bill.product.invalid", "Choose what you pay of this bill.");
    }

    private JsonObject account(String number) {
        for (JsonElement account : bank.client.accounts) {
            if (text(account.getAsJsonObject(), "accountNumber", "").equals(number)) {
                return account.getAsJsonObject();
            }
        }
        throw GatewayError.badRequest("transfer.account_invalid", "Choose one of your accounts.");
    }

    private static String text(JsonObject body, String field, String otherwise) {
        JsonElement value = body == null ? null : body.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isBlank() ? otherwise : value.getAsString();
    }
}
