/*
 * Holds an observable model that is loaded from encrypted storage when constructed and saved back
 * on every change. Construction reads the secure store and falls back to one of two legacy
 * preference files, moves that value into the secure store and deletes both files, then decrypts
 * and parses it. A model that decodes replaces the initial value. Afterwards the save listener is
 * attached so later changes are persisted.
 */
package persistence;

import app.base.CopyableModel;
import app.util.Logger;
import app.config.SessionController;
import app.observable.EventListener;
import app.observable.ObservableValue;
import app.resources3.LocalizedException;
import app.util.AnnotationUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnorix.nedbanklib.util.NedbankJson;

import json.exclusion.JsonConfigBase;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import secrets.SecureStore;

public final class DataStore<DATA extends CopyableModel<DATA>> {
    public static final Logger LOG = Logger.forClass(DataStore.class);

    public final ObservableValue<DATA> state;
    public final DataSaveListener<DATA> each;

    public DataStore(final DATA data, final PersistContext<DATA> persistContext) {

        this.state = new ObservableValue<>(data);
        final Context context = persistContext.context;
        final String dataKey = "com.evnorix.zendroid.persistence.dataJson";
        String dataJson = null;

        // findSecureStore may return null, in which case the read is skipped and the legacy path
        // below is tried.
        SecureStore secretStore = AnnotationUtils.findSecureStore(context);
        if (secretStore != null) {
            dataJson = secretStore.get(dataKey);
        }

        // Fall back to legacy SharedPreferences and move the value to the secure store
        if (dataJson == null) {
            // The first legacy file is preferred when it exists; otherwise the second legacy
            // preferences name is read.
            String prefsName;
            final File newSpFile = new File(context.getFilesDir().getParentFile(), "shared_prefs/NedbankRoaPersistData.xml");
            if (newSpFile.exists()) {
                prefsName = "NedbankRoaPersistData";
            }
            else {
                prefsName = "ZenDroid.com.evnorix.zendroid.h.c$b.release";
            }
            final SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
            dataJson = prefs.getString(dataKey, null);
            // Copies the legacy value into the secure store even when it is null, so this
            // migration runs on each construction while nothing is stored.
            AnnotationUtils.getSecureStore(context).put(dataKey, dataJson);

            // Remove legacy SharedPreferences data
            final File f = new File(context.getFilesDir().getParentFile(), "shared_prefs/NedbankRoaPersistData.xml");
            // Deletion failures are swallowed; a file left behind is simply read again by a later
            // migration.
            if (f.exists()) try {
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            } catch (Exception e) {/* ignore */}
            final File f2 = new File(context.getFilesDir().getParentFile(), "shared_prefs/ZenDroid.com.evnorix.zendroid.h.c$b.release.xml");
            if (f2.exists()) try {
                //noinspection ResultOfMethodCallIgnored
                f2.delete();
            } catch (Exception e) {/* ignore */}
        }

        DATA model = null;
        // Any decryption or parse failure leaves model null, so state keeps the initial data
        // passed in.
        if (dataJson != null) {
            try {
                final String plainJson = persistContext.cipher.decrypt(dataJson);
                final JsonConfigBase json = persistContext.json;
                model = json.gson.<DATA>fromJson(plainJson, persistContext.dataClass);
            } catch (Exception ignore) { /* corrupt or invalid so discard */ }
        }
        // A model is loaded before the listener is attached, so setting it here is not written
        // back to storage.
        if (model != null) {
            state.setValue(model);
        }

        // The flag starts true only when a model was loaded, suppressing writes while the listener
        // is attached.
        this.each = new DataSaveListener<>(new AtomicBoolean(model != null), persistContext);
        this.state.addListener(this.each);
        // Cleared right after attaching, so from then on every change is saved.
        each.loaded.set(false); // allow data to persist after load
    }

    public static DataStore create(Class dataClass, Context context, NedbankJson json) {
        try {
            // The data class needs an accessible no-argument constructor; the cipher key comes
            // from the device id, and any failure is rethrown wrapped by LocalizedException.wrap.
            return new DataStore((CopyableModel) dataClass.newInstance(), new PersistContext(context, json, dataClass,
                    new PersistContext.Sha256Cipher(SessionController.deriveDeviceId(context))));
        } catch (Exception e) {
            throw LocalizedException.wrap(e);
        }
    }
}
