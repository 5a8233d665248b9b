package app.resources;

/**
 * Configuration shared by the loaders of one resource set; when present it is an AliasTable that
 * names alternatives for codes that are not found.
 */
public interface ResourceConfig {
}
