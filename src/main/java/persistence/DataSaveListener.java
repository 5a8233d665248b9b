/*
 * Event listener that writes each new model value to the secure store, JSON-serialized and then
 * encrypted through the persistence context's cipher. A shared flag suppresses writes while it is
 * true; the data store holds it true only while attaching this listener. A null value clears the
 * stored entry.
 */
package persistence;

import android.content.Context;

import app.base.CopyableModel;
import app.base.DataModel;
import app.util.MainThread;
import app.observable.EventListener;
import app.observable.EventValue;
import app.util.AnnotationUtils;

import secrets.SecureStore;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DataSaveListener<DATA extends CopyableModel<DATA>> implements EventListener<DATA> {

    public final AtomicBoolean loaded;
    public final DataModel persistContext;

    public DataSaveListener(AtomicBoolean loaded, PersistContext persistContext) {
        this.loaded = loaded;
        this.persistContext = persistContext;
    }

    @Override
    public final void onChanged(EventValue<DATA> event) {
        // Writes happen only while the shared flag is false.
        if (!loaded.get()) {
            DATA value = event.getValue();
            PersistContext persist = (PersistContext) persistContext;
            MainThread.check();
            Context context = persist.context;
            final String dataKey = "com.evnorix.zendroid.persistence.dataJson";
            // A null model stores null under the key instead of an encrypted string.
            if (value == null) {
                AnnotationUtils.getSecureStore(context).put(dataKey, null);
            } else {
                SecureStore secureStore = AnnotationUtils.getSecureStore(context);
                // Serialized with the same Gson configuration the data store uses to read it back,
                // then encrypted, so the two stay symmetric.
                String dataJson = persist.json.gson.toJson(value);
                secureStore.put(dataKey, persist.cipher.encrypt(dataJson));
            }
        }
    }
}
