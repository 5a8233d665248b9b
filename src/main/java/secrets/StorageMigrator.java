/*
 * Moves entries from migrationOwner.legacyStore into migrationOwner.target and then drops the
 * legacy reference, returning Unit. A null legacy store makes the call do nothing, so after a
 * migration has run once, later calls have no effect.
 */
package secrets;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Copies every entry of the legacy store into the target store, then clears and closes the legacy store.
 */
public final class StorageMigrator extends Lambda implements Function0 {

    public final MigrationOwner migrationOwner;

    public StorageMigrator(final MigrationOwner migrationOwner) {
        super(0);
        this.migrationOwner = migrationOwner;
    }

    @Override
    public final Object invoke() {
        SecureStore source = migrationOwner.legacyStore;
        if (source != null) {
            Set<String> keys = source.keys();
            // An empty legacy store is dropped without being cleared or closed.
            if (keys.isEmpty()) {
                migrationOwner.legacyStore = null;
            } else {
                for (String key : keys) {
                    // Each key is read back with get and written to the target under the same key.
                    migrationOwner.target.put(key, source.get(key));
                }
                // The legacy store is cleared only after every key has been copied.
                source.clear();
                source.close();
                migrationOwner.legacyStore = null;
            }
        }
        return Unit.INSTANCE;
    }
}
