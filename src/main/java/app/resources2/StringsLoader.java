package app.resources2;

import android.content.Context;

import app.analytics.DecimalSymbolsProvider;
import app.analytics.MoneyFormatter;
import app.model.Country;
import app.resources.ResourceConfig;
import com.evnorix.nedbanklib.util.NedbankParser;
import format.LocaleFormatter;
import format.SymbolsProvider;
import brisaren.StringResources;

import java.io.File;

public final class StringsLoader extends StringResources<MoneyFormatter, NedbankParser> {
  public final LocalizationManager owner;

  /**
   * Loads strings from the resource directory, with the default directory passed alongside it.
   */
  public StringsLoader(LocalizationManager owner, Context context, Country country, ResourceConfig config, File directory, File defaultDirectory) {
    super(context, country, config, directory, defaultDirectory);
    this.owner = owner;
    // Strings are read from this file path within the resource directories.
    this.fileName = "en/strings.json";
  }

  @Override
  public final LocaleFormatter createFormatter(app.resources.StringResources strings, Country country) {
    LocalizationManager resMgr = owner;
    // getClass here only forces a NullPointerException if owner is null.
    resMgr.getClass();
    // Money formatting gets the owning manager as well as strings and country.
    return new MoneyFormatter(strings, country, resMgr);
  }

  @Override
  public final SymbolsProvider createSymbolsProvider(app.resources.StringResources strings, Country country) {
    LocalizationManager resMgr = owner;
    resMgr.getClass();
    return new DecimalSymbolsProvider(country);
  }
}
