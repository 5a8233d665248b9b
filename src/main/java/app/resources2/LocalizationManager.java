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
import com.evnorix.nedbanklib.util.NedbankParser;
import format.LocaleFormatter;
import format.SymbolsProvider;
import locale.LocaleInfo;

import java.io.File;

/**
 * Wires formatters, parsers, colours and strings for one session and country.
 */
public final class LocalizationManager extends LocalFileResources<MoneyFormatter, LocalizationManager> {
  public LocalizationManager(SessionController session, Country country) {
    super(session, country, new ServiceContext(session, country));
  }

  @Override
  public final LocaleFormatter createResourceSource(StringResources strings, Country country) {
    return new MoneyFormatter(strings, country, this);
  }

  @Override
  public final SymbolsProvider createSymbolsProvider(StringResources strings, Country country) {
    return new DecimalSymbolsProvider(country);
  }

  @Override
  public final NedbankParser createParser(ResourceProvider resources, LocaleInfo locale) {
    // The locale passed in is cast to Country; another LocaleInfo type throws ClassCastException.
    return new DecimalSymbolsProvider((Country) locale);
  }

  @Override
  public final ColorResolver createColorResolver(ResourceConfig config) {
    return new EmptyCache(session, config);
  }

  @Override
  public final ResourceProvider createResourceProvider(Country country, ResourceConfig config) {
    // The default directory is the "default" subfolder of the resource directory.
    return new StringsLoader(this, session, country, config, getResourceDirectory(), new File(getResourceDirectory(), "default"));
  }
}
