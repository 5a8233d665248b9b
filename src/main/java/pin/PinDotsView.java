/*
 * A widget for the PIN dots whose drawn view is a PinDotsView$DotsView. A change to the public
 * dotCount or filledCount shows only after that view redraws, which PinDotsObserver triggers by
 * invalidating it.
 */
package pin;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import app.config.DrawableIds;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import com.evnorix.zendroid.views.ViewWidget;

public final class PinDotsView extends ViewWidget {
   /**
    * The value 17 matches neither the start value nor the end value checked in DotsView.onDraw, so
    * the dots are always centered.
    */
   public final int gravity = 17;
   public int dotCount = 0;
   public int filledCount = 0;

   public PinDotsView(SessionViewFactory factory) {
      super(factory.withPath("pin.dots"));
      Context context = factory.context;
      // the decoded indicator bitmaps are not kept
      BitmapFactory.decodeResource(context.getResources(), DrawableIds.pager_indicator_on);
      BitmapFactory.decodeResource(context.getResources(), DrawableIds.pager_indicator_off);
   }

   @Override
   public final View createView(ActivityContext context) {
      return new PinDotsView$DotsView(this, context, context);
   }
}
