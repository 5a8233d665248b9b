/*
 * Draws one row of PIN dots for its owning PinDotsView, reading dotCount, filledCount and gravity
 * from the owner on every draw. Dot size comes from the view's width and height, spacing from the
 * content padding, and colors and stroke from the session resources.
 */
package pin;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.context.ActivityContext;
import app.resources.PrefixedResources;

import com.evnorix.zendroid.views.ViewWidget;

public final class PinDotsView$DotsView extends ViewWidget.ViewWidgetView {
   public final PinDotsView owner;
   public final ActivityContext context;
   public final Paint paint = new Paint();

   public PinDotsView$DotsView(PinDotsView owner, ActivityContext parentContext, ActivityContext context) {
      owner.super(parentContext);
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      PrefixedResources resources = this.context.session;
      float padding = resources.getDimension("content.padding");
      float width = getWidth();
      PinDotsView owner = this.owner;
      // Example: width 300, padding 10 and four dots give available = 300 - 3*10 = 270. A height
      // of 40 makes radius = min(20, 33.75) = 20; note that getHeight()/2 is integer division.
      float available = width - (owner.dotCount - 1) * padding;
      // When centered with those numbers, x starts at (270 - 160)/2 + 20 = 75, and the centers
      // step by 2*20 + 10 to 125, 175 and 225.
      float radius = Math.min(getHeight() / 2, available / owner.dotCount / 2.0F);
      int gravity = owner.gravity;
      // 8388611 aligns the dots to the start, 8388613 to the end, anything else centers them
      float x = (gravity != 8388611
            ? gravity != 8388613 ? Math.max(0.0F, (available - owner.dotCount * radius * 2.0F) / 2.0F)
            : Math.max(0.0F, available - owner.dotCount * radius * 2.0F) : 0.0F) + radius;
      float y = getHeight() / 2;
      Paint paint = this.paint;
      paint.setAntiAlias(true);
      for(int index = 0; index < owner.dotCount; index++) {
         float dotRadius;
         if(index < owner.filledCount) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(resources.getColor("background.selected"));
            dotRadius = radius;
         } else {
            // Outlined dots shrink by half the stroke (integer division), so the stroke's outer
            // edge stays near the filled dots' radius.
            int stroke = resources.getDimensionPixelSize("stroke");
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(resources.getColor("background"));
            dotRadius = radius - stroke / 2;
         }

         canvas.drawCircle(x, y, dotRadius, paint);
         x += radius * 2.0F + padding;
      }
   }
}
