/*
 * String resources for one country. They build a MoneyFormatter tied to the owning
 * LocalizationManager and a DecimalSymbolsProvider based only on the country.
 */
package app.resources2;

import android.content.Context;

import app.analytics.DecimalSymbolsProvider;
import app.analytics.MoneyFormatter;
import app.model.Country;
import app.resources.ResourceConfig;
import app.util.LocaleParser;
import app.util.LocaleFormatter;
import brisaren.StringResources;

import java.io.File;

public final class StringsLoader extends StringResources<MoneyFormatter, LocaleParser> {
  public final LocalizationManager owner;

  public StringsLoader(LocalizationManager owner, Context context, Country country, ResourceConfig config, File directory, File defaultDirectory) {
    // Set first: the super constructor already asks for the formatter and parser.
    this.owner = owner;
    super(context, country, config, directory, defaultDirectory);
    // This is assigned after the super constructor returns, so any use of fileName inside that
    // constructor saw the earlier value.
    this.fileName = "en/strings.json";
  }

  @Override
  public final LocaleFormatter createFormatter(app.resources.StringResources strings, Country country) {
    LocalizationManager resMgr = owner;
    // The getClass call only serves to throw a NullPointerException early when owner is null.
    resMgr.getClass();
    return new MoneyFormatter(strings, country, resMgr);
  }

  @Override
  public final LocaleParser createParser(app.resources.StringResources strings, Country country) {
    LocalizationManager resMgr = owner;
    resMgr.getClass();
    // As in LocalizationManager, the parser ignores the strings argument.
    return new DecimalSymbolsProvider(country);
  }
}
