package menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.nedbank.roa.views.SelectableListItem;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;

import app.context.ActivityContext;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;

/**
 * A section of menu entries, one row each (the row view comes from {@link #createItemView}), with
 * a divider below each row. A tap on a row puts its entry in the value the section is bound to
 * ({@link #bind}); whoever watches that value opens the entry.
 */
public abstract class MenuSectionView<ITEM extends SelectableListItem, ZC, RULE extends AvailabilityRule>
        extends LinearWidget<ActivityContext, MenuSectionView<ITEM, ZC, RULE>> {

    /** The entry chosen last; null until {@link #bind}. */
    public ObservableValue<RULE> chosen;

    /** How the rows are laid out, as the owner set it (0: rows across the section). */
    public int mode;

    /** The rows shown, in order. */
    public final ArrayList<Row> rows = new ArrayList<>();

    public MenuSectionView(final ActivityContext context) {
        super(context);
    }

    /** The view of an entry's row; its texts and icon are found by the entry's key. */
    public abstract ITEM createItemView(String itemLayout);

    /** A row for the entry, whose tap chooses it. */
    public final ITEM createItem(final RULE rule) {
        // The entry's title serves as the key the row's texts and icon are found by.
        final ITEM item = createItemView(rule.title);
        item.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                choose(rule);
            }
        });
        return item;
    }

    /** Puts the entry in the bound value, once more if it is already there. */
    public final void choose(final RULE rule) {
        // Taps before bind() are ignored.
        if (chosen == null) {
            return;
        }
        // Identity, not equals(), decides whether the same entry was tapped again.
        if (chosen.getValue() == rule) {
            // Passing through null tells watchers again when the same entry is tapped twice, so
            // they must accept a null value in between.
            chosen.setValue(null);
        }
        chosen.setValue(rule);
    }

    public final void setMode(final int mode) {
        this.mode = mode;
    }

    /** The value that gets the entry of each tapped row. */
    public final void bind(final ObservableValue<RULE> chosen) {
        this.chosen = chosen;
    }

    /** Adds a row for the entry below the others, with its divider. */
    public final Row addItem(final RULE rule) {
        // The row is built before it is added, so a tap can only reach choose() once it is shown.
        final Row row = new Row(context, createItem(rule));
        addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This list keeps the same order as the row views; both must change together.
        rows.add(row);
        return row;
    }

    public final void removeAllItems() {
        // The views and the rows list are cleared together to stay in step.
        view.removeAllViews();
        rows.clear();
    }

    /** An entry's row and the divider below it. */
    public final class Row extends VerticalLayoutBuilder {
        public final ITEM item;
        public final ImageWidget separator;

        public Row(final ActivityContext context, final ITEM item) {
            super(context);
            this.item = item;
            addViewFrom(item).width = ViewGroup.LayoutParams.MATCH_PARENT;
            separator = new ImageWidget(context);
            separator.setImage("divider");
            addViewFrom(separator).width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
