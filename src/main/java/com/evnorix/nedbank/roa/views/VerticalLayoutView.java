/*
 * A menu section laid out as a vertical column whose items are IconExtItemView rows.
 */
package com.evnorix.nedbank.roa.views;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.model.AvailabilityRule;
import menu.MenuSectionView;
import app.config.SessionController;
import app.context.ActivityContext;

public class VerticalLayoutView extends MenuSectionView<SelectableListItem, SessionController, AvailabilityRule>
{

    public VerticalLayoutView(final ActivityContext context)
    {
        // The context gets the "vertical" path before the base class sees it.
        super(context.withPath("vertical"));
        view.setOrientation(LinearLayoutCompat.VERTICAL);
    }

    @Override
    public SelectableListItem createItemView(String itemLayout)
    {
        return new IconExtItemView(context, itemLayout);
    }

    /**
     * Builds the item through createItem, which makes it an IconExtItemView here, then applies the
     * rule's availability to it.
     */
    public final SelectableListItem createRuleItem(AvailabilityRule item)
    {
        SelectableListItem view = createItem(item);
        view.setAvailability(item.getAvailability());
        return view;
    }
}
