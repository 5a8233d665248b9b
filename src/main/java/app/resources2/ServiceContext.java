package app.resources2;

import app.config.SessionController;
import app.image.AbstractLoaderCallback;
import app.model.Country;
import locale.LocaleInfo;

/**
 * Loader callback holding the session and the country used as locale info.
 */
public final class ServiceContext extends AbstractLoaderCallback {
  public final SessionController session;
  public final LocaleInfo repository;

  public ServiceContext(SessionController session, Country country) {
    this.session = session;
    this.repository = country;
  }
}
