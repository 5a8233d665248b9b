/*
 * Loader callback that only stores a session and a country; the country is kept in the field named
 * repository.
 */
package app.session;

import app.config.SessionController;
import app.image.AbstractLoaderCallback;
import app.model.Country;

public final class SessionCallback extends AbstractLoaderCallback {
  public final SessionController session;
  public final Country repository;

  public SessionCallback(SessionController session, Country country) {
    this.session = session;
    this.repository = country;
  }
}
