/*
 * Encrypts and decrypts bytes and strings with AES-GCM keys held in the Android keystore under a
 * caller-chosen alias. Both byte methods get their key from getOrCreateKey, which loads the key
 * for an alias or generates one, and caches it in keyCache. Ciphertext is laid out as the 12-byte
 * IV followed by the GCM output, and decryptBytes splits it the same way. A blank alias, an API
 * level below 23, or a caught exception ends in an empty array or empty string instead of a throw.
 */
package keystore;

import compat.KeyGenCompat;
import compat.KeySpecCompat;

import app.util.AnnotationUtils;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class KeystoreCipher {

  /**
   * Alias-to-key cache shared by all calls. A stored null reads the same as no entry, so a failed
   * lookup is tried again on the next call.
   */
  public static final HashMap keyCache = new HashMap();

  public static SecretKey getOrCreateKey(String keyAlias) {
    if (TextUtils.isEmpty(keyAlias)) {
      return null;
    }
    if (keyCache.get(keyAlias) == null) {
      SecretKey key = null;
      try {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // load(null) must run before the AndroidKeyStore can be queried. getKey returns null for
        // an unknown alias, and that case falls through to generation.
        ks.load(null);
        Key existedKey = ks.getKey(keyAlias, null);
        if (existedKey instanceof SecretKey) {
          key = (SecretKey) existedKey;
        } else {
          // The key is AES, limited to GCM with no padding to match the Cipher transformation used
          // below. It stays in the keystore, so later runs find it by alias.
          KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
          KeyGenCompat.prepare();
          keyGenerator
              .init(KeySpecCompat.configure(KeySpecCompat.newBuilder(keyAlias)
                  .setBlockModes("GCM")
                  .setEncryptionPaddings("NoPadding"))
                  .build());
          key = keyGenerator.generateKey();
        }
      } catch (KeyStoreException exception) {
        exception.getMessage();
      } catch (IOException exception) {
        exception.getMessage();
      } catch (CertificateException exception) {
        exception.getMessage();
      } catch (NoSuchAlgorithmException exception) {
        exception.getMessage();
      } catch (UnrecoverableKeyException exception) {
        exception.getMessage();
      } catch (InvalidAlgorithmParameterException exception) {
        exception.getMessage();
      } catch (NoSuchProviderException exception) {
        exception.getMessage();
      } catch (Exception exception) {
        exception.getMessage();
      }
      // Stores the key, or null if any step above threw.
      keyCache.put(keyAlias, key);
    }
    return (SecretKey) keyCache.get(keyAlias);
  }

  public static String encryptString(String keyAlias, String data) {
    if (TextUtils.isEmpty(keyAlias) || TextUtils.isEmpty(data)) {
      return "";
    }
    try {
      // Plain text is UTF-8 encoded, encrypted, then turned into text by
      // AnnotationUtils.encodeToString; decryptString undoes these steps in reverse.
      return AnnotationUtils.encodeToString(encryptBytes(keyAlias, data.getBytes("UTF-8")));
    } catch (UnsupportedEncodingException exception) {
      exception.getMessage();
    }
    return "";
  }

  public static byte[] encryptBytes(String keyAlias, byte[] in) {
    byte[] result = new byte[0];
    if (TextUtils.isEmpty(keyAlias)) {
      return result;
    }
    if (in == null) {
      return result;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return result;
    }
    SecretKey key = getOrCreateKey(keyAlias);
    if (key == null) {
      return result;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is Cipher.ENCRYPT_MODE. No IV is supplied, so the keystore picks one, which is
        // read back after doFinal.
        cipher.init(1, key);
        byte[] encryptedData = cipher.doFinal(in);
        byte[] iv = cipher.getIV();
        // Only a 12-byte IV is accepted, since decryptBytes reads exactly 12. For a 5-byte input,
        // doFinal returns 5 bytes plus a 16-byte tag, so the output is 12 + 21 = 33 bytes.
        if (iv != null && iv.length == 12) {
          // copyOf grows the IV array to the full length, then the cipher output is copied in
          // right after the IV.
          byte[] output = Arrays.copyOf(iv, iv.length + encryptedData.length);
          System.arraycopy(encryptedData, 0, output, iv.length, encryptedData.length);
          return output;
        }
      } catch (NoSuchAlgorithmException e) {
        e.getMessage();
      } catch (NoSuchPaddingException e) {
        e.getMessage();
      } catch (BadPaddingException e) {
        e.getMessage();
      } catch (IllegalBlockSizeException e) {
        e.getMessage();
      } catch (InvalidKeyException e) {
        e.getMessage();
      } catch (Exception e) {
        e.getMessage();
      }
    }
    return result;
  }

  public static String decryptString(String keyAlias, String data) {
    if (TextUtils.isEmpty(keyAlias) || TextUtils.isEmpty(data)) {
      return "";
    }
    try {
      // A failed decryption returns the empty array, which becomes an empty string here.
      return new String(decryptBytes(keyAlias, AnnotationUtils.decode(data)), "UTF-8");
    } catch (UnsupportedEncodingException exception) {
      exception.getMessage();
    }
    return "";
  }

  public static byte[] decryptBytes(String keyAlias, byte[] in) {
    byte[] result = new byte[0];
    if (TextUtils.isEmpty(keyAlias)) {
      return result;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return result;
    }
    // Input of 12 bytes or fewer holds nothing after the IV. The array must be non-null because
    // its length is read directly.
    if (in.length <= 12) {
      return result;
    }
    SecretKey key = getOrCreateKey(keyAlias);
    if (key == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || in.length <= 12) {
      return result;
    }
    // The first 12 bytes hold the GCM IV.
    byte[] iv = Arrays.copyOf(in, 12);
    try {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      // 128 is the GCM tag length in bits, the last 16 bytes. A tag that does not match makes
      // doFinal throw, and the throw is caught below, so altered input returns the empty array.
      GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, iv);
      // Mode 2 is Cipher.DECRYPT_MODE.
      cipher.init(2, key, gCMParameterSpec);
      // Only the bytes after the IV are decrypted: for a 33-byte input that is offset 12, length
      // 21, giving 5 plain bytes.
      return cipher.doFinal(in, 12, in.length - 12);
    } catch (NoSuchAlgorithmException e) {
      e.getMessage();
    } catch (NoSuchPaddingException e) {
      e.getMessage();
    } catch (InvalidKeyException e) {
      e.getMessage();
    } catch (InvalidAlgorithmParameterException e) {
      e.getMessage();
    } catch (IllegalBlockSizeException e) {
      e.getMessage();
    } catch (BadPaddingException e) {
      e.getMessage();
    } catch (Exception e) {
      e.getMessage();
    }
    return result;
  }
}
