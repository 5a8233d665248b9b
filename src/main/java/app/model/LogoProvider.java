package app.model;

import app.resources3.LocalizedItem;

/**
 * A list or picker option shown with its text and an icon; getLogo is the drawable name, or null
 * for none.
 */
public interface LogoProvider extends LocalizedItem {
    String getLogo();
}
