package stubs.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

/**
 * /v1/client/settings/… and /v1/client/password/…: what the client changes from More → Settings
 * and More → Profile management. The router has checked the user key (PKU) and the login.
 */
final class SettingsArea {

    /** The bank's password rules: 8 to 20 characters, an upper-case letter, a letter first. */
    static final String PASSWORD_RULES = "^(?=.*[A-Z])[A-Za-z].{7,19}$";

    /** The welcome name: 1 to 30 characters, not only spaces. */
    static final int NAME_LENGTH = 30;

    /** A limit above this takes effect later, which the answer warns of. */
    static final BigDecimal LIMIT_WARNING = new BigDecimal("50000");

    static final String[] LIMIT_TYPES = {"TRANSFER", "PAYMENT_IN", "PAYMENT_OUT", "PREPAID", "BILL", "BANKDEFINEBNF", "PAYMENT_MOBILE"};

    private final Bank bank;
    private final SecureRandom random = new SecureRandom();

    /** How transaction alerts are sent: NONE, EMAIL or SMS. */
    private String alertChannel = "EMAIL";

    /** The client's limits by transfer type: an amount, or null for none. */
    final Map<String, BigDecimal> limits = new HashMap<>();

    SettingsArea(Bank bank, Router router) {
        this.bank = bank;
        router.add("PUT", "/v1/client/settings/pin", this::pin);
        router.add("PUT", "/v1/client/settings/preferredname", this::preferredName);
        router.add("PUT", "/v1/client/password/update", this::password);
        router.add("POST", "/v1/client/password/forgot", this::forgotPassword);
        router.add("GET", "/v1/client/settings/alertmaintenance", this::alerts);
        router.add("PUT", "/v1/client/settings/alertmaintenance", this::updateAlerts);
        router.add("PUT", "/v1/client/settings/profilelimit", this::profileLimit);
    }

    /**
     * {pinVerificationKey} signed with the current PIN (Zenbank-Signature-PVK): the device's PIN
     * verification key becomes the new one, so that from now on the new PIN logs in and the old
     * one does not. A wrong current PIN counts as a wrong PIN at login.
     */
    private Reply pin(Call call) {
        Bank.Activation device = call.activation;
        String key = string(Wire.parse(call.body), "pinVerificationKey");
        byte[] newKey;
        try {
            newKey = Wire.unb64(key);
        } catch (IllegalArgumentException e) {
            newKey = new byte[0];
        }
        if (newKey.length < 16) {
            throw GatewayError.badRequest("pin.key_invalid", "The new PIN could not be read.");
        }
        synchronized (bank) {
            if (!Wire.pinSigned(device.pinVerificationKey, call)) {
                device.pinAttempts++;
                throw new GatewayError(400, "pin.invalid", "The current PIN is not correct.", null,
                        Math.max(0, Bank.PIN_ATTEMPTS - device.pinAttempts));
            }
            device.pinAttempts = 0;
            device.pinVerificationKey = newKey;
        }
        Gateway.log("PIN changed on device \"" + device.deviceName + "\" " + device.id);
        return Reply.json(new JsonObject());
    }

    /** {welcomeName}: the name the app greets the client by. */
    private Reply preferredName(Call call) {
        String name = string(Wire.parse(call.body), "welcomeName");
        if (name == null || name.trim().isEmpty() || name.trim().length() > NAME_LENGTH) {
            throw GatewayError.badRequest("settings.preferred_name_invalid", "A preferred name has 1 to " + NAME_LENGTH + " characters.");
        }
        synchronized (bank) {
            bank.client.profile.addProperty("welcomeName", name.trim());
        }
        return Reply.json(new JsonObject());
    }

    /** {encryptedOldPassword, encryptedNewPassword} → {value: when it was changed}. */
    private Reply password(Call call) {
        JsonObject body = Wire.parse(call.body);
        String old = string(body, "encryptedOldPassword");
        String next = string(body, "encryptedNewPassword");
        synchronized (bank) {
            if (old == null || !old.equals(bank.client.password)) {
                throw GatewayError.badRequest("password.invalid", "The current password is not correct.");
            }
            if (next == null || !next.matches(PASSWORD_RULES)) {
                throw GatewayError.badRequest("password.rules", "The new password does not follow the password rules.");
            }
            if (next.equals(old)) {
                throw GatewayError.badRequest("password.same", "The new password must differ from the current one.");
            }
            bank.client.password = next;
            bank.client.mustChangePassword = false;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("value", Instant.now().toString());
        return Reply.json(reply);
    }

    /**
     * The bank sends the client a new, temporary password to the registered mobile number (written
     * to the log); it must be changed at the next activation.
     */
    private Reply forgotPassword(Call call) {
        String temporary = "Tmp" + String.format("%06d", random.nextInt(1_000_000)) + "x";
        synchronized (bank) {
            bank.client.password = temporary;
            bank.client.mustChangePassword = true;
        }
        Gateway.log("temporary password for profile " + bank.client.profileNumber + " sent to " + bank.client.mobileNumber + ": " + temporary);
        return Reply.json(new JsonObject());
    }

    /** ContactInfo {channel, email, phone, prefixCountryCode} of the alerts. */
    private Reply alerts(Call call) {
        JsonObject reply = new JsonObject();
        synchronized (bank) {
            reply.addProperty("channel", alertChannel);
            copy(bank.client.profile, "email", reply, "email");
            copy(bank.client.profile, "phoneNumber", reply, "phone");
            copy(bank.client.profile, "countryCode", reply, "prefixCountryCode");
        }
        return Reply.json(reply);
    }

    /** {channel, value}: the channel, and the address or number it sends to. */
    private Reply updateAlerts(Call call) {
        JsonObject body = Wire.parse(call.body);
        String channel = string(body, "channel");
        if (!"NONE".equals(channel) && !"EMAIL".equals(channel) && !"SMS".equals(channel)) {
            throw GatewayError.badRequest("alerts.channel_invalid", "Alerts go by e-mail, by SMS or not at all.");
        }
        String value = string(body, "value");
        synchronized (bank) {
            if ("EMAIL".equals(channel) && value != null) {
                if (!value.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
                    throw GatewayError.badRequest("alerts.email_invalid", "The e-mail address is not valid.");
                }
                bank.client.profile.addProperty("email", value);
            } else if ("SMS".equals(channel) && value != null) {
                if (!value.matches("^\\+?[0-9 ]{8,16}$")) {
                    throw GatewayError.badRequest("alerts.phone_invalid", "The phone number is not valid.");
                }
                bank.client.profile.addProperty("phoneNumber", value);
            }
            alertChannel = channel;
        }
        return Reply.json(new JsonObject());
    }

    /**
     * TransferLimit {limitType, unlimited, amount} → {warningMsg}: the limit of that type; one
     * above LIMIT_WARNING is kept, with a warning that it takes effect after 24 hours.
     */
    private Reply profileLimit(Call call) {
        JsonObject body = Wire.parse(call.body);
        String type = string(body, "limitType");
        if (type == null || !java.util.Arrays.asList(LIMIT_TYPES).contains(type)) {
            throw GatewayError.badRequest("limit.type_invalid", "No such kind of transfer.");
        }
        JsonElement unlimited = body.get("unlimited");
        JsonElement amount = body.get("amount");
        JsonObject reply = new JsonObject();
        synchronized (bank) {
            if (unlimited != null && !unlimited.isJsonNull() && unlimited.getAsBoolean()) {
                limits.put(type, null);
            } else {
                BigDecimal value = amount == null || amount.isJsonNull() ? null : amount.getAsBigDecimal();
                if (value == null || value.signum() <= 0) {
                    throw GatewayError.badRequest("limit.amount_invalid", "A limit is an amount above zero.");
                }
                limits.put(type, value);
                if (value.compareTo(LIMIT_WARNING) > 0) {
                    reply.addProperty("warningMsg", "A limit above " + LIMIT_WARNING.toPlainString() + " takes effect after 24 hours.");
                }
            }
        }
        return Reply.json(reply);
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void copy(JsonObject from, String name, JsonObject to, String as) {
        JsonElement value = from.get(name);
        if (value != null && !value.isJsonNull()) {
            to.add(as, value);
        }
    }
}
