package stubs.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * /v1/activation/…: start (server certificate and activation token), secondChannelAuthorization
 * (the steps, RSA+AES encrypted) and finish (the device's keys, encrypted). Each step answers
 * {activationToken:{id, delaySeconds:0}, authenticationData:{screen, …}}, where screen names the
 * next step: SAVENAME, VERIFYPSW, VERIFYOTP, CHANGEPSW or PIN (then finish).
 */
final class ActivationArea {

    /** The terms the TAC step shows. */
    private static final String TERMS = "1001";

    /** One activation in progress, named by its activation token. */
    private static final class Enrolment {
        final String token = UUID.randomUUID().toString();
        String deviceName;
        String countryCode;
        boolean passwordVerified;
        String otp;
        boolean otpVerified;
    }

    private final Bank bank;
    private final Map<String, Enrolment> enrolments = new HashMap<>();

    ActivationArea(Bank bank, Router router) {
        this.bank = bank;
        router.area("activation", Router.Auth.NONE);
        router.add("POST", "/v1/activation/start", this::start);
        router.add("POST", "/v1/activation/secondChannelAuthorization", this::secondChannel);
        router.add("POST", "/v1/activation/finish", this::finish);
    }

    /** {activationToken, serverCertificate: Base64 DER, issued by the CA in the app's as.bks}. */
    private Reply start(Call call) {
        Wire.parse(call.body);
        Enrolment enrolment = new Enrolment();
        enrolments.put(enrolment.token, enrolment);
        JsonObject reply = new JsonObject();
        reply.add("activationToken", token(enrolment));
        try {
            reply.addProperty("serverCertificate", Wire.b64(bank.serverCertificate.getEncoded()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return Reply.json(reply);
    }

    private Reply secondChannel(Call call) {
        JsonObject payload = Wire.decrypt(bank.serverKey, call.body);
        Enrolment enrolment = enrolment(payload);
        Map<String, String> data = strings(payload.get("authenticationData"));
        String action = data.getOrDefault("action", "");
        Bank.Client client = bank.client;
        Map<String, String> answer = new LinkedHashMap<>();
        switch (action) {
            case "INIT":
                answer.put("screen", "SAVENAME");
                break;
            case "TAC": {
                Bank.Terms terms = bank.reference.terms.get(TERMS);
                answer.put("tacText", terms.text);
                answer.put("tacVersion", String.valueOf(terms.version));
                answer.put("screen", "SAVENAME");
                break;
            }
            case "SAVENAME":
                enrolment.deviceName = required(data, "deviceName");
                enrolment.countryCode = required(data, "countryCode");
                answer.put("screen", "VERIFYPSW");
                break;
            case "VERIFYPSW":
                step(enrolment.deviceName != null);
                enrolment.passwordVerified = client.profileNumber.equals(data.get("profileNumber"))
                        && client.password.equals(data.get("password"));
                if (!enrolment.passwordVerified) {
                    throw GatewayError.badRequest("activation.credentials.invalid", "The profile number or password is not correct.");
                }
                if (client.mustChangePassword) {
                    answer.put("screen", "CHANGEPSW");
                } else {
                    String to = data.get("overrideMobileNumber");
                    enrolment.otp = bank.issueOtp(to == null || to.isEmpty() ? client.mobileNumber : to);
                    answer.put("screen", "VERIFYOTP");
                }
                break;
            case "CHANGEPSW": {
                step(enrolment.passwordVerified && client.mustChangePassword);
                String newPassword = required(data, "newPassword");
                if (!client.password.equals(data.get("oldPassword"))) {
                    throw GatewayError.badRequest("activation.password.invalid", "The current password is not correct.");
                }
                if (newPassword.equals(client.password)) {
                    throw GatewayError.badRequest("activation.password.same", "The new password must differ from the current one.");
                }
                client.password = newPassword;
                client.mustChangePassword = false;
                enrolment.otp = bank.issueOtp(client.mobileNumber);
                answer.put("screen", "VERIFYOTP");
                break;
            }
            case "RESENDOTP":
                step(enrolment.otp != null);
                enrolment.otp = bank.issueOtp(client.mobileNumber);
                answer.put("screen", "VERIFYOTP");
                break;
            case "VERIFYOTP":
                step(enrolment.otp != null);
                enrolment.otpVerified = enrolment.otp.equals(data.get("otp"));
                answer.put("screen", enrolment.otpVerified ? "PIN" : "VERIFYOTP");
                break;
            default:
                throw GatewayError.badRequest("activation.action.unsupported", "Unsupported activation step: " + action);
        }
        JsonObject reply = new JsonObject();
        reply.add("activationToken", token(enrolment));
        reply.add("authenticationData", Wire.GSON.toJsonTree(answer));
        return Reply.json(reply);
    }

    /** Keeps the device's public keys A and U, PIN verification key and device salt: {activationId}. */
    private Reply finish(Call call) {
        JsonObject payload = Wire.decrypt(bank.serverKey, call.body);
        Enrolment enrolment = enrolment(payload);
        step(enrolment.otpVerified);
        Map<String, String> keys = strings(payload);
        PublicKey publicKeyA;
        PublicKey publicKeyU;
        byte[] pinVerificationKey;
        try {
            publicKeyA = Wire.rsaPublicKey(required(keys, "publicKeyA"));
            publicKeyU = Wire.rsaPublicKey(required(keys, "publicKeyU"));
            pinVerificationKey = Wire.unb64(required(keys, "pinVerificationKey"));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw GatewayError.badRequest("activation.keys.invalid", "The device keys cannot be read.");
        }
        String deviceId = strings(payload.get("installationInfo")).get("deviceId");
        String name = enrolment.deviceName != null ? enrolment.deviceName : keys.get("name");
        Bank.Activation activation = new Bank.Activation(UUID.randomUUID().toString(), publicKeyA, publicKeyU,
                pinVerificationKey, required(keys, "deviceEncryptionSalt"), name, deviceId);
        activation.deviceInfo = strings(payload.get("installationInfo")).get("deviceInfo");
        bank.activations.put(activation.id, activation);
        enrolments.remove(enrolment.token);
        Gateway.log("device \"" + name + "\" activated: " + activation.id);
        JsonObject reply = new JsonObject();
        reply.addProperty("activationId", activation.id);
        return Reply.json(reply);
    }

    private static JsonObject token(Enrolment enrolment) {
        JsonObject token = new JsonObject();
        token.addProperty("id", enrolment.token);
        token.addProperty("delaySeconds", 0);
        return token;
    }

    private Enrolment enrolment(JsonObject payload) {
        String token = strings(payload.get("activationToken")).get("id");
        Enrolment enrolment = token == null ? null : enrolments.get(token);
        if (enrolment == null) {
            throw GatewayError.badRequest("activation.token.invalid", "The activation has expired; please start again.");
        }
        return enrolment;
    }

    private static void step(boolean inOrder) {
        if (!inOrder) {
            throw GatewayError.badRequest("activation.step.invalid", "The activation steps are out of order.");
        }
    }

    private static String required(Map<String, String> data, String key) {
        String value = data.get(key);
        if (value == null || value.isEmpty()) {
            throw GatewayError.badRequest("request.invalid", key + " is missing.");
        }
        return value;
    }

    /** The string members of a JSON object (AuthenticationData is a flat map of strings). */
    private static Map<String, String> strings(JsonElement element) {
        Map<String, String> values = new HashMap<>();
        if (element != null && element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                if (member.getValue().isJsonPrimitive()) {
                    values.put(member.getKey(), member.getValue().getAsString());
                }
            }
        }
        return values;
    }
}
