package app.resources3;

import app.context.ActivityContext;

import java.io.Serializable;

/**
 * Something shown to the user as text in the current language, such as a list option or an error.
 */
public interface LocalizedItem extends Serializable
{
    /**
     * The text of this item, translated with the resources of the given context.
     */
    String toLocalizedString(ActivityContext context);
}
