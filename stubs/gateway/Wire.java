package stubs.gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire protocol's pieces as the app's signing/RequestSigner and SignedWebService make them:
 * the canonical string, the PKA/PKU/PVK checks, the RSA+AES activation body and the timestamp.
 */
final class Wire {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Zenbank-Timestamp, e.g. 2026-12-12T16:13:44.000+0000; the app's common.TimeFormat must read it. */
    static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);

    /** RequestSigner.SIGNED_HEADER_PATTERN and SIGNATURE_HEADER_PATTERN. */
    private static final Pattern SIGNED = Pattern.compile("^(?:Zenbank-.*|Content-Type|Accept|Accept-Language)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern SIGNATURE = Pattern.compile("^(?:Zenbank-Signature-.*)$", Pattern.CASE_INSENSITIVE);

    private Wire() {
    }

    static String timestamp(Instant when) {
        return TIMESTAMP.format(when);
    }

    /**
     * A day (yyyy-MM-dd) as the app reads a date: noon UTC of that day, so every zone near it keeps
     * the day; today is its start here, a time already past (the app shows a time to come as pending).
     */
    static String day(String date) {
        if (LocalDate.now().toString().equals(date)) {
            return timestamp(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        return date + "T12:00:00.000+0000";
    }

    static JsonObject parse(byte[] json) {
        String text = new String(json, StandardCharsets.UTF_8).trim();
        JsonElement element = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        if (!element.isJsonObject()) {
            throw GatewayError.badRequest("request.invalid", "The request body is not a JSON object.");
        }
        return element.getAsJsonObject();
    }

    static byte[] json(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    static byte[] unb64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    static PublicKey rsaPublicKey(String spkiBase64) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(unb64(spkiBase64)));
    }

    /**
     * RequestSigner.canonicalRequest: "KEY: value\n" lines sorted by key, of the signed headers
     * (upper-cased, several values joined by TAB), URL, BODY (Base64 SHA-256 of the body as sent,
     * empty without one) and HTTP-METHOD. The JDK's HttpURLConnection adds an Accept header of
     * its own after the app signed, so the string can be built without it.
     */
    static String canonical(Call call, boolean withAccept) {
        TreeMap<String, String> lines = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : call.headers.entrySet()) {
            String name = header.getKey();
            if (SIGNATURE.matcher(name).matches() || !SIGNED.matcher(name).matches()) {
                continue;
            }
            if (!withAccept && name.equalsIgnoreCase("Accept")) {
                continue;
            }
            lines.put(name.toUpperCase(Locale.ROOT), String.join("\t", header.getValue()));
        }
        lines.put("URL", call.url);
        lines.put("BODY", call.body.length == 0 ? "" : b64(sha256(call.body)));
        lines.put("HTTP-METHOD", call.method);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> line : lines.entrySet()) {
            text.append(line.getKey()).append(": ").append(line.getValue()).append('\n');
        }
        return text.toString();
    }

    /** Zenbank-Signature-PKA / -PKU: SHA512withRSA over the canonical string, Base64. */
    static boolean signedBy(PublicKey key, Call call, String signatureHeader) {
        String signature = call.header(signatureHeader);
        if (signature == null) {
            return false;
        }
        try {
            byte[] expected = unb64(signature);
            for (boolean withAccept : new boolean[]{true, false}) {
                Signature verifier = Signature.getInstance("SHA512withRSA");
                verifier.initVerify(key);
                verifier.update(canonical(call, withAccept).getBytes(StandardCharsets.UTF_8));
                if (verifier.verify(expected)) {
                    return true;
                }
            }
            return false;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Zenbank-Signature-PVK: HmacSHA256 over the canonical string, keyed with the PIN verification key. */
    static boolean pinSigned(byte[] pinVerificationKey, Call call) {
        String signature = call.header("Zenbank-Signature-PVK");
        if (signature == null) {
            return false;
        }
        try {
            byte[] given = unb64(signature);
            for (boolean withAccept : new boolean[]{true, false}) {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(pinVerificationKey, "HmacSHA256"));
                byte[] expected = mac.doFinal(canonical(call, withAccept).getBytes(StandardCharsets.UTF_8));
                if (MessageDigest.isEqual(expected, given)) {
                    return true;
                }
            }
            return false;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Undoes RequestSigner.encrypt: "Base64(RSA-PKCS1(aesKey));Base64(AES-CBC zero IV(json padded
     * with spaces))".
     */
    static JsonObject decrypt(PrivateKey serverKey, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        int split = text.indexOf(';');
        if (split < 0) {
            throw GatewayError.badRequest("request.encryption", "The request body is not encrypted.");
        }
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, serverKey);
            byte[] aesKey = rsa.doFinal(unb64(text.substring(0, split)));
            Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(new byte[16]));
            return parse(aes.doFinal(unb64(text.substring(split + 1))));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw GatewayError.badRequest("request.encryption", "The request body cannot be decrypted.");
        }
    }

    /** RSA/ECB/PKCS1Padding, as SecureSessionBase.unlockPrivateKey decrypts it with key A. */
    static String encryptFor(PublicKey key, String text) throws GeneralSecurityException {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, key);
        return b64(rsa.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
