/*
 * Creates a Backend from a name alone rather than from a full BackendConfig.
 */
package backend.transport;

public interface NamedBackendFactory
{
    Backend createBackend(String name);
}
