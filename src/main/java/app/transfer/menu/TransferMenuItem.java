/*
 * A transfer menu button drawn as a coloured, shadowed circle with an icon on top. The circle's
 * colour and the text colour follow the active state. The open state swaps the label and icon for
 * an empty text and a close icon.
 */
package app.transfer.menu;

import android.view.Gravity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.controller.BaseScreenView;
import app.image.ButtonDrawables;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.ZenButton;

public class TransferMenuItem extends MenuItem {
    public TransferMenuItem(BaseScreenView baseScreenView) {
        // Because setTopIconByName is overridden, the base constructor draws "icon_menu_transfer"
        // on a colorAccent circle.
        super(baseScreenView, "transfer");
    }

    @Override
    public ZenButton setTopIconByName(String str) {
        return setColorAccentIcon(str);
    }

    @Override
    public MenuItem setActive(boolean z) {
        if (z) {
            // Active uses the accent circle with golden text; inactive uses the transfer_button
            // circle with disabled text.
            setCircleIcon("colorAccent", "icon_menu_transfer");
            setTextColorByName("golden");
        } else {
            setCircleIcon("transfer_button", "icon_menu_transfer");
            setTextColorByName("textDisabled");
        }
        // The base class still records the active state after the icon and colour are swapped.
        super.setActive(z);
        return this;
    }

    public void setOpenState(boolean z) {
        String str = "transfer";
        // Closed restores the "transfer" label and the accent icon; open clears the text and shows
        // "icon_menu_transfer_close".
        if (!z) {
            setFormattedText(str);
            setColorAccentIcon("icon_menu_" + str);
            return;
        }
        setPlainText("");
        setCircleIcon("transfer_button", "icon_menu_" + str + "_close");
    }

    public ZenButton setColorAccentIcon(String str) {
        return setCircleIcon("colorAccent", str);
    }

    // Draws a shadowed circle in the given color behind the named icon.
    public ZenButton setCircleIcon(String str, String str2) {
        // The named drawable must be a BitmapDrawable, or the cast fails.
        BitmapDrawable iconDrawable = (BitmapDrawable) this.context.session.getDrawable(str2);
        iconDrawable.setGravity(Gravity.CENTER);
        int t = this.context.session.getDimension("action_button_size");
        // The paint is a shared static, so the style, colour and shadow set here stay on it for
        // later users.
        Paint paint = ButtonDrawables.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.context.session.getColor(str));
        Point point = ButtonDrawables.shadowOffset;
        paint.setShadowLayer(8.0f, (float) point.x, (float) point.y, this.context.session.getColor("shadow"));
        // The bitmap leaves room for the shadow offset plus 8 pixels of height; a size of 100 with
        // an offset of (2,4) gives 102×112.
        Bitmap createBitmap = Bitmap.createBitmap(point.x + t, point.y + t + 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        int i = t / 2;
        // The circle's radius is half the button size, and it is centred in the bitmap.
        canvas.drawCircle((float) (createBitmap.getWidth() / 2), (float) (createBitmap.getHeight() / 2), (float) i, paint);
        // The circle goes in the lower layer, wrapped in a state drawable, with the icon drawn
        // over it.
        setTopIcon(new LayerDrawable(new Drawable[]{ButtonDrawables.createStateDrawable(new BitmapDrawable(this.context.androidContext.getResources(), createBitmap)), iconDrawable}));
        return this;
    }

    @Override
    public ZenView setActiveState(boolean z) {
        return setActive(z);
    }
}
