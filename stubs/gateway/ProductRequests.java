package stubs.gateway;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the bank has accepted of the product services ({@link ProductsArea}), held in {@link Bank}
 * in the order it came, as the app sent it: loan requests, fixed deposit calculations the client
 * wants to be contacted about, and feedback.
 */
public final class ProductRequests {

    public final List<JsonObject> loanRequests = new CopyOnWriteArrayList<>();

    public final List<JsonObject> investmentRequests = new CopyOnWriteArrayList<>();

    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    public final List<JsonObject> insuranceRequests = new CopyOnWriteArrayList<>();

    /** Applications to open an investment ({@link ApplyArea}). */
    public final List<JsonObject> investmentApplications = new CopyOnWriteArrayList<>();

    /** Overdraft applications ({@link ApplyArea}). */
    public final List<JsonObject> overdraftApplications = new CopyOnWriteArrayList<>();

    /** Leads of people who would like to become clients ({@link ApplyArea}). */
    public final List<JsonObject> clientLeads = new CopyOnWriteArrayList<>();
}
