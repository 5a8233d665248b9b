package stubs.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;

/**
 * A plain stand-in for the bank's gateway, so that the app's own code runs end to end under
 * Robolectric tests. It is not the bank's server and holds nothing of it: it speaks the protocol
 * that the app's code speaks (webservice/SignedWebService, signing/RequestSigner, app/activation2)
 * over plain HTTP on loopback, for one client held in memory and seeded from client.json.
 * <p>
 * The app stores {@link #url()} (http://127.0.0.1:PORT/api) as its gateway and appends the
 * request paths to it (/v1/activation/start, …). Every reply carries Zenbank-Timestamp; a refusal
 * is {"errorList":[{msgCode, error, msgParams, postAction}]}. One-time PINs are written to the log
 * and kept for {@link #lastOtp()}.
 * <p>
 * Areas, one class each, registered on the {@link Router}: {@link ActivationArea} (activation),
 * {@link SignatureArea} (PIN login), {@link AnonymousArea} (public services), {@link ServiceArea}
 * (maintenance and the app builds served, checked before every route); /client/… is
 * checked with the user key (PKU). The app's demo mode sends its requests unsigned with
 * Zenbank-Demo: true; its /client/… requests are answered by the same services for the demo
 * client of demo.json, never with the real client's data.
 * <p>
 * Data: client.json (the client), atms.json (ATMs and branches), reference.json (rates, terms,
 * resources), transfers.json (holidays and banks: {@link TransfersArea}), read from the class path beside this class or else from stubs/gateway/ under the
 * working directory. Key material, made with the JDK's keytool (store passwords "gateway"), BKS
 * with bcprov-jdk18on-1.86.jar as provider:
 * <pre>
 * keytool -genkeypair -alias ca -keyalg RSA -keysize 2048 -sigalg SHA256withRSA -dname "CN=Stand-in Gateway CA" \
 *     -ext bc:c -validity 9000 -keystore ca.p12 -storetype PKCS12 -storepass gateway
 * keytool -genkeypair -alias gateway -keyalg RSA -keysize 2048 -sigalg SHA256withRSA \
 *     -dname "CN=Stand-in Activation Server" -validity 9000 -keystore gateway.p12 -storetype PKCS12 -storepass gateway
 * keytool -exportcert -rfc -alias ca -keystore ca.p12 -storepass gateway -file ca.pem
 * keytool -certreq -alias gateway -keystore gateway.p12 -storepass gateway -file gateway.csr
 * keytool -gencert -alias ca -keystore ca.p12 -storepass gateway -infile gateway.csr -outfile gateway.pem -rfc \
 *     -validity 8999 -ext ku:c=digitalSignature,keyEncipherment
 * keytool -importcert -noprompt -alias ca -file ca.pem -keystore gateway.p12 -storepass gateway
 * keytool -importcert -alias gateway -file gateway.pem -keystore gateway.p12 -storepass gateway
 * keytool -importcert -noprompt -alias ca -file ca.pem -keystore src/main/assets/as.bks -storetype BKS \
 *     -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath bcprov-jdk18on-1.86.jar -storepass gateway
 * </pre>
 * ca.p12 keeps the CA (to issue a new server certificate); gateway.p12 the activation server's
 * key and certificate; the app's assets/as.bks the CA certificate (alias ca, read with a null
 * password). The .pem and .csr files were not kept.
 */
public final class Gateway {

    static final String BASE_PATH = "/api";
    static final char[] KEY_PASSWORD = "gateway".toCharArray();

    /** The paths that demo mode's requests get from the demo client: /v{n}/client/…. */
    static final java.util.regex.Pattern DEMO_PATH = java.util.regex.Pattern.compile("/v\\d+/client/");

    private final HttpServer server;
    private final Router router;
    private final Bank bank;
    /** Answers the demo mode's /client/… requests, from demo.json. */
    private Router demoRouter;

    private Gateway(HttpServer server, Router router, Bank bank) {
        this.server = server;
        this.router = router;
        this.bank = bank;
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static Gateway start(int port) {
        try {
            Bank bank = new Bank();
            Router router = new Router(bank);
            new ActivationArea(bank, router);
            new SignatureArea(bank, router);
            new AnonymousArea(bank, router);
            new ServiceArea(bank, router);
            clientAreas(bank, router);
            Bank demoBank = new Bank("demo.json");
            Router demoRouter = new Router(demoBank);
            clientAreas(demoBank, demoRouter);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Gateway gateway = new Gateway(server, router, bank);
            gateway.demoRouter = demoRouter;
            server.createContext(BASE_PATH + "/", gateway::exchange);
            server.start();
            log("listening at " + gateway.url());
            return gateway;
        } catch (Exception e) {
            throw new IllegalStateException("The gateway stand-in cannot start", e);
        }
    }

    /**
     * The /client/… services, for a bank's client: the real one, or the demo client of demo.json,
     * whose services answer the demo mode's unsigned Zenbank-Demo requests.
     */
    static void clientAreas(Bank bank, Router router) throws Exception {
        router.area("client", Router.Auth.USER);
        new SettingsArea(bank, router);
        new AccountsArea(bank, router);
        BeneficiariesArea beneficiaries = new BeneficiariesArea(bank, router);
        new TransfersArea(bank, router, beneficiaries);
        new MobilePaymentsArea(bank, router);
        new CardsArea(bank, router);
        new ProductsArea(bank, router);
        new ApplyArea(bank, router);
        new DevicesArea(bank, router);
        new AccountServicesArea(bank, router);
        new StatementsArea(bank, router);
        new PrepaidArea(bank, router);
        new InternationalArea(bank, router);
        new BillsArea(bank, router);
        new MultiplePaymentsArea(bank, router, beneficiaries);
    }

    /** The base URL the app stores as its gateway, e.g. http://127.0.0.1:45269/api. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** How the bank runs its services: maintenance, switched-off services, app builds, resources. */
    public ServiceState service() {
        return bank.service;
    }

    /** Loan requests, investment calculations and feedback the bank has accepted. */
    public ProductRequests products() {
        return bank.products;
    }

    /** Proofs of account and documents the client asked for. */
    public AccountDocuments documents() {
        return bank.documents;
    }

    /**
     * The bank ends the sessions of its client's devices, as its own session timeout does: the
     * next /client/… request of a logged-in device is refused with LOGOUT until the user logs in
     * again.
     */
    public void endSessions() {
        synchronized (bank) {
            for (Bank.Activation device : bank.activations.values()) {
                device.loggedIn = false;
            }
        }
    }

    /** The last one-time PIN sent, or null. */
    public String lastOtp() {
        return bank.lastOtp();
    }

    /** The client's profile number and password, as a user types them at activation. */
    public String clientProfileNumber() {
        return bank.client.profileNumber;
    }

    public String clientPassword() {
        return bank.client.password;
    }

    /** A field of the client's profile as the bank keeps it (e.g. welcomeName), or null. */
    public String clientProfileField(String name) {
        synchronized (bank) {
            com.google.gson.JsonElement value = bank.client.profile.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** The names of the devices activated on the client's profile, as the bank keeps them. */
    public java.util.List<String> deviceNames() {
        synchronized (bank) {
            java.util.List<String> names = new java.util.ArrayList<>();
            for (Bank.Activation device : bank.activations.values()) {
                names.add(device.deviceName);
            }
            return names;
        }
    }

    /** Whether the client's account is shown in the app: null when the client never chose. */
    public Boolean accountVisible(String accountNumber) {
        synchronized (bank) {
            for (com.google.gson.JsonElement account : bank.client.accounts) {
                com.google.gson.JsonObject object = account.getAsJsonObject();
                if (accountNumber.equals(object.get("accountNumber").getAsString())) {
                    com.google.gson.JsonElement visible = object.get("visible");
                    return visible == null || visible.isJsonNull() ? null : visible.getAsBoolean();
                }
            }
            return null;
        }
    }

    /** Adds the accounts that the account services work on (accountservices.json) to the client. */
    public void seedAccountServices() {
        try {
            AccountServicesArea.seed(bank);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        Gateway gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(gateway.url());
    }

    private void exchange(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getRawPath().substring(BASE_PATH.length());
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String query = uri.getRawQuery();
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + uri.getRawPath()
                    + (query == null ? "" : "?" + query);
            Call call = new Call(exchange.getRequestMethod(), path, query, url,
                    exchange.getRequestHeaders(), in.readAllBytes());
            reply = (call.demo() && DEMO_PATH.matcher(path).lookingAt() ? demoRouter : router).dispatch(call);
        } catch (GatewayError e) {
            reply = Reply.error(e);
        } catch (Exception e) {
            log("failed: " + e);
            reply = Reply.error(new GatewayError(500, "general.error", String.valueOf(e), null));
        }
        log(exchange.getRequestMethod() + " " + path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Zenbank-Timestamp", Wire.timestamp(Instant.now()));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static void log(String line) {
        System.out.println("[gateway] " + line);
    }

    static InputStream open(String name) throws IOException {
        InputStream in = Gateway.class.getResourceAsStream(name);
        return in != null ? in : Files.newInputStream(Path.of("stubs", "gateway", name));
    }

    static String text(String name) throws IOException {
        try (InputStream in = open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
