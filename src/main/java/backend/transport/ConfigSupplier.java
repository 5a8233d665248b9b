/*
 * One class serving roles picked by the constructor. As a ValueDecrypter it reads encrypted string
 * resources for a package and decrypts them with key parameters built on first use and cached in
 * cachedCrypto. As a ValueFactory it pulls a context and two clocks from suppliers held in its
 * fields and builds a BackendContextFactory. The three Object fields change meaning with the
 * constructor, and each method casts them, so a method called on an instance built for another
 * role throws ClassCastException.
 */
package backend.transport;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSupplier implements inject.ValueFactory, crypto.ValueDecrypter
{
    public Object packageName;
    public Object cachedCrypto;
    public Object context;

    public ConfigSupplier(int kind)
    {
        // Kind 4 presets the slot to Classification.UNKNOWN, kind 5 leaves it null, and every
        // other kind presets Category.UNKNOWN; no other field is set.
        if(kind == 4) {
            this.cachedCrypto = classification.Classification.UNKNOWN;
        } else if(kind != 5) {
            this.cachedCrypto = category.Category.UNKNOWN;
        }
    }

    public ConfigSupplier(inject.FixedValueFactory context) {
        this.context = context;
        this.packageName = time.WallClockProvider.InstanceHolder.INSTANCE;
        this.cachedCrypto = time.UptimeClockProvider.InstanceHolder.INSTANCE;
    }

    public ConfigSupplier(Context context, String packageName)
    {
        this.context = context;
        this.packageName = packageName;
    }

    // reads the named resource value and decrypts it, building the key material on first use
    @Override
    public final String decrypt(String key, String msgEncrypted1)
    {

        String key3;
        // The first call tries the plugin key material: a resource holding an encoded JSON object
        // with rx, ry, rz, salt, iterationCount and algorithm.
        if (this.cachedCrypto == null) {
            String fpPlugin = secret.ResourceStrings.read((Context) this.context, (String) this.packageName, "agc_plugin_", "crypto_component");

            secret.KeyDecrypter fpPluginCrypto = null;

            if (fpPlugin != null) {
                try {
                    String fpPluginBase = new String(secret.Codec.decode(fpPlugin), "utf-8");
                    JSONObject _fpPluginBase        = new JSONObject(fpPluginBase);
                    String rx = _fpPluginBase.getString("rx");
                    String ry = _fpPluginBase.getString("ry");
                    String rz = _fpPluginBase.getString("rz");
                    String salt = _fpPluginBase.getString("salt");
                            int iterationCount  = _fpPluginBase.getInt("iterationCount");
                    String algorithm    = _fpPluginBase.getString("algorithm");

                    fpPluginCrypto = new secret.KeyDecrypter(
                            new secret.KeyParameters(
                                    rx,
                                    ry,
                                    rz,
                                    salt,
                                    algorithm,
                                    iterationCount
                            )
                    );

                } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
                    // A bad encoding, malformed JSON or a missing key leaves fpPluginCrypto null,
                    // which leads to the default parameters below.
                    e.getMessage();
                }
            }

            // Stored even when null, so the next check builds the default instead.
            cachedCrypto = fpPluginCrypto;
        }

        // Fallback: four resource strings supply the three key parts and the salt, with
        // PBKDF2WithHmacSHA1 and 5000 iterations fixed; once set, the cache is reused by later
        // calls.
        if (this.cachedCrypto == null) {
            Context context = (Context) this.context;
            String pkg = (String) this.packageName;
            cachedCrypto = new secret.KeyDecrypter(
                    new secret.KeyParameters(
                            secret.ResourceStrings.read(context, pkg, "agc_", "/AD91D45E3E72DB6989DDCB13287E75061FABCB933D886E6C6ABEF0939B577138"),
                            secret.ResourceStrings.read(context, pkg, "agc_", "/B314B3BF013DF5AC4134E880AF3D2B7C9FFBE8F0305EAC1C898145E2BCF1F21C"),
                            secret.ResourceStrings.read(context, pkg, "agc_", "/C767BD8FDF53E53D059BE95B09E2A71056F5F180AECC62836B287ACA5793421B"),
                            secret.ResourceStrings.read(context, pkg, "agc_", "/DCB3E6D4C2CF80F30D89CDBC412C964DA8381BB84668769391FBCC3E329AD0FD"),
                            "PBKDF2WithHmacSHA1",
                            5000
                    )
            );
        }
        crypto.Decrypter decrypter = (crypto.Decrypter)cachedCrypto;

        // The value to decrypt is the resource named by key under the agc_plugin_ prefix, and the
        // second argument is passed to the decrypter unchanged.
        String encrypted = secret.ResourceStrings.read((Context) this.context, (String) this.packageName, "agc_plugin_", key);

        key3 = decrypter.decrypt(encrypted, msgEncrypted1);
        return key3;
    }

    /**
     * Works only when context holds a byte array; otherwise the cast throws ClassCastException.
     */
    public final byte[] getBytes() {
        return binary.ByteArrays.copy((byte[]) this.context);
    }

    @Override
    public final Object get()
    {
        // All three fields are read as ValueSuppliers on every call, so each get builds a new
        // BackendContextFactory.
        Context context = (Context) ((supply.ValueSupplier) this.context).get();
        time.Clock wallClock = (time.Clock) ((supply.ValueSupplier) this.packageName).get();
        time.Clock uptimeClock = (time.Clock) ((supply.ValueSupplier) this.cachedCrypto).get();
        return new BackendContextFactory(context, wallClock, uptimeClock);
    }
}
