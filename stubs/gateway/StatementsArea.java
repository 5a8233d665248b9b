package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * /client/… services of the account's documents, from the accounts of client.json: the statement
 * of a month and the provisional statement (PDF documents written from the account's
 * transactions and balance), and the proof of account e-mailed to the addresses the client gives.
 */
final class StatementsArea {

    private final Bank bank;

    /** How many e-statement schedules the bank has made (seeded ones included): the last one's id is ES-n. */
    private int schedules;

    /** The dates on the wire: ApiDate, e.g. 2026-12-12T00:00:00.000+0200. */
    static final java.time.format.DateTimeFormatter DATE = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    StatementsArea(Bank bank, Router router) {
        this.bank = bank;
        seed(bank);
        router.add("POST", "/v1/client/accounts/documentRequest", this::documentRequest);
        router.add("GET", "/v1/client/estatements/{account}", this::estatements);
        router.add("POST", "/v1/client/estatements/", call -> saveEstatement(call, false));
        router.add("PUT", "/v1/client/estatements/", call -> saveEstatement(call, true));
        router.add("DELETE", "/v1/client/estatements/{account}", this::unsubscribe);
        router.add("GET", "/v1/client/accounts/{account}/statement/{month}", this::statement);
        router.add("GET", "/v1/client/accounts/{account}/provisionalstatement", this::provisionalStatement);
        router.add("POST", "/v1/client/accounts/{account}/proof-of-account", this::proofOfAccount);
    }

    /**
     * StatementResponse {pdf: base64 PDF} of the month (1 to 12: the latest such month up to this
     * one) for an account with STATEMENTS: its transactions, with the balances at the month's start
     * and end.
     */
    private Reply statement(Call call) {
        int month;
        try {
            month = Integer.parseInt(call.params.get("month"));
        } catch (NumberFormatException e) {
            month = 0;
        }
        if (month < 1 || month > 12) {
            throw GatewayError.badRequest("statement.month_invalid", "The month must be 1 to 12.");
        }
        LocalDate today = LocalDate.now();
        YearMonth period = YearMonth.of(month <= today.getMonthValue() ? today.getYear() : today.getYear() - 1, month);
        synchronized (bank) {
            JsonObject account = own(call.params.get("account"), "STATEMENTS");
            return pdf(statement(account, "Statement", period.atDay(1), period.atEndOfMonth()));
        }
    }

    /** The same for the month so far, for an account with PROVISIONAL_STATEMENT. */
    private Reply provisionalStatement(Call call) {
        LocalDate today = LocalDate.now();
        synchronized (bank) {
            JsonObject account = own(call.params.get("account"), "PROVISIONAL_STATEMENT");
            return pdf(statement(account, "Provisional statement", today.withDayOfMonth(1), today));
        }
    }

    /**
     * The documents each account offers (availableDocumentRequests, from documents.json, for the
     * accounts of the client that it names).
     */
    private void seed(Bank bank) {
        JsonObject documents;
        try {
            documents = Wire.parse(Gateway.text("documents.json").getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("documents.json cannot be read", e);
        }
        JsonObject offered = documents.getAsJsonObject("availableDocumentRequests");
        for (JsonElement schedule : documents.getAsJsonArray("estatements")) {
            bank.documents.estatements.add(schedule.getAsJsonObject().deepCopy());
            schedules++;
        }
        synchronized (bank) {
            for (JsonElement element : bank.client.accounts) {
                JsonObject account = element.getAsJsonObject();
                JsonElement types = offered.get(text(account, "accountNumber"));
                if (types != null && !account.has("availableDocumentRequests")) {
                    account.add("availableDocumentRequests", types.deepCopy());
                }
            }
        }
    }

    /**
     * DocumentRequest {accountNumber, documentType (its text), phone, email, countries, dateFrom,
     * dateTo}: for an account that offers documents; a letter for countries (a cross-border letter)
     * names countries the bank knows and dates that do not end before they start. The bank keeps it
     * ({@link AccountDocuments#documentRequests}).
     */
    private Reply documentRequest(Call call) {
        JsonObject body = Wire.parse(call.body);
        if (text(body, "documentType") == null || text(body, "documentType").isEmpty()) {
            throw GatewayError.badRequest("document_request.type_missing", "Choose the document you want.");
        }
        if (text(body, "email") == null && text(body, "phone") == null) {
            throw GatewayError.badRequest("document_request.contact_missing", "Give an e-mail address or a phone number.");
        }
        JsonArray countries = body.has("countries") && body.get("countries").isJsonArray() ? body.getAsJsonArray("countries") : null;
        if (countries != null) {
            if (countries.isEmpty()) {
                throw GatewayError.badRequest("document_request.countries_missing", "Name the countries of the letter.");
            }
            for (JsonElement country : countries) {
                if (!bank.reference.travelCountries.contains(country)) {
                    throw GatewayError.badRequest("document_request.country_unknown", "Unknown country: " + country);
                }
            }
            LocalDate from = date(body, "dateFrom");
            LocalDate to = date(body, "dateTo");
            if (to.isBefore(from)) {
                throw GatewayError.badRequest("document_request.dates_invalid", "The letter cannot end before it starts.");
            }
        }
        synchronized (bank) {
            JsonObject account = own(text(body, "accountNumber"), null);
            if (!account.has("availableDocumentRequests") || account.getAsJsonArray("availableDocumentRequests").isEmpty()) {
                throw GatewayError.badRequest("document_request.not_available", "This account offers no documents.");
            }
            bank.documents.documentRequests.add(body);
            Gateway.log("document request \"" + text(body, "documentType") + "\" for " + text(account, "accountNumber"));
            return Reply.json(new JsonObject());
        }
    }

    private static LocalDate date(JsonObject body, String name) {
        String value = text(body, name);
        if (value == null) {
            throw GatewayError.badRequest("request.invalid", name + " is missing.");
        }
        try {
            return java.time.OffsetDateTime.parse(value, DATE).toLocalDate();
        } catch (java.time.format.DateTimeParseException e) {
            throw GatewayError.badRequest("request.invalid", name + " is not a date: " + value);
        }
    }

    /** [RecurrenceSchedule]: the e-statement schedules of the account. */
    private Reply estatements(Call call) {
        synchronized (bank) {
            String number = text(own(call.params.get("account"), "STATEMENTS"), "accountNumber");
            JsonArray list = new JsonArray();
            for (JsonObject schedule : bank.documents.estatements) {
                if (number.equals(text(schedule, "account"))) {
                    list.add(schedule);
                }
            }
            return Reply.json(list);
        }
    }

    /**
     * RecurrenceSchedule {account, frequency, email, month, dayWeek, day} of an account with
     * STATEMENTS: a new schedule for an address the account sends none to (POST), or the one of its
     * address replaced (PUT). How often (frequency) says which value it needs: once (1) none, every
     * week or two weeks (2, 3) the weekday (dayWeek 1 Monday to 7 Sunday), every month (4) the day of
     * the month (day 1 to 31), every three, six or twelve months (5 to 7) the month (1 to 12).
     */
    private Reply saveEstatement(Call call, boolean replace) {
        JsonObject body = Wire.parse(call.body);
        String email = text(body, "email") == null ? "" : text(body, "email").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw GatewayError.badRequest("estatement.email_invalid", "This is not an e-mail address: " + email);
        }
        int frequency = number(body, "frequency");
        String value = frequency == 2 || frequency == 3 ? "dayWeek" : frequency == 4 ? "day" : frequency >= 5 && frequency <= 7 ? "month" : null;
        int most = "dayWeek".equals(value) ? 7 : "day".equals(value) ? 31 : 12;
        if (frequency < 1 || frequency > 7 || value != null && (number(body, value) < 1 || number(body, value) > most)) {
            throw GatewayError.badRequest("estatement.schedule_invalid", "Choose how often, and when, the statements are sent.");
        }
        synchronized (bank) {
            String number = text(own(text(body, "account"), "STATEMENTS"), "accountNumber");
            JsonObject held = estatement(number, email);
            if (replace == (held == null)) {
                throw replace ? GatewayError.notFound("estatement.not_found", "This account sends no e-statements to " + email + ".")
                        : GatewayError.badRequest("estatement.exists", "This account sends e-statements to " + email + " already.");
            }
            JsonObject schedule = new JsonObject();
            schedule.addProperty("id", held != null ? text(held, "id") : "ES-" + ++schedules);
            schedule.addProperty("account", number);
            schedule.addProperty("frequency", frequency);
            schedule.addProperty("email", email);
            if (value != null) {
                schedule.addProperty(value, number(body, value));
            }
            if (held != null) {
                bank.documents.estatements.set(bank.documents.estatements.indexOf(held), schedule);
            } else {
                bank.documents.estatements.add(schedule);
            }
            Gateway.log("e-statements of " + number + " to " + email + (replace ? " changed: " : ": ") + schedule);
            return Reply.json(new JsonObject());
        }
    }

    /** ?email=address: the account (with STATEMENTS) sends no more e-statements to the address. */
    private Reply unsubscribe(Call call) {
        String email = call.query.get("email") == null ? "" : call.query.get("email").trim();
        synchronized (bank) {
            String number = text(own(call.params.get("account"), "STATEMENTS"), "accountNumber");
            JsonObject held = estatement(number, email);
            if (held == null) {
                throw GatewayError.notFound("estatement.not_found", "This account sends no e-statements to " + email + ".");
            }
            bank.documents.estatements.remove(held);
            Gateway.log("e-statements of " + number + " to " + email + " stopped");
            return Reply.json(new JsonObject());
        }
    }

    /** The account's schedule for the address (in any case), or null. */
    private JsonObject estatement(String number, String email) {
        for (JsonObject schedule : bank.documents.estatements) {
            if (number.equals(text(schedule, "account")) && email.equalsIgnoreCase(text(schedule, "email"))) {
                return schedule;
            }
        }
        return null;
    }

    private static int number(JsonObject body, String field) {
        JsonElement value = body.get(field);
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** At most this many addresses get one proof of account. */
    static final int PROOF_ADDRESSES = 5;

    static final java.util.regex.Pattern EMAIL = java.util.regex.Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");

    /**
     * {email: [addresses]}: 1 to PROOF_ADDRESSES different e-mail addresses, for an account with
     * PROOF_OF_ACCOUNT; the bank keeps what it sent ({@link AccountDocuments#proofsOfAccount}).
     */
    private Reply proofOfAccount(Call call) {
        JsonObject body = Wire.parse(call.body);
        JsonArray emails = body.has("email") && body.get("email").isJsonArray() ? body.getAsJsonArray("email") : new JsonArray();
        List<String> addresses = new ArrayList<>();
        for (JsonElement email : emails) {
            String address = email.isJsonNull() ? "" : email.getAsString().trim();
            if (!EMAIL.matcher(address).matches()) {
                throw GatewayError.badRequest("proof_of_account.email_invalid", "This is not an e-mail address: " + address);
            }
            if (!addresses.contains(address.toLowerCase(Locale.ROOT))) {
                addresses.add(address.toLowerCase(Locale.ROOT));
            }
        }
        if (addresses.isEmpty() || addresses.size() > PROOF_ADDRESSES) {
            throw GatewayError.badRequest("proof_of_account.emails_count", "Give 1 to " + PROOF_ADDRESSES + " e-mail addresses.");
        }
        synchronized (bank) {
            JsonObject account = own(call.params.get("account"), "PROOF_OF_ACCOUNT");
            JsonObject sent = new JsonObject();
            sent.addProperty("accountNumber", text(account, "accountNumber"));
            JsonArray to = new JsonArray();
            addresses.forEach(to::add);
            sent.add("email", to);
            bank.documents.proofsOfAccount.add(sent);
            Gateway.log("proof of account of " + text(account, "accountNumber") + " e-mailed to " + addresses);
            return Reply.json(new JsonObject());
        }
    }

    /** The lines of the account's statement from one day to another, both included. */
    private List<String> statement(JsonObject account, String kind, LocalDate from, LocalDate to) {
        List<String> lines = new ArrayList<>();
        JsonObject profile = bank.client.profile;
        String currency = text(account, "accountCurrency");
        lines.add(kind + " " + from.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + from.getYear());
        lines.add(text(profile, "title") + " " + text(profile, "firstName") + " " + text(profile, "lastName"));
        lines.add(text(account, "accountName") + " " + text(account, "accountNumber"));
        lines.add("From " + from + " to " + to);
        BigDecimal closing = account.get("currentBalance").getAsBigDecimal();
        List<JsonObject> found = new ArrayList<>();
        JsonArray history = account.getAsJsonArray("transactions");
        for (int i = 0; history != null && i < history.size(); i++) {
            JsonObject transaction = history.get(i).getAsJsonObject();
            LocalDate day = LocalDate.parse(text(transaction, "date"));
            BigDecimal amount = transaction.get("amount").getAsBigDecimal();
            if (day.isAfter(to)) {
                closing = closing.subtract(amount);
            } else if (!day.isBefore(from)) {
                found.add(0, transaction);
            }
        }
        BigDecimal opening = closing;
        for (JsonObject transaction : found) {
            opening = opening.subtract(transaction.get("amount").getAsBigDecimal());
        }
        lines.add("Opening balance " + currency + " " + opening.setScale(2));
        for (JsonObject transaction : found) {
            lines.add(text(transaction, "date") + " " + text(transaction, "description") + " "
                    + currency + " " + transaction.get("amount").getAsBigDecimal().setScale(2));
        }
        lines.add("Closing balance " + currency + " " + closing.setScale(2));
        return lines;
    }

    private static Reply pdf(List<String> lines) {
        JsonObject reply = new JsonObject();
        reply.addProperty("pdf", Wire.b64(pdfDocument(lines)));
        return Reply.json(reply);
    }

    /** A one-page PDF document (A4, Helvetica) that shows the lines one below the other. */
    static byte[] pdfDocument(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET\n");
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] offsets = new int[objects.length];
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] != null) {
                write(out, objects[i] + "\n");
            } else {
                write(out, "<< /Length " + content.length + " >>\nstream\n");
                out.writeBytes(content);
                write(out, "endstream\n");
            }
            write(out, "endobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(out, String.format("%010d 00000 n \n", offset));
        }
        write(out, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The client's account of that number, which must offer the operation; any other is refused. */
    private JsonObject own(String number, String operation) {
        for (JsonElement element : bank.client.accounts) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("accountNumber").getAsString().equals(number)) {
                JsonArray operations = account.getAsJsonArray("availableOperations");
                for (int i = 0; operation != null && operations != null && i < operations.size(); i++) {
                    if (operation.equals(operations.get(i).getAsString())) {
                        return account;
                    }
                }
                if (operation == null) {
                    return account;
                }
                throw GatewayError.badRequest("account.operation_unavailable", "This account does not offer this service.");
            }
        }
        throw GatewayError.notFound("account.not_found", "This account is not one of yours.");
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
