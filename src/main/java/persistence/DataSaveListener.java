package persistence;

import android.content.Context;

import app.base.CopyableModel;
import app.base.DataModel;
import app.common.Assertions;
import app.event.EventListener;
import app.event.EventValue;
import app.util.AnnotationUtils;

import secrets.SecureStore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes each model update to the secure store as encrypted JSON, unless the loaded flag is set.
 */
public final class DataSaveListener implements EventListener<CopyableModel<Object>> {

    public final AtomicBoolean loaded;
    public final DataModel persistContext;

    public DataSaveListener(AtomicBoolean loaded, PersistContext persistContext) {
        this.loaded = loaded;
        this.persistContext = persistContext;
    }

    @Override
    public final void onUpdate(EventValue<CopyableModel<Object>> event) {
        // While the flag is true, updates are skipped; DataStore holds it true only while applying
        // the model it just read back.
        if (!loaded.get()) {
            CopyableModel<Object> value = event.getValue();
            PersistContext persist = (PersistContext) persistContext;
            Assertions.check();
            Context context = persist.context;
            final String dataKey = "com.evnorix.zendroid.persistence.dataJson";
            // A null model clears the stored entry instead of encrypting.
            if (value == null) {
                AnnotationUtils.getSecureStore(context).set(dataKey, null);
            } else {
                SecureStore secureStore = AnnotationUtils.getSecureStore(context);
                // The whole model is serialized and encrypted again on every update.
                String dataJson = persist.json.gson.toJson(value);
                secureStore.set(dataKey, persist.cipher.encrypt(dataJson));
            }
        }
    }
}
