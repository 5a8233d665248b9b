/*
 * Checks that a Size annotation's bounds are usable: both non-negative and max not below min.
 * Otherwise it throws AnalyticsConfigDefault.
 */
package validation2;

import app.analytics2.AnalyticsConfigDefault;
import constraint.Size;

public final class RangeValidator {

  public static void validateRange(Size sizeAnnotation) throws AnalyticsConfigDefault {
    int min = sizeAnnotation.min();
    int max = sizeAnnotation.max();
    // The checks run in this order, so min=-1, max=-2 reports the min message. Equal bounds such
    // as 3 and 3 pass.
    if (min < 0) {
      throw new AnalyticsConfigDefault("min can't be negative");
    } else if (max < 0) {
      throw new AnalyticsConfigDefault("max can't be negative");
    } else if (max < min) {
      throw new AnalyticsConfigDefault("max should be bigger than min");
    }
  }
}
