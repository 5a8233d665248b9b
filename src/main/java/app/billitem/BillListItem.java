/*
 * Builds an expandable list row as a card. Its tappable top strip holds a star badge, two lines of
 * text and an arrow. Below it is a hidden detail section with four label/value rows (name,
 * manufacturer, model, status) and a loading view. Subclasses supply onActivated, refresh and
 * toggleExpanded. A tap on the strip goes through a ClickDispatcher that holds this item.
 * setExpanded shows or hides the detail section and turns the arrow to match. The loading view is
 * bound to a new ObservableValue, and a StateObserver built with this item receives the same
 * value.
 */
package app.billitem;

import android.view.Gravity;
import app.util.AnnotationUtils;
import app.context.ActivityContext;
import androidx.core.view.ViewPropertyAnimatorCompat;
import compat.ViewSupport;
import app.observable.ObservableValue;
import app.devices.UserModel;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.cards.screens.ClickDispatcher;
import com.evnorix.nedbank.roa.views.VerticalLayoutView;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;

import java.util.WeakHashMap;

public abstract class BillListItem extends VerticalLayoutBuilder {
    public final ImageWidget arrowIcon;
    public final ImageWidget iconStar;
    public final FieldRow manufacturerRow;
    public final FieldRow modelRow;
    public final FieldRow nameRow;
    /**
     * A field initializer, so it runs after the super call and before the rest of the constructor
     * body; every padding below, including those inside FieldRow, can rely on it.
     */
    public final int paddingValue = activity.theme.getDimension("content.padding");
    public final FieldRow statusRow;
    public final TextBuilder primaryText;
    public final TextBuilder secondaryText;
    public final VerticalLayoutView loadingView;
    public final VerticalLayoutBuilder header;

    /**
     * The change-name, deactivate and set-primary actions read this when they create their
     * controllers; it stays null until something assigns it.
     */
    public UserModel selectedBill = null;
    public int padding = 0;

    /** The device the row shows (the same as {@link #selectedBill}) and its place in the list. */
    public UserModel device;
    public int spacing;

    /** The same as {@link #primaryText}, {@link #secondaryText}, {@link #iconStar}, {@link #nameRow}, {@link #statusRow} and {@link #loadingView}, under the names the device list binds. */
    public final TextBuilder nameLabel, detailsLabel;
    public final ImageWidget currentBadge;
    public final FieldRow nicknameRow, lastUsedRow;
    public final VerticalLayoutView actionsView;

    /**
     * Builds the whole view tree at once. Every final widget field is assigned here, and the alias
     * fields are set last, after the widgets they copy exist.
     */
    public BillListItem(ActivityContext context) {
        super(context.child("item"));

        // outer is the card: it gets a background, elevation 5 and margins on every side but the
        // bottom.
        VerticalLayoutBuilder outer = new VerticalLayoutBuilder(activity);
        outer.setBackground("toolbar_background");
        // the map is read but not used
        WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewSupport.animators;
        ViewSupport.Elevation.set(outer.view, 5.0F);

        HorizontalLayout starRow = new HorizontalLayout(activity);
        starRow.view.setPadding(this.paddingValue, this.paddingValue, this.paddingValue, this.paddingValue);
        // The minimum height is twice the header offset plus one padding; with an offset of 8 and
        // a padding of 16 the strip is at least 32 tall.
        starRow.setMinHeight(activity.theme.getDimension("header_background_offset") * 2 + this.paddingValue);

        header = androidx.activity.e_2.i(activity, activity);
        // header holds the detail section; it gets side padding from header_background_w_offset
        // and no vertical padding.
        int headerPadding = activity.theme.getDimension("header_background_w_offset");
        header.view.setPadding(headerPadding, 0, headerPadding, 0);

        // Width -1 is MATCH_PARENT, so the card fills the row. The bottom margin is cleared, so
        // rows stacked one after another are separated by one padding from each top margin.
        LinearWidget.LinearWidgetParams outerParams = add(outer);
        outerParams.setMargins(this.paddingValue, this.paddingValue, this.paddingValue, this.paddingValue);
        outerParams.bottomMargin = 0;
        outerParams.width = -1;

        // A tap anywhere on the strip is routed through a ClickDispatcher that holds this item.
        starRow.setClickListener(new ClickDispatcher(29, this));
        LinearWidget.LinearWidgetParams outerParams2 = outer.add(starRow);
        outerParams2.width = -1;

        // header is wrapped in its own horizontal container before it joins the card, so hiding
        // header leaves the container under the strip.
        LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, HorizontalLayout> headerContainer = new HorizontalLayout(activity);
        // The detail header starts collapsed and is shown only through
        // setExpanded.
        header.setVisibility(View.GONE);
        LinearWidget.LinearWidgetParams headerParams = headerContainer.add(header);
        headerParams.width = -1;
        LinearWidget.LinearWidgetParams headerParams2 = outer.add(headerContainer);
        headerParams2.width = -1;

        // The text column puts the primary line above a smaller, hint-coloured secondary line.
        LayoutBuilder layout = androidx.activity.e_2.i(activity, activity);
        primaryText = activity.createText();
        layout.add(primaryText);

        TextBuilder hintText = activity.createText();
        hintText.setTextStyle("text_small");
        hintText.setTextColor("textHint");
        secondaryText = hintText;
        layout.add(secondaryText);

        // The star badge starts out gone, and nothing in this class makes it visible.
        iconStar = new ImageWidget(activity);
        iconStar.setImage("ic_icostarfull2");
        iconStar.view.setVisibility(View.GONE);
        LinearWidget.LinearWidgetParams starRow2 = starRow.add(iconStar);
        // The gap goes on the side that faces the text: the left side in right-to-left layouts,
        // the right side otherwise.
        if (AnnotationUtils.isRtl()) {
            starRow2.leftMargin = paddingValue;
        } else {
            starRow2.rightMargin = this.paddingValue;
        }
        starRow2.setGravity(Gravity.CENTER);
        // Weight 1 lets the text column take all the width left between the star and the arrow.
        LinearWidget.LinearWidgetParams besllrows = starRow.add(layout);
        besllrows.weight = 1.0F;

        arrowIcon = new ImageWidget(activity);
        arrowIcon.setImage("ic_iconext");
        LinearWidget.LinearWidgetParams arrowParams = starRow.add(arrowIcon);
        arrowParams.setGravity(Gravity.CENTER_VERTICAL);

        // sectionCard stacks the four field rows in the order name, manufacturer, model, status,
        // each at full width.
        VerticalLayoutBuilder sectionCard = new VerticalLayoutBuilder(activity);
        sectionCard.setBackground("list_item_background");
        LinearWidget.LinearWidgetParams sectionParams = header.add(sectionCard);
        sectionParams.width = -1;

        nameRow = new FieldRow(activity);
        // The empty array means the label key takes no format arguments.
        nameRow.labelView.setTextKey("name", new String[0]);
        LinearWidget.LinearWidgetParams nameParams = sectionCard.add(nameRow);
        nameParams.width = -1;

        manufacturerRow = new FieldRow(activity);
        manufacturerRow.labelView.setTextKey("manufacturer", new String[0]);
        LinearWidget.LinearWidgetParams manufacturerParams = sectionCard.add(manufacturerRow);
        manufacturerParams.width = -1;

        modelRow = new FieldRow(activity);
        modelRow.labelView.setTextKey("model", new String[0]);
        LinearWidget.LinearWidgetParams modelParams = sectionCard.add(modelRow);
        modelParams.width = -1;

        statusRow = new FieldRow(activity);
        statusRow.labelView.setTextKey("status", new String[0]);
        LinearWidget.LinearWidgetParams statusParams = sectionCard.add(statusRow);
        // Only the last row gets a bottom margin, because FieldRow pads the top and sides but not
        // the bottom.
        statusParams.bottomMargin = this.paddingValue;
        statusParams.width = -1;

        // The loading view sits below the field rows. Its bottom margin is the header offset plus
        // the padding, for example 8 + 16 = 24.
        loadingView = new VerticalLayoutView(activity);
        loadingView.setMode(0);
        // A raw ObservableValue shared by the loading view and the StateObserver below; no field
        // keeps a reference to it.
        ObservableValue state = new ObservableValue<>();
        loadingView.bind(state);
        LinearWidget.LinearWidgetParams loadingParams = header.add(this.loadingView);
        loadingParams.bottomMargin = activity.theme.getDimension("header_background_offset") + this.paddingValue;
        loadingParams.width = -1;

        // The StateObserver is built with this item, the binding and state, and is not stored in
        // any field.
        new StateObserver(this, binding, state);

        // Each alias refers to the same widget as its original, so a change made through either
        // name acts on one view.
        nameLabel = primaryText;
        detailsLabel = secondaryText;
        currentBadge = iconStar;
        nicknameRow = nameRow;
        lastUsedRow = statusRow;
        actionsView = loadingView;
    }

    /**
     * ActivationObserver calls this when the first change it sees is TRUE.
     */
    public abstract void onActivated();

    public abstract void refresh();

    /** The header row was tapped: the row opens or closes. */
    public abstract void toggleExpanded();

    /**
     * One label/value line. It is an inner class so that it can use the outer item's paddingValue.
     */
    public final class FieldRow extends HorizontalLayout {
        public final TextBuilder labelView;
        public final TextBuilder valueView;
        /** The same as {@link #valueView}. */
        public final TextBuilder valueLabel;

        public FieldRow(ActivityContext context) {
            super(context);
            int padding = paddingValue;
            // Only the top and sides are padded, so the gap between rows comes from each row's top
            // padding.
            setPadding(padding, padding, padding, 0);
            labelView = activity.createText();
            LinearWidget.LinearWidgetParams labelParams = add(labelView);
            // Width 0 with weight 1 gives the label all the space the value does not need; the
            // value keeps its natural width after a one-padding gap.
            labelParams.width = 0;
            labelParams.weight = 1.0F;
            valueView = activity.createText();
            LinearWidget.LinearWidgetParams valueParams = add(valueView);
            valueParams.leftMargin = padding;
            valueLabel = valueView;
        }
    }

    /**
     * Collapsing uses GONE, so the detail section takes no space. Expanding shows it and turns the
     * arrow 90 degrees; collapsing turns the arrow back to 0.
     */
    public final void setExpanded(boolean expanded) {
        header.setVisibility(expanded ? View.VISIBLE : View.GONE);
        arrowIcon.setRotation(expanded ? 90.0F : 0.0F);
    }
}
