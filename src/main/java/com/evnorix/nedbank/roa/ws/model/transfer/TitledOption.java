/*
 * Marks a serializable option that has a title and can render itself as localized text for an
 * activity context.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import app.resources3.LocalizedItem;
import app.context.ActivityContext;

import java.io.Serializable;

public interface TitledOption extends Serializable, LocalizedItem {

    /**
     * @return title of the option
     */
    String getTitle();

    @Override
    String toLocalizedString(ActivityContext context);
}
