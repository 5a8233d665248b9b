/*
 * Shows a list of dated groups as a flat run of date headings and amount rows. The list value is
 * wrapped in a NestedListFlattener and handed to the ListPanel builder. getItemViewType sorts each
 * position by its item, createViewHolder builds a view for that type, and bindItem fills it. A
 * null or Calendar item becomes a date heading (type 11), and any other item becomes an amount row
 * (type 12). Types the base builder already assigns are left to it, and subclasses supply
 * bindData.
 */
package app.accounts.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.controllers.ControllerAction;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;
import payment.model.AmountCurrency;

import java.util.Calendar;
import java.util.List;

public abstract class DayGroupAdapter<ITEM extends AmountCurrency, DAYS extends List<DatedGroup<ITEM>>> extends ListPanel.ListPanelBuilder {
    public final SessionController controller;

    public DayGroupAdapter(SessionController controller, final ListPanel panel, PersistentValue list) {
        super(panel, new NestedListFlattener(list));
        this.controller = controller;
    }


    @Override
    public int getItemViewType(int i) {
        final int baseType;
        // Any nonzero type from the base builder takes priority; only positions it reports as 0
        // are classified here.
        if ((baseType = super.getItemViewType(i)) != 0) {
            return baseType;
        } else {
            final Object o;
            try {
                o = getItem(i);
            } catch (ArrayIndexOutOfBoundsException ignore) {
                // A position with no item falls back to the base type, which is 0 here, so the
                // default case of createViewHolder handles it.
                return super.getItemViewType(i);
            }

            if (o == null || o instanceof Calendar) {
                return 11;
            } else {
                return 12;
            }
        }
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders from createViewHolder below, which returns an ItemViewHolder
        // for every type.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public final ZenRecyclerView.ZenViewHolder createHolder(ViewProvider view) {
        return new ItemViewHolder(view);
    }

    @Override
    @NonNull
    public ZenRecyclerView.ZenViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public void bindItem(ItemViewHolder h, int index) {
        // Header positions keep what the base builder put in them.
        if (isHeader(index)) {
            return;
        }
        final Object item;
        try {
            item = getItem(index);
        } catch (ArrayIndexOutOfBoundsException ignore) {
            return;
        }

        // The view check keeps a date item from being bound to an amount row view.
        if (h.view instanceof TextBuilder && (item == null || item instanceof Calendar)) {
            final Calendar date = (item == null ? Calendar.getInstance() : ((Calendar) item));

            if (item == null) {
                // No date given: use the current time, one second ahead
                date.add(Calendar.SECOND, 1);
            }
            // The date is formatted relative to the controller's synced time, not the device
            // clock.
            final String formattedDate =
                    ((MoneyFormatter) ((SessionViewFactory) context).session.getFormatter()).formatRelativeDate(date, controller.getSyncedDateTime());
            final TextBuilder dateViewBuilder = (h.view instanceof TextBuilder ? (TextBuilder) h.view : null);
            dateViewBuilder.setText(formattedDate);
        } else if (item instanceof AmountCurrency) {
            final AmountCurrency payment = ((AmountCurrency) item);

            AmountRowView v = ((AmountRowView) h.view);
            v.labelView.setText(payment.getReference());
            // The amount text is built by the session formatter from the payment's currency symbol
            // and amount.
            v.amountView.setAmountText(((MoneyFormatter) v.context.session.getFormatter()).formatCurrencyAmount(payment.getCurrencySymbol(), payment.getAmount()));
            v.chevronIcon.setImage(v.context.session.getDrawable("ic_icotransaction"));
            // Tapping the row dispatches a ControllerAction carrying this adapter, code 16 and the
            // tapped payment.
            v.setOnClick(	new ControllerAction(this, 16, payment)	);
        }
    }


    @Override
    @NonNull
    public ItemViewHolder createViewHolder(@NonNull RecyclerView parent, int viewType) {
        final SessionViewFactory view = (SessionViewFactory) context;

        // Types match getItemViewType: 11 gives a date heading, 12 gives an AmountRowView, and
        // anything else gives the base builder's view.
        switch (viewType) {
            case 11: {
                final int padding = view.session.getDimensionPixelSize("content.padding");
                TextBuilder dateView = new TextBuilder(view);
                dateView.setTextSizeByName("text_small");
                // With no bottom padding, the heading sits close to the rows beneath it.
                dateView.setPadding(padding, padding, padding, 0);
                return new ItemViewHolder(dateView);
            }

            case 12: {
                return new ItemViewHolder(new AmountRowView(view));
            }

            default: {
                return (ItemViewHolder) super.onCreateViewHolder(parent, viewType);
            }
        }
    }

    public abstract void bindData(ITEM data);


    public static final class ItemViewHolder extends ZenRecyclerView.ZenViewHolder<ViewProvider> {
        protected ItemViewHolder(ViewProvider view) {
            super(view);
        }


    }


}
