package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * /v1/anonymous/…: unsigned services of the public screens: ATMs and branches, forex rates, the
 * resources zip and the latest terms and conditions.
 */
final class AnonymousArea {

    private final Bank bank;

    AnonymousArea(Bank bank, Router router) {
        this.bank = bank;
        router.area("anonymous", Router.Auth.NONE);
        router.add("GET", "/v1/anonymous/geolocation", this::geolocation);
        router.add("GET", "/v1/anonymous/referencedata/rates", this::rates);
        router.add("GET", "/v1/anonymous/resources/zip", this::resources);
        router.add("GET", "/v1/anonymous/latestTaC/{id}", this::latestTerms);
    }

    /**
     * ?checksum= → {checksum, data: Base64(gzip({"locationObjects":[…]}))}, as PoiLoader reads it;
     * no data when the app's checksum is the current one.
     */
    private Reply geolocation(Call call) throws IOException {
        byte[] locations = Wire.json(bank.atms);
        CRC32 crc = new CRC32();
        crc.update(locations);
        JsonObject reply = new JsonObject();
        reply.addProperty("checksum", crc.getValue());
        if (!String.valueOf(crc.getValue()).equals(call.query.get("checksum"))) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(locations);
            }
            reply.addProperty("data", Wire.b64(zipped.toByteArray()));
        }
        return Reply.json(reply);
    }

    /**
     * RateList: [{currencyFrom, rates:[{currencyTo, rate}]}], where one currencyFrom buys rate
     * currencyTo, worked out from each currency's value in reference.json.
     */
    private Reply rates(Call call) {
        Map<String, BigDecimal> values = bank.reference.rates;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> from : values.entrySet()) {
            JsonArray rates = new JsonArray();
            for (Map.Entry<String, BigDecimal> to : values.entrySet()) {
                if (!to.getKey().equals(from.getKey())) {
                    JsonObject rate = new JsonObject();
                    rate.addProperty("currencyTo", to.getKey());
                    rate.addProperty("rate", to.getValue().divide(from.getValue(), 6, RoundingMode.HALF_UP).stripTrailingZeros());
                    rates.add(rate);
                }
            }
            JsonObject currency = new JsonObject();
            currency.addProperty("currencyFrom", from.getKey());
            currency.add("rates", rates);
            list.add(currency);
        }
        return Reply.json(list);
    }

    /**
     * ?version=&os=ANDROID&appVersion= → an empty body when the app has this version or a later
     * one ("no newer version": ResourceExtractor keeps what it has), otherwise a zip of
     * meta-info.json {version} and the files of reference.json.
     */
    private Reply resources(Call call) throws IOException {
        long installed;
        try {
            installed = Long.parseLong(call.query.get("version"));
        } catch (NumberFormatException e) {
            throw GatewayError.badRequest("request.invalid", "version must be a number.");
        }
        Bank.Resources resources = bank.reference.resources;
        if (installed >= resources.version) {
            return new Reply(200, "application/zip", new byte[0]);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            JsonObject meta = new JsonObject();
            meta.addProperty("version", resources.version);
            out.putNextEntry(new ZipEntry("meta-info.json"));
            out.write(Wire.json(meta));
            for (Map.Entry<String, JsonElement> file : resources.files.entrySet()) {
                out.putNextEntry(new ZipEntry(file.getKey()));
                out.write(Wire.GSON.toJson(file.getValue()).getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Reply(200, "application/zip", zip.toByteArray());
    }

    /** {tacText, tacVersion} of the terms with that id. */
    private Reply latestTerms(Call call) {
        Bank.Terms terms = bank.reference.terms.get(call.params.get("id"));
        if (terms == null) {
            throw GatewayError.notFound("tac.not_found", "No such terms and conditions.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("tacText", terms.text);
        reply.addProperty("tacVersion", terms.version);
        return Reply.json(reply);
    }
}
