/*
 * Country-specific resource manager on local files. Its overrides supply a MoneyFormatter, a
 * DecimalSymbolsProvider, EmptyCache colours and a StringsLoader for text, and its public methods
 * switch the country or reload.
 */
package app.resources2;

import app.analytics.DecimalSymbolsProvider;
import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.image.LocalFileResources;
import app.model.Country;
import app.resources.ColorResolver;
import app.resources.ResourceConfig;
import app.resources.ResourceProvider;
import app.resources.StringResources;
import app.session.SessionCallback;
import app.util.LocaleParser;
import app.util.LocaleFormatter;

import java.io.File;

public final class LocalizationManager extends LocalFileResources<MoneyFormatter, LocalizationManager> {
  public LocalizationManager(SessionController session, Country country) {
    // The SessionCallback handed to the base class carries the same session and country.
    super(session, country, new SessionCallback(session, country));
  }

  @Override
  public final LocaleFormatter createResourceSource(StringResources strings, Country country) {
    return new MoneyFormatter(strings, country, this);
  }

  @Override
  public final LocaleParser createResourceProvider(StringResources strings, Country country) {
    // The parser depends only on the country; the strings argument is unused.
    return new DecimalSymbolsProvider(country);
  }

  @Override
  public final ColorResolver createColors(ResourceConfig config) {
    return new EmptyCache(context, config);
  }

  @Override
  public final ResourceProvider createTextFormatters(Country country, ResourceConfig config) {
    // Strings are read from the resource directory, with its "default" subfolder passed as the
    // default directory.
    return new StringsLoader(this, context, country, config, getResourceDir(), new File(getResourceDir(), "default"));
  }

  /**
   * Switches strings, formatters and the other resources to the country; nothing changes for the
   * current one.
   */
  public final void setLanguage(Country country) {
    applySettings(country);
  }

  /**
   * Drops the cached resources and fetches newer ones from the server.
   */
  public final void reload() {
    // reset runs before load, so the load starts from cleared resources.
    reset();
    load();
  }
}
