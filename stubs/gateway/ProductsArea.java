package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * /v1/client/… of the More menu's product services: loan requests (/loanrequest), fixed deposit
 * calculations the user wants to be contacted about (/investmentcalculator) and feedback
 * (/feedback). The bank works every figure out again from the inputs sent, refuses a request
 * whose figures do not follow from them, and keeps what it accepts in {@link ProductRequests}.
 */
final class ProductsArea {

    /** Largest difference, in cents, between a figure sent and the bank's own. */
    private static final BigDecimal CENT = new BigDecimal("0.01");

    private static final List<String> LOAN_TYPES = Arrays.asList("PERSONAL", "HOME", "VEHICLE");

    /** InterestFrequency names and their months; 0 for upon expiry (at the end of the term). */
    private static final List<String> FREQUENCIES = Arrays.asList("monthly", "quarterly", "half annually", "annually", "upon expiry");
    private static final int[] FREQUENCY_MONTHS = {1, 3, 6, 12, 0};

    private static final List<String> TOPICS = Arrays.asList("COMPLIMENTS", "COMPLAINTS", "ACCOUNT_ENQUIRY",
            "GENERAL_ENQUIRIES", "REPORT_FRAUD", "REPORG_BUG_ISSUE", "OTHER");

    private static final int MAX_COMMENT = 500;

    /** What an insurance lead may ask about, and how and when the client may be contacted. */
    private static final List<String> INSURANCE_PRODUCTS = Arrays.asList("LIFE_ASSURANCE", "FUNERAL_PLAN",
            "RETIREMENT_PLANNING", "SHORT_TERM_INSURANCE", "INVESTMENT_PLANNING", "ESTATE_PLANNING", "BUSINESS_ASSURANCE");
    private static final List<String> CONTACT_METHODS = Arrays.asList("EMAIL", "PHONE");
    private static final List<String> CONTACT_TIMES = Arrays.asList("MORNING", "AFTERNOON", "EVENING");

    private final Bank bank;

    ProductsArea(Bank bank, Router router) {
        this.bank = bank;
        router.add("POST", "/v1/client/loanrequest", this::loanRequest);
        router.add("POST", "/v1/client/investmentcalculator", this::investmentCalculator);
        router.add("POST", "/v1/client/feedback", this::feedback);
        router.add("POST", "/v1/client/settings/insurancerequest", this::insuranceRequest);
    }

    /**
     * {email, phone, loanRequested: [{loanType, amount, deposit, balloonPayment, repaymentPeriod,
     * interestRate, estimate, creditCheck}]}: each estimate must be the monthly repayment of its
     * loan, (P - B / (1 + r)^n) · r / (1 - (1 + r)^-n) with r the monthly rate.
     */
    private Reply loanRequest(Call call) {
        JsonObject body = Wire.parse(call.body);
        requireContact(body);
        JsonArray loans = array(body, "loanRequested");
        for (JsonElement element : loans) {
            JsonObject loan = element.getAsJsonObject();
            if (!LOAN_TYPES.contains(text(loan, "loanType"))) {
                throw GatewayError.badRequest("request.invalid", "loanType must be one of " + LOAN_TYPES + ".");
            }
            BigDecimal amount = positive(loan, "amount");
            int months = positive(loan, "repaymentPeriod").intValueExact();
            BigDecimal rate = notNegative(loan, "interestRate");
            BigDecimal balloon = optional(loan, "balloonPayment");
            optional(loan, "deposit");
            if (balloon.compareTo(amount) >= 0) {
                throw GatewayError.badRequest("loan.balloon.invalid", "The balloon payment must be less than the amount.");
            }
            BigDecimal estimate = monthlyRepayment(amount, rate, months, balloon);
            if (estimate.subtract(positive(loan, "estimate")).abs().compareTo(CENT) > 0) {
                throw GatewayError.badRequest("loan.estimate.invalid", "The monthly repayment of this loan is " + estimate + ".");
            }
        }
        bank.products.loanRequests.add(body);
        Gateway.log("loan request from " + text(body, "email") + ": " + loans);
        return Reply.json(new JsonObject());
    }

    /**
     * {email, phone, investmentCalculator: [{investmentType, amount, term, interestRate,
     * interestFrequency, interestEarned, totalInterest, totalReturn}]}: simple interest on the
     * amount, paid every period of the frequency (a whole number of periods in the term) or at the
     * end of the term.
     */
    private Reply investmentCalculator(Call call) {
        JsonObject body = Wire.parse(call.body);
        requireContact(body);
        JsonArray calculations = array(body, "investmentCalculator");
        for (JsonElement element : calculations) {
            JsonObject calculation = element.getAsJsonObject();
            if (!"Fixed deposit".equals(text(calculation, "investmentType"))) {
                throw GatewayError.badRequest("request.invalid", "investmentType must be Fixed deposit.");
            }
            BigDecimal amount = positive(calculation, "amount");
            int term = positive(calculation, "term").intValueExact();
            BigDecimal rate = notNegative(calculation, "interestRate");
            int frequency = FREQUENCIES.indexOf(text(calculation, "interestFrequency"));
            if (frequency < 0) {
                throw GatewayError.badRequest("request.invalid", "interestFrequency must be one of " + FREQUENCIES + ".");
            }
            int period = FREQUENCY_MONTHS[frequency] == 0 ? term : FREQUENCY_MONTHS[frequency];
            if (term % period != 0) {
                throw GatewayError.badRequest("investment.term.invalid", "The term must be a whole number of interest periods.");
            }
            BigDecimal totalInterest = interest(amount, rate, term);
            check(calculation, "totalInterest", totalInterest);
            check(calculation, "interestEarned", interest(amount, rate, period));
            check(calculation, "totalReturn", amount.add(totalInterest));
        }
        bank.products.investmentRequests.add(body);
        Gateway.log("investment calculation from " + text(body, "email") + ": " + calculations);
        return Reply.json(new JsonObject());
    }

    /** {topicCode, topic, comment, email, phone}: a topic of the list and a comment of at most 500 characters. */
    private Reply feedback(Call call) {
        JsonObject body = Wire.parse(call.body);
        requireContact(body);
        if (!TOPICS.contains(text(body, "topicCode"))) {
            throw GatewayError.badRequest("request.invalid", "topicCode must be one of " + TOPICS + ".");
        }
        String comment = text(body, "comment");
        if (comment == null || comment.trim().isEmpty() || comment.length() > MAX_COMMENT) {
            throw GatewayError.badRequest("feedback.comment.invalid", "The comment must have 1 to " + MAX_COMMENT + " characters.");
        }
        bank.products.feedback.add(body);
        Gateway.log("feedback " + text(body, "topicCode") + " from " + text(body, "email"));
        return Reply.json(new JsonObject());
    }

    static BigDecimal monthlyRepayment(BigDecimal principal, BigDecimal yearlyRate, int months, BigDecimal balloon) {
        MathContext mc = MathContext.DECIMAL64;
        if (yearlyRate.signum() == 0) {
            return principal.subtract(balloon).divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP);
        }
        BigDecimal r = yearlyRate.divide(BigDecimal.valueOf(1200), mc);
        BigDecimal growth = BigDecimal.ONE.add(r).pow(months, mc);
        BigDecimal financed = principal.subtract(balloon.divide(growth, mc));
        return financed.multiply(r, mc).multiply(growth, mc).divide(growth.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
    }

    static BigDecimal interest(BigDecimal amount, BigDecimal yearlyRate, int months) {
        return amount.multiply(yearlyRate).multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
    }

    /**
     * {email, phone, productRequired, contactMethod, contactTime}: an insurance lead; each choice
     * must be one the bank offers.
     */
    private Reply insuranceRequest(Call call) {
        JsonObject body = Wire.parse(call.body);
        requireContact(body);
        oneOf(body, "productRequired", INSURANCE_PRODUCTS);
        oneOf(body, "contactMethod", CONTACT_METHODS);
        oneOf(body, "contactTime", CONTACT_TIMES);
        bank.products.insuranceRequests.add(body);
        Gateway.log("insurance lead " + text(body, "productRequired") + " from " + text(body, "email"));
        return Reply.json(new JsonObject());
    }

    private static void oneOf(JsonObject body, String name, List<String> allowed) {
        if (!allowed.contains(text(body, name))) {
            throw GatewayError.badRequest("request.invalid", name + " must be one of " + allowed + ".");
        }
    }

    private static void check(JsonObject object, String name, BigDecimal expected) {
        BigDecimal sent = number(object, name);
        if (sent == null || sent.subtract(expected).abs().compareTo(CENT) > 0) {
            throw GatewayError.badRequest("investment.calculation.invalid", name + " of this deposit is " + expected + ".");
        }
    }

    static void requireContact(JsonObject body) {
        if (text(body, "email") == null || text(body, "phone") == null) {
            throw GatewayError.badRequest("request.invalid", "email and phone are needed to contact the client.");
        }
    }

    private static JsonArray array(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonArray() || value.getAsJsonArray().size() == 0) {
            throw GatewayError.badRequest("request.invalid", name + " is missing.");
        }
        return value.getAsJsonArray();
    }

    static BigDecimal positive(JsonObject object, String name) {
        BigDecimal value = number(object, name);
        if (value == null || value.signum() <= 0) {
            throw GatewayError.badRequest("request.invalid", name + " must be above zero.");
        }
        return value;
    }

    private static BigDecimal notNegative(JsonObject object, String name) {
        BigDecimal value = number(object, name);
        if (value == null || value.signum() < 0) {
            throw GatewayError.badRequest("request.invalid", name + " must not be below zero.");
        }
        return value;
    }

    private static BigDecimal optional(JsonObject object, String name) {
        BigDecimal value = number(object, name);
        if (value != null && value.signum() < 0) {
            throw GatewayError.badRequest("request.invalid", name + " must not be below zero.");
        }
        return value == null ? BigDecimal.ZERO : value;
    }

    static BigDecimal number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        try {
            return value.getAsBigDecimal();
        } catch (NumberFormatException | UnsupportedOperationException e) {
            throw GatewayError.badRequest("request.invalid", name + " must be a number.");
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
