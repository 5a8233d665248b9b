/*
 * Static helpers for account icons and drawables. They pick resource names by account type, build
 * a tint state list from colour filters, rescale to bitmaps, fade alpha across a series and tint
 * only on tablets.
 */
package app.resources2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import app.config.SessionController;
import app.context.ActivityContext;
import app.image.ButtonDrawables;
import app.resources.TintDrawableFactory;
import app.resources.TintStateListDrawable;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupType;

public final class IconUtils extends ButtonDrawables {
  // A colour of 0 means no filter for that slot.
  public static TintStateListDrawable tintedStateDrawable(Drawable normalDrawable, int firstColor, int secondColor, int srcInColor) {
    PorterDuffColorFilter firstFilter;
    if (firstColor == 0) {
      firstFilter = null;
    } else {
      firstFilter = new PorterDuffColorFilter(firstColor, PorterDuff.Mode.MULTIPLY);
    }

    PorterDuffColorFilter secondFilter;
    if (secondColor == 0) {
      secondFilter = null;
    } else {
      secondFilter = new PorterDuffColorFilter(secondColor, PorterDuff.Mode.MULTIPLY);
    }

    PorterDuffColorFilter srcInFilter;
    if (srcInColor == 0) {
      srcInFilter = null;
    } else {
      srcInFilter = new PorterDuffColorFilter(srcInColor, PorterDuff.Mode.SRC_IN);
    }

    TintStateListDrawable stateDrawable = new TintStateListDrawable(secondFilter, firstFilter, srcInFilter);
    stateDrawable.addState(TintDrawableFactory.STATE_DISABLED, normalDrawable);
    stateDrawable.addState(TintDrawableFactory.STATE_NONE, normalDrawable);
    return stateDrawable;
  }

  /**
   * Same grouping as GraphColorNames: CC, LO and INV get their own icon names, and every other
   * type gets the gray account icon.
   */
  public static String accountIconName(AccountGroupType accountType) {
    switch (accountType) {
      case CC:
        return "ic_icocard";
      case LO:
        return "ic_icoloan";
      case INV:
        return "ic_icoinvestments";
      default:
        return "ic_icoaccount_gray";
    }
  }

  /**
   * Rasterizes the drawable and rescales it to width and height divided by the average ratio of
   * intrinsic size to bitmap size.
   */
  public static BitmapDrawable scaleDrawable(ActivityContext screen, Drawable drawable, int width, int height) {
    Object source;
    Bitmap bitmap;
    if (drawable == null) {
      source = null;
    } else if (drawable instanceof BitmapDrawable) {
      source = ((BitmapDrawable) drawable).getBitmap();
    } else {
      // A drawable without an intrinsic size is drawn onto a 1 by 1 bitmap instead of failing on a
      // zero size.
      int bitmapWidth = drawable.getIntrinsicWidth();
      if (bitmapWidth <= 0) {
        bitmapWidth = 1;
      }

      int bitmapHeight = drawable.getIntrinsicHeight();
      if (bitmapHeight <= 0) {
        bitmapHeight = 1;
      }

      bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      source = bitmap;
    }

    double widthRatio = (double) Math.max(1, drawable.getIntrinsicWidth()) / (double) ((Bitmap) source).getWidth();
    // Example: a BitmapDrawable reporting 96 by 96 over a 48 by 48 bitmap gives ratios 2 and 2 and
    // scale 2, so width 40 becomes 20. A freshly drawn drawable always gives scale 1.
    double scale = ((double) Math.max(1, drawable.getIntrinsicHeight()) / (double) ((Bitmap) source).getHeight() + widthRatio) / 2.0D;
    bitmap = Bitmap.createScaledBitmap((Bitmap) source, (int) (width / scale), (int) (height / scale), true);
    return new BitmapDrawable(screen.context.getResources(), bitmap);
  }

  /**
   * Fades alpha linearly from 255 at index 0 to 95 at index count-1; for example, count 5 and
   * index 2 give 255 - 80 = 175.
   */
  public static int blendColor(int index, int count, int color) {
    int alpha = 255 - (int) ((double) index / (double) (count - 1) * 160.0D);
    return ColorUtils.setAlphaComponent(color, alpha);
  }

  public static Drawable tintDrawable(ActivityContext context, String drawableName, String colourName) {
    Drawable image = context.session.getDrawable(drawableName);
    if (((SessionController) context.getServiceContext()).isTablet()) {
      // mutate gives this drawable its own state, so the tint does not spread to other users of
      // the same resource; phones get the drawable untinted.
      Drawable mutable = image.mutate();
      DrawableCompat.setTint(mutable, context.session.getColor(colourName));
      image = mutable;
    }

    return image;
  }
}
