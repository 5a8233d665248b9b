/*
 * Signs and encrypts HTTP requests with an RSA key pair held in two final fields. sign builds a
 * canonical text through canonicalRequest and signs it with the private key. encrypt wraps a fresh
 * AES key with the public key obtained through getRsaCipher and encrypts the payload under that
 * AES key. Either key may be null; each operation checks only the key it needs and throws
 * IllegalStateException when that key is missing.
 */
package signing;

import androidx.fragment.app.m;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public abstract class RequestSigner
{
    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");
    /**
     * Its UTF-8 bytes become the CBC IV in encrypt; the IV is identical on every call, and only
     * the random AES key changes.
     */
    public static final String ZERO_IV = new String(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, CHARSET_UTF8);
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE; headers matching this are left out of the canonical
     * request even when they also match SIGNED_HEADER_PATTERN.
     */
    public final Pattern SIGNATURE_HEADER_PATTERN = Pattern.compile("^(?:Zenbank-Signature-.*)$", 2);
    public final Pattern SIGNED_HEADER_PATTERN = Pattern.compile("^(?:Zenbank-.*|Content-Type|Accept|Accept-Language)$", 2);
    public final PrivateKey privateKey;
    public final PublicKey publicKey;

    /**
     * Returns the NO_WRAP Base64 form of the SHA-256 digest, not hex; null or empty input yields
     * an empty string rather than the digest of zero bytes.
     */
    public static String sha256Hex(byte[] bArr) {
        String encodeToString = "";
        if (bArr == null || bArr.length == 0) {
            return encodeToString;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(bArr);
            return Base64.encodeToString(instance.digest(), 2);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 message digest is not supported", e);
        }
    }

    public RequestSigner(PublicKey publicKey2, PrivateKey privateKey2) {
        this.publicKey = publicKey2;
        this.privateKey = privateKey2;
    }

    public final String sign(String str, int i, String str2, Map<String, List<String>> map) {
        PrivateKey privateKey2 = this.privateKey;
        if (privateKey2 != null) {
            try {
                String canonicalRequest = canonicalRequest(str, i, str2, map);
                // Signs the SHA-512 digest of the canonical text with RSA; provider failures are
                // rethrown unchecked as IllegalStateException, and flag 2 on the result is
                // Base64.NO_WRAP.
                Signature instance = Signature.getInstance("SHA512withRSA");
                instance.initSign(privateKey2);
                instance.update(canonicalRequest.getBytes());
                return Base64.encodeToString(instance.sign(), 2);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("request signing failed", e);
            }
        } else {
            throw new IllegalStateException("privateKey was not set");
        }
    }

    // Builds the sorted "NAME: value" lines of the signed headers, URL, body and HTTP method.
    public final String canonicalRequest(String str, int i, String str2, Map<String, List<String>> map) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (Entry next : map.entrySet()) {
            String str3 = (String) next.getKey();
            // Header names are matched case-insensitively but stored upper-cased, so "accept" and
            // "Accept" share one TreeMap key and the later entry wins.
            if (!RequestSigner.this.SIGNATURE_HEADER_PATTERN.matcher(str3).matches() && RequestSigner.this.SIGNED_HEADER_PATTERN.matcher(str3).matches()) {
                String str4 = "";
                String upperCase = ((String) next.getKey()).toUpperCase(Locale.ROOT);
                List list = (List) next.getValue();
                // No values gives an empty string, one is used as is, and several are joined with
                // tabs, e.g. ["a","b"] becomes a, tab, b.
                if (list.isEmpty()) {
                    str3 = str4;
                } else if (list.size() == 1) {
                    str3 = (String) list.get(0);
                } else {
                    StringBuilder sb = new StringBuilder();
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String str5 = (String) it.next();
                        if (sb.length() > 0) {
                            sb.append("\t");
                        }
                        sb.append(str5);
                    }
                    str3 = sb.toString();
                }
                treeMap.put(upperCase, str3);
            }
        }
        // The TreeMap sorts every line by key, so the output does not depend on header map order,
        // e.g. ACCEPT, BODY, CONTENT-TYPE, HTTP-METHOD, URL.
        treeMap.put("URL", str);
        treeMap.put("BODY", str2);
        treeMap.put("HTTP-METHOD", m.z(i));
        StringBuilder sb2 = new StringBuilder();
        for (Entry entry : treeMap.entrySet()) {
            sb2.append((String) entry.getKey());
            sb2.append(": ");
            sb2.append((String) entry.getValue());
            sb2.append("\n");
        }
        return sb2.toString();
    }

    // Returns the RSA-encrypted AES key and the AES-encrypted, space-padded payload, separated by ';'.
    public final String encrypt(byte[] bArr) throws GeneralSecurityException {
        // A new 128-bit AES key is made per call and encrypted with the public key (mode 1 is
        // ENCRYPT_MODE).
        KeyGenerator instance = KeyGenerator.getInstance("AES");
        instance.init(128);
        byte[] encoded = instance.generateKey().getEncoded();
        byte[] doFinal = getRsaCipher(1).doFinal(encoded);
        byte[] bytes = ZERO_IV.getBytes(CHARSET_UTF8);
        Cipher instance2 = Cipher.getInstance("AES/CBC/NoPadding");
        instance2.init(1, new SecretKeySpec(encoded, "AES"), new IvParameterSpec(bytes));
        int i = 0;
        // NoPadding needs whole 16-byte blocks, so the payload is padded with spaces (byte 32): 20
        // bytes gives 20 % 16 = 4, i = 12, padded to 32; 32 bytes or an empty array get no
        // padding.
        if (bArr.length % encoded.length != 0) {
            i = encoded.length - (bArr.length % encoded.length);
        }
        if (i > 0) {
            int length = bArr.length + i;
            byte[] bArr2 = new byte[length];
            Arrays.fill(bArr2, bArr.length, length, (byte) 32);
            // Padding goes into a new array, so the caller's array is left unchanged.
            System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
            bArr = bArr2;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(Base64.encodeToString(doFinal, 2));
        sb.append(";");
        sb.append(Base64.encodeToString(instance2.doFinal(bArr), 2));
        return sb.toString();
    }

    /**
     * Mode 1 (ENCRYPT_MODE) uses the public key; any other mode uses the private key.
     */
    public final Cipher getRsaCipher(int i) throws GeneralSecurityException {
        Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        Key key = this.publicKey;
        Key key2 = this.privateKey;
        if (i == 1) {
            if (key == null) {
                throw new IllegalStateException("publicKey is not set");
            }
        } else if (key2 == null) {
            throw new IllegalStateException("privateKey is not set");
        }
        if (i != 1) {
            key = key2;
        }
        instance.init(i, key);
        return instance;
    }
}
