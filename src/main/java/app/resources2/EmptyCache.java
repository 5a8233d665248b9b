package app.resources2;

import app.config.SessionController;
import app.resources.DefaultColorResources;
import app.resources.ResourceConfig;

/**
 * Colour resources with no behaviour beyond the defaults.
 */
public final class EmptyCache extends DefaultColorResources {
  public EmptyCache(SessionController session, ResourceConfig config) {
    super(session, config);
  }
}
