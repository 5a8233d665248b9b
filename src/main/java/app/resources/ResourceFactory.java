/*
 * Base for resource sets that fixes which helpers PrefixedResources builds: an asset alias loader,
 * default colors, default dimensions and typefaces, each made from the stored context and the
 * given config. Only createColors can still be overridden. Subclasses must supply the formatter
 * and parser built from the string resources and country.
 */
package app.resources;

import android.content.Context;

import app.model.Country;
import app.util.LocaleFormatter;
import app.util.LocaleParser;

public abstract class ResourceFactory<F extends LocaleFormatter, P extends LocaleParser, SELF extends ResourceFactory<F, P, SELF>>
        extends PrefixedResources<F, P, SELF> {
    protected ResourceFactory(Context context, Country settings) {
        super(context, settings);
    }

    @Override
    public final AssetAliasLoader createKey() {
        return new AssetAliasLoader(context);
    }

    @Override
    public ColorResolver createColors(ResourceConfig o) {
        return new DefaultColorResources(context, o);
    }

    @Override
    public final DefaultDimenResources createDimensions(ResourceConfig o) {
        return new DefaultDimenResources(context, o);
    }

    @Override
    public final TypefaceResources createTypefaces(Country country, ResourceConfig o) {
        return new TypefaceResources(context, o);
    }

    public abstract LocaleFormatter createResourceSource(StringResources resources, Country country);

    public abstract LocaleParser createResourceProvider(StringResources resources, Country country);

}
