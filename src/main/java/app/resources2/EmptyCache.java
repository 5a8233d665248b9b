/*
 * Colour resources that add nothing to DefaultColorResources; LocalizationManager creates them
 * from its context and config.
 */
package app.resources2;

import android.content.Context;

import app.resources.DefaultColorResources;
import app.resources.ResourceConfig;

public final class EmptyCache extends DefaultColorResources {
  public EmptyCache(Context context, ResourceConfig config) {
    super(context, config);
  }
}
