package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

/**
 * Everything the stand-in holds: the one client (client.json), its activated devices, the ATMs
 * and branches (atms.json), rates, terms and resources (reference.json), and the activation
 * server's key and certificate (gateway.p12).
 */
final class Bank {

    /** client.json. */
    static final class Client {
        String profileNumber;
        String password;
        /** VERIFYPSW then leads to CHANGEPSW before the one-time PIN. */
        boolean mustChangePassword;
        /** Where one-time PINs go, unless the app sends overrideMobileNumber. */
        String mobileNumber;
        /** The app's UserProfile fields (title, firstName, …, countryCode, currencyCode). */
        JsonObject profile;
        /** Accounts with balances and transactions. */
        JsonArray accounts;
        /** The client's cards (CardDetails and the accountNumber each belongs to): CardsArea. */
        JsonArray cards;
    }

    /** reference.json. */
    static final class Reference {
        /** Rates are given as units of this currency for one unit of each currency. */
        String rateBase;
        Map<String, BigDecimal> rates;
        /** Terms and conditions by id: {version, text}. */
        Map<String, Terms> terms;
        /** The resources zip the app can download: its version and files (path → JSON). */
        Resources resources;
        /** The countries a travel notice can name: [{countryName, countryCode}]. */
        JsonArray travelCountries;
    }

    static final class Terms {
        long version;
        String text;
    }

    static final class Resources {
        int version;
        Map<String, JsonElement> files;
    }

    /** A device that finished activation. */
    static final class Activation {
        final String id;
        final PublicKey publicKeyA;
        final PublicKey publicKeyU;
        /** Changed by a PIN change (SettingsArea). */
        byte[] pinVerificationKey;
        final String deviceEncryptionSalt;
        /** Changed by a rename in device management (DevicesArea). */
        String deviceName;
        final String deviceId;
        /** Maker and model as the app sent them at activation (installationInfo.deviceInfo). */
        String deviceInfo;
        final Instant activated = Instant.now();
        /** The last signed call from this device (DevicesArea shows it). */
        Instant lastUsed = activated;
        int pinAttempts;
        volatile boolean loggedIn;

        Activation(String id, PublicKey publicKeyA, PublicKey publicKeyU, byte[] pinVerificationKey,
                   String deviceEncryptionSalt, String deviceName, String deviceId) {
            this.id = id;
            this.publicKeyA = publicKeyA;
            this.publicKeyU = publicKeyU;
            this.pinVerificationKey = pinVerificationKey;
            this.deviceEncryptionSalt = deviceEncryptionSalt;
            this.deviceName = deviceName;
            this.deviceId = deviceId;
        }
    }

    static final int PIN_ATTEMPTS = 3;

    /**
     * The day that the dates of the data files' transactions were written for; they are moved by
     * the days since, so that the client's history stays as recent as on that day.
     */
    static final LocalDate DATA_DAY = LocalDate.of(2026, 12, 12);

    final Client client;
    final JsonObject atms;
    final Reference reference;
    final PrivateKey serverKey;
    final X509Certificate serverCertificate;
    final Map<String, Activation> activations = new HashMap<>();
    /** Maintenance, switched-off services, the app builds served: see ServiceState. */
    final ServiceState service = new ServiceState(this);
    /** Loan requests, investment calculations and feedback accepted: see ProductsArea. */
    final ProductRequests products = new ProductRequests();

    /** Proofs of account and documents the client asked for ({@link StatementsArea}). */
    final AccountDocuments documents = new AccountDocuments();

    private final SecureRandom random = new SecureRandom();
    private volatile String lastOtp;

    Bank() throws Exception {
        this("client.json");
    }

    /** The bank with the client of the data file: client.json, or demo.json for demo mode. */
    Bank(String clientFile) throws Exception {
        client = Wire.GSON.fromJson(Gateway.text(clientFile), Client.class);
        long shift = ChronoUnit.DAYS.between(DATA_DAY, LocalDate.now());
        for (JsonElement account : client.accounts) {
            JsonArray history = account.getAsJsonObject().getAsJsonArray("transactions");
            for (int i = 0; history != null && i < history.size(); i++) {
                JsonObject transaction = history.get(i).getAsJsonObject();
                transaction.addProperty("date", LocalDate.parse(transaction.get("date").getAsString()).plusDays(shift).toString());
            }
        }
        atms = Wire.parse(Gateway.text("atms.json").getBytes(StandardCharsets.UTF_8));
        reference = Wire.GSON.fromJson(Gateway.text("reference.json"), Reference.class);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Gateway.open("gateway.p12")) {
            keys.load(in, Gateway.KEY_PASSWORD);
        }
        serverKey = (PrivateKey) keys.getKey("gateway", Gateway.KEY_PASSWORD);
        serverCertificate = (X509Certificate) keys.getCertificate("gateway");
    }

    /** A fresh six-digit one-time PIN, written to the log for the test run to read. */
    String issueOtp(String to) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        lastOtp = otp;
        Gateway.log("one-time PIN for profile " + client.profileNumber + " sent to " + to + ": " + otp);
        return otp;
    }

    String lastOtp() {
        return lastOtp;
    }

    /** The device named by Zenbank-ActivationId; one the bank does not know must activate again. */
    Activation device(Call call) {
        String id = call.header("Zenbank-ActivationId");
        Activation activation = id == null ? null : activations.get(id);
        if (activation == null) {
            throw new GatewayError(401, "activation.invalid", "This device is not activated.", "DEACTIVATE");
        }
        return activation;
    }

    /** Zenbank-Signature-PKA with key A: a device whose key does not match must activate again. */
    void authenticateDevice(Call call) {
        Activation activation = device(call);
        if (!Wire.signedBy(activation.publicKeyA, call, "Zenbank-Signature-PKA")) {
            throw new GatewayError(401, "signature.invalid", "The request signature is not valid.", "DEACTIVATE");
        }
        call.activation = activation;
    }

    /** Zenbank-Signature-PKU with key U, after a PIN login: otherwise the user must log in again. */
    void authenticateUser(Call call) {
        Activation activation = device(call);
        if (!Wire.signedBy(activation.publicKeyU, call, "Zenbank-Signature-PKU")) {
            throw new GatewayError(401, "signature.invalid", "The request signature is not valid.", "LOGOUT");
        }
        if (!activation.loggedIn) {
            throw new GatewayError(401, "session.expired", "Please log in again.", "LOGOUT");
        }
        call.activation = activation;
    }
}
