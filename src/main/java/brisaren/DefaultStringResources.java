/*
 * A concrete string source for BrisaRen. It keeps the JSON lookup of StringResources and hands
 * creation of the locale parser and formatter back to the owning BrisaRen.
 */
package brisaren;

import android.content.Context;

import app.model.Country;
import app.resources.ResourceConfig;

import app.util.LocaleFormatter;
import app.util.LocaleParser;

import java.io.File;

public final class DefaultStringResources extends StringResources<LocaleFormatter, LocaleParser> {
    public final BrisaRen owner;

    public DefaultStringResources(BrisaRen owner, Context context, Country settings, ResourceConfig resourceConfig, File localDir, File defaultDir) {
        // Set first: the super constructor already asks the owner for the formatter and parser.
        this.owner = owner;
        super(context, settings, resourceConfig, localDir, defaultDir);
    }

    @Override
    public final LocaleParser createParser(app.resources.StringResources resources, Country country) {
        // The parser and formatter come from the owner's createResourceProvider and
        // createResourceSource, so BrisaRen subclasses decide their concrete types.
        return owner.createResourceProvider(resources, country);
    }

    @Override
    public final LocaleFormatter createFormatter(app.resources.StringResources resources, Country country) {
        return owner.createResourceSource(resources, country);
    }
}
