package secrets;

/**
 * A move of every entry from a legacy store into the target store; StorageMigrator makes the move
 * and then drops the legacy store.
 */
public final class MigrationOwner {

    /**
     * Not final, unlike the target. The legacy store is the one dropped after the move.
     */
    public SecureStore legacyStore;

    public final SecureStore target;

    public MigrationOwner(SecureStore legacyStore, SecureStore target) {
        this.legacyStore = legacyStore;
        this.target = target;
    }
}
