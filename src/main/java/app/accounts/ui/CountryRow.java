/*
 * A cell for a country entry: one start-aligned label, countryText, placed in a vertical container
 * and inset by the content padding.
 */
package app.accounts.ui;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.evnorix.zendroid.views.CellLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.context.ActivityContext;

public final class CountryRow extends CellLayout {
    public final StyledTextBuilder countryText;

    public CountryRow(ActivityContext activity) {
        super(activity.withPath("country"));

        ActivityContext countryContext = this.context;
        int padding = this.context.session.getDimensionPixelSize("content.padding");
        setInsets(padding, padding);

        var container = new VerticalLayoutBuilder(countryContext);
        ((CellLayout.Params) addViewFrom(container)).setGravity(Gravity.START);

        countryText = countryContext.createLabel();
        // START gravity follows the layout direction, so in right-to-left layouts the text sits at
        // the right edge.
        countryText.setGravity(Gravity.START);
        ((LinearWidget.Params) container.addViewFrom(countryText)).width = LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
