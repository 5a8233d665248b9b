package stubs.gateway;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the bank was asked for of an account's documents ({@link StatementsArea}), held in
 * {@link Bank} in the order it came: the proofs of account it e-mailed and the documents
 * requested; and the e-statements it sends.
 */
public final class AccountDocuments {

    /** {accountNumber, email: [addresses]} of each proof of account e-mailed. */
    public final List<JsonObject> proofsOfAccount = new CopyOnWriteArrayList<>();

    /** The body of each document request accepted. */
    public final List<JsonObject> documentRequests = new CopyOnWriteArrayList<>();

    /**
     * The e-statement schedules of the accounts, RecurrenceSchedule {id, account, frequency, email,
     * month, dayWeek, day}: one an address of an account, as subscribed, edited or unsubscribed.
     */
    public final List<JsonObject> estatements = new CopyOnWriteArrayList<>();
}
