/*
 * An abstract row showing a country's name, with a close control to its right inside a padded line
 * of full width. The close control starts hidden and is exposed as closeButton so it can be shown
 * from outside. Tapping it passes this row and the country it was built for to the subclass's
 * bind.
 */
package app.accounts.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;

import app.controller.BaseScreenView;

public abstract class CardRow extends HorizontalLayout {

    public final StyledTextBuilder closeButton;

    public CardRow(BaseScreenView screenView, Country item) {
        super(screenView.withPath("item"));
        int padding = context.session.getDimensionPixelSize("content.padding");

        HorizontalLayout topLine = new HorizontalLayout(screenView);
        topLine.setHorizontalPadding(padding);

        LinearWidget.Params topParams = (LinearWidget.Params) addViewFrom(topLine);
        topParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        StyledTextBuilder label = new StyledTextBuilder(screenView);
        label.setText(item.getName());
        label.setTextColorByName("textPrimary");

        LinearWidget.Params titleParams = (LinearWidget.Params) topLine.addViewFrom(label);
        titleParams.width = 0;
        titleParams.weight = 7;
        titleParams.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);


        StyledTextBuilder closeLabel = new StyledTextBuilder(screenView);

        closeLabel.setFormattedText("label");
        closeLabel.setIconByName("ic_icoclose2_green");
        closeLabel.view.setVisibility(View.GONE);
        // The listener captures the constructor's item, so the callback always reports the country
        // this row was created with.
        closeLabel.view.setOnClickListener(v -> bind(this, item));
        closeButton = closeLabel;

        LinearWidget.Params buttonParams = (LinearWidget.Params) topLine.addViewFrom(closeButton);
        buttonParams.width = 0;
        buttonParams.weight = 3;
        buttonParams.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /**
     * Receives this row and its country when the close control is tapped.
     */
    public abstract void bind(CardRow row, Country option);
}
