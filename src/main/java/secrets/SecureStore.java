/*
 * String key-value store contract; keys must be non-null, and keys() returns a non-null set.
 */
package secrets;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface SecureStore {

    void put(@NotNull final String key, final String value);

    String get(@NotNull final String key);

    @NotNull
    Set<String> keys();

    void clear();

    void close();
}
