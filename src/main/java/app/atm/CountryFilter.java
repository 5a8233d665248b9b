/*
 * Wraps a Country as a filter entry with a logo and a localized label; a null country stands for
 * all countries. VALUES is built once at class load: one entry per Country in enum order, then ALL
 * last.
 */
package app.atm;

import app.context.ActivityContext;

import com.evnorix.nedbank.roa.ws.model.Country;

import java.util.ArrayList;

import app.model.LogoProvider;

public final class CountryFilter implements LogoProvider {

  public static final transient ArrayList<CountryFilter> VALUES = new ArrayList();
  public static final transient CountryFilter ALL;

  static {
    for (Country country : Country.values()) {
      VALUES.add(new CountryFilter(country));
    }
    ALL = new CountryFilter(null);
    VALUES.add(ALL);
  }

  public transient String logoName;
  public final Country country;

  public CountryFilter(Country country) {
    this.country = country;
  }

  @Override
  public final String getLogo() {
    // ALL shows the globe icon; any other entry uses its country's logo.
    boolean isAll = country == null;
    return isAll ? "ic_icoglobe" : country.getLogo();
  }

  @Override
  public final String toLocalizedString(ActivityContext activityContext) {
    boolean isAll = country == null;
    if (isAll) {
      return activityContext.session.getString("all_countries");
    } else {
      return country.toLocalizedString(activityContext);
    }
  }
}
