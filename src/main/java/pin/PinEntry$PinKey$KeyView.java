/*
 * Draws a PIN key as a ring, with an optional small label below the center, beneath the key's own
 * text. Sizes come from the view's bounds, and colors and dimensions come from session resources.
 */
package pin;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.context.ActivityContext;
import app.resources.PrefixedResources;

import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.TextElement;

public final class PinEntry$PinKey$KeyView extends TextElement<ActivityContext, TextBuilder>.AttachAwareTextView {
   public final PinEntry.PinKey key;
   public final ActivityContext context;
   public final Paint paint = new Paint();

   public PinEntry$PinKey$KeyView(PinEntry.PinKey key, ActivityContext parentContext, ActivityContext context) {
      key.super(parentContext);
      this.key = key;
      this.context = context;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      PrefixedResources resources = this.context.session;
      float centerX = getWidth() / 2;
      float centerY = getHeight() / 2;
      Paint paint = this.paint;
      paint.setColor(resources.getColor("background"));
      float stroke = resources.getDimension("stroke");
      // Half the stroke is taken off the radius so the ring stays inside the view. For a 100 by 80
      // view with stroke 4, the radius is 40 and the ring is drawn at 38.
      float radius = Math.min(centerX, centerY);
      float halfStroke = stroke / 2.0F;
      float ringRadius = radius - halfStroke;
      paint.setAntiAlias(true);
      paint.setStrokeWidth(stroke);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawCircle(centerX, centerY, ringRadius, paint);
      paint.setStyle(Paint.Style.FILL);
      // Color 0 is fully transparent ARGB; in that example the fill circle has radius 36, the
      // ring's inner edge.
      paint.setColor(0);
      canvas.drawCircle(centerX, centerY, ringRadius - halfStroke, paint);
      PinEntry.PinKey key = this.key;
      if(key.showLabel) {
         paint.setColor(resources.getColor("background"));
         paint.setTextSize(resources.getDimensionPixelSize("text_xsmall"));
         paint.setTextAlign(Paint.Align.CENTER);
         float labelPadding = resources.getDimension("pin_alphabet_label_padding");
         canvas.drawText(key.label, centerX, centerY + labelPadding, paint);
      }

      // Called last, so the text view's own text is painted over the ring and the label.
      super.onDraw(canvas);
   }
}
