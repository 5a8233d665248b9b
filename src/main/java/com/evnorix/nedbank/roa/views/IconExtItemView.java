/*
 * A list item that uses an extra icon as its spacer and hides that icon when the item's icon is
 * tinted white.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.ViewProvider;

import app.context.ActivityContext;

public final class IconExtItemView extends SelectableListItem
{
    public ImageWidget iconView2;

    /**
     * iconView2 is assigned only here, so tintIconWhite needs this to have run first.
     */
    @Override
    public final com.evnorix.zendroid.views.ZenView createSpacer()
    {
        ActivityContext context = this.context;
        iconView2 = new ImageWidget(context);
        iconView2.setImageByName("ic_iconext");
        return iconView2;
    }

    @Override
    public final void tintIconWhite(){
        super.tintIconWhite();
        // INVISIBLE keeps the spacer's room, so the rest of the row does not shift.
        iconView2.setVisibility(View.INVISIBLE);
    }

    protected IconExtItemView(ActivityContext context, String itemLayout)
    {
        super(context, itemLayout);
    }
}
