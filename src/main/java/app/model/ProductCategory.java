/*
 * Product categories with no extra data attached to each constant.
 */
package app.model;

public enum ProductCategory {
    HOME,
    PERSONAL,
    VEHICLE;
}
