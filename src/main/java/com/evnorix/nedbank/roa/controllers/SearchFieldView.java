/*
 * Builds the search screen of a section. The frame is filled with the section's vertical layout. A
 * single-line input is bound to the owner's pendingValue and shows a search icon at its start. The
 * owner's result list is placed below the input and takes the remaining height. The owner is
 * section.controller. The searchController argument is only stored and is not used while building.
 */
package com.evnorix.nedbank.roa.controllers;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.ui.ViewFactory;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import inputfields.EditInputField;

/**
 * Search field and result list of a {@link SearchController.SearchSection}.
 */
public final class SearchFieldView extends FrameBinding {

    public final SearchController.SearchSection section;
    public final SearchController controller;

    public SearchFieldView(SearchController.SearchSection searchSection, ViewFactory factory, SearchController searchController) {
        this.section = searchSection;
        this.controller = searchController;
        super(factory);
        SearchController owner = searchSection.controller;
        // The callback gets the owner's result holder; this view keeps no reference to it.
        new SearchCallback(this, owner.getResultHolder());
        SessionViewFactory d = (SessionViewFactory) this.factory;
        VerticalLayoutBuilder layout = searchSection.layout;
        FrameLayout.LayoutParams i = (GravityFrameParams) this.add(layout);
        // -1 is MATCH_PARENT, so the section's layout fills the frame in both directions.
        i.width = -1;
        i.height = -1;
        // One padding value is used for the input's side margins and for all four margins of the
        // list.
        int padding = ((SessionController) owner.getContext()).resources.getDimension("content.padding");
        searchSection.setContent(layout);
        EditInputField searchField = new EditInputField(d);
        searchField.singleLine();
        searchField.bind(owner.pendingValue);
        searchField.setHint("search_hint");
        Drawable searchIcon = searchField.factory.resources.getDrawable("ic_icosearch");
        TextView input = (EditText) searchField.view;
        Drawable[] compoundDrawables = input.getCompoundDrawables();
        // Only the start drawable is replaced. The top, end and bottom drawables the field already
        // has are passed back unchanged.
        input.setCompoundDrawablesWithIntrinsicBounds(searchIcon, compoundDrawables[1], compoundDrawables[2],
                compoundDrawables[3]);
        LinearWidget.LinearWidgetParams e = (LinearWidget.LinearWidgetParams) layout.add(searchField);
        e.setMargins(padding, 0, padding, 0);
        e.width = -1;
        int i2 = padding;
        LinearWidget.LinearWidgetParams listLp = (LinearWidget.LinearWidgetParams) layout.add(owner.list.createView(d));
        listLp.setMargins(i2, i2, i2, i2);
        listLp.width = -1;
        // In the vertical layout, weight 1 gives the list all the height the input does not use.
        listLp.weight = 1.0F;
    }

}
