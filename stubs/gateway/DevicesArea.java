package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * /v1/client/devicemanagement…: the devices activated on the client's profile (the bank's
 * activations), as More → Settings → Device management lists and changes them. The router has
 * checked the user key (PKU) and the login; the calling device is {@code call.activation}.
 */
final class DevicesArea {

    /** A device name: 1 to 30 characters, not only spaces. */
    static final int NAME_LENGTH = 30;

    private static final DateTimeFormatter LAST_USED = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm").withZone(ZoneOffset.UTC);

    private final Bank bank;

    /** The profile's primary device; until one is chosen, the first device activated. */
    private String primaryId;

    DevicesArea(Bank bank, Router router) {
        this.bank = bank;
        router.add("GET", "/v1/client/devicemanagement", this::devices);
        router.add("PUT", "/v1/client/devicemanagement/primary/{id}", this::primary);
        router.add("PUT", "/v1/client/devicemanagement/{id}", this::rename);
        router.add("DELETE", "/v1/client/devicemanagement/{id}", this::delete);
    }

    /** {devices: [{deviceId, deviceName, primary, manufacturer, model, currentDevice, lastUsed}]}, oldest first. */
    private Reply devices(Call call) {
        JsonArray devices = new JsonArray();
        synchronized (bank) {
            used(call);
            String primary = primaryId();
            for (Bank.Activation device : sorted()) {
                JsonObject row = new JsonObject();
                row.addProperty("deviceId", device.id);
                row.addProperty("deviceName", device.deviceName);
                row.addProperty("primary", device.id.equals(primary));
                String info = device.deviceInfo == null ? "" : device.deviceInfo.trim();
                int space = info.indexOf(' ');
                row.addProperty("manufacturer", space < 0 ? info : info.substring(0, space));
                row.addProperty("model", space < 0 ? info : info.substring(space + 1));
                row.addProperty("currentDevice", device == call.activation);
                row.addProperty("lastUsed", LAST_USED.format(device.lastUsed));
                devices.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("devices", devices);
        return Reply.json(reply);
    }

    /** {deviceName}: the name the client gives one of the profile's devices. */
    private Reply rename(Call call) {
        JsonElement value = Wire.parse(call.body).get("deviceName");
        String name = value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        if (name.isEmpty() || name.length() > NAME_LENGTH) {
            throw GatewayError.badRequest("device.name.invalid", "Give the device a name of 1 to " + NAME_LENGTH + " characters.");
        }
        synchronized (bank) {
            used(call);
            device(call).deviceName = name;
        }
        Gateway.log("device " + call.params.get("id") + " renamed \"" + name + "\"");
        return Reply.json(new JsonObject());
    }

    /** Makes one of the profile's devices its primary device. */
    private Reply primary(Call call) {
        synchronized (bank) {
            used(call);
            primaryId = device(call).id;
        }
        return Reply.json(new JsonObject());
    }

    /** Deactivates another device of the profile; the device in hand cannot deactivate itself. */
    private Reply delete(Call call) {
        synchronized (bank) {
            used(call);
            Bank.Activation device = device(call);
            if (device == call.activation) {
                throw GatewayError.badRequest("device.current", "This device cannot deactivate itself.");
            }
            bank.activations.remove(device.id);
        }
        return Reply.json(new JsonObject());
    }

    private void used(Call call) {
        if (call.activation != null) {
            call.activation.lastUsed = Instant.now();
        }
    }

    private Bank.Activation device(Call call) {
        Bank.Activation device = bank.activations.get(call.params.get("id"));
        if (device == null) {
            throw GatewayError.notFound("device.unknown", "This device is not activated on your profile.");
        }
        return device;
    }

    private List<Bank.Activation> sorted() {
        List<Bank.Activation> devices = new ArrayList<>(bank.activations.values());
        devices.sort(Comparator.comparing((Bank.Activation device) -> device.activated));
        return devices;
    }

    private String primaryId() {
        if (primaryId == null || !bank.activations.containsKey(primaryId)) {
            List<Bank.Activation> devices = sorted();
            primaryId = devices.isEmpty() ? null : devices.get(0).id;
        }
        return primaryId;
    }
}
