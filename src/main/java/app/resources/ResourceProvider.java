/*
 * Exposes a locale formatter and parser, plus string lookup by ID taking either variable arguments
 * or an argument array with a default value.
 */
package app.resources;

import app.context.ResourceContext;
import app.util.LocaleFormatter;
import app.util.LocaleParser;

public interface ResourceProvider<F extends LocaleFormatter, P extends LocaleParser> {

    F getFormatter();

    P getProvider();

    String resolveString(ResourceContext<?> context,
                         String resourceID,
                         String... args);

    String resolveStringWithArgs(ResourceContext<?> context,
                                 String resourceID,
                                 String[] args,
                                 String defValue);
}
