/*
 * Builds a Backend from the context, name and clocks in a BackendConfig.
 */
package backend.transport;

public interface BackendFactory
{
    Backend create(BackendConfig backendConfig);
}
