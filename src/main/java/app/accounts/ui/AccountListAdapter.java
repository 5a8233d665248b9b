/*
 * Adapts account data for a ListPanel. The constructor wraps the group source in AccountFlattener,
 * so items are a mix of account groups and accounts. getItemViewType keeps the panel's own
 * non-zero types and otherwise tells groups from accounts. onCreateViewHolder then builds a header
 * row or asks the subclass for an account view. onBindViewHolder fills headers with an outlined,
 * group-coloured background and hands accounts to bindAccount. Subclasses supply the account view
 * and the click action.
 */
package app.accounts.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroup;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.ZenRecyclerView;

import app.observable.PersistentValue;
import app.resources.ResourceProvider;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.resources2.LocalizationManager;
import app.resources2.GraphColorNames;
import app.context.ActivityContext;

public abstract class AccountListAdapter extends ListPanel.Adapter {
    public final SessionController session;


    public AccountListAdapter(SessionController session, ListPanel panel, PersistentValue groups) {
        super(panel, new AccountFlattener(groups));

        this.session = session;
    }

    // view types: 11 for an account group header, 12 for an account row
    @Override
    public final int getItemViewType(int i) {
        // A non-zero type from the base adapter is returned unchanged; only type 0 is refined into
        // header or account.
        int viewType = super.getItemViewType(i);
        if (viewType != 0) {
            return viewType;
        } else {
            Object item;
            try {
                // If getItem throws for this index, the base adapter's type is returned instead.
                item = this.getItem(i);
            } catch (ArrayIndexOutOfBoundsException exception) {
                return super.getItemViewType(i);
            }
            return item instanceof AccountGroup ? 11 : 12;
        }
    }

    /**
     * Called with the account of a tapped row; bindAccount installs the listener.
     */
    public abstract void onAccountClick(Account account);


    @Override
    public final ZenRecyclerView.ZenViewHolder createViewHolder(ViewProvider view) {
        // Any provider, header or account, is wrapped in the single holder type this adapter uses.
        return new PlaceholderHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PlaceholderHolder holder = (PlaceholderHolder) viewHolder;
        if (isExtraRow(i)) {
            return;
        }
        Object item = null;
        try {
            // An index that getItem rejects leaves the holder as it was.
            item = this.getItem(i);
        } catch (ArrayIndexOutOfBoundsException e) {
            return;
        }
        ViewProvider widget = holder.view;
        // Header styling runs only when an AccountGroup lands in a PaddedRow; an AccountGroup in
        // any other view is left unbound.
        if (widget instanceof PaddedRow && item instanceof AccountGroup) {
            ActivityContext factory = (SessionViewFactory) host;
            // mutate() gives this header its own copy, so the stroke set below does not change
            // other headers that use the same drawable. The first layer must be a GradientDrawable
            // for the cast below.
            LayerDrawable background = (LayerDrawable) ((LocalizationManager) factory.session).getDrawable("account_group_background").mutate();
            GradientDrawable rectangle = (GradientDrawable) background.getDrawable(0);
            int s = ((LocalizationManager) factory.session).getDimensionPixelSize("account_header_stroke");
            LocalizationManager provider = (LocalizationManager) factory.session;
            // The stroke width comes from a dimension, and its colour is looked up through the
            // graph colour name of the group's type.
            int color = provider.getColor(GraphColorNames.graphColorName(((AccountGroup) item).getAccountGroup()));
            rectangle.setStroke(s, color);
            PaddedRow row = widget instanceof PaddedRow ? (PaddedRow) widget : null;
            row.content.setText(((AccountGroup) item).toLocalizedString(host));
            row.content.setBackground(background);
        } else if (item instanceof Account) {
            bindAccount(widget, (Account) item);
        }
    }

    /**
     * The widget must be an AccountViewModel, so createAccountView has to return one. The listener
     * is replaced on each bind, so a recycled row reports the account it now shows.
     */
    public void bindAccount(ViewProvider widget, Account item) {
        AccountViewModel model = (AccountViewModel) widget;
        model.bind(item);
        model.setOnClickListener(v -> onAccountClick(item));
    }

    /**
     * Used for view type 12; the result is cast to AccountViewModel in bindAccount.
     */
    public abstract ViewProvider createAccountView();

    @NonNull
    @Override
    public final PlaceholderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 11 and 12 come from getItemViewType. Any other type goes to the panel's own holder
        // creation, whose result must also be a PlaceholderHolder.
        switch (viewType) {
            case 11:
                return new PlaceholderHolder(createGroupView());
            case 12:
                return new PlaceholderHolder(createAccountView());
            default:
                return (PlaceholderHolder) super.createItemHolder((RecyclerView) parent, viewType);
        }
    }

    public PaddedRow createGroupView() {
        return new PaddedRow(host);
    }



    @NonNull
    @Override
    public final ZenRecyclerView.ZenViewHolder createItemHolder(@NonNull RecyclerView recyclerView, int viewType) {
        // Routes the panel's holder creation through onCreateViewHolder, so both entry points
        // build the same rows.
        return onCreateViewHolder(recyclerView, viewType);
    }

    @Override
    public final boolean hasExtraRow() {
        return false;
    }

    public static final class PlaceholderHolder extends ZenRecyclerView.ZenViewHolder<ViewProvider> {
        protected PlaceholderHolder(ViewProvider view) {
            super(view);
        }
    }

    /**
     * Group header: one full-width label, set off from the left edge by a margin of the content
     * padding.
     */
    public final class PaddedRow extends HorizontalLayout {
        public final StyledTextBuilder content;

        public PaddedRow(ActivityContext activity) {
            super(activity);
            int padding = context.session.getDimensionPixelSize("content.padding");
            content = context.createLabel();
            content.setPaddings(0, padding, padding, padding);
            LinearWidget.Params widgetParams = (LinearWidget.Params) addViewFrom(content);
            widgetParams.leftMargin = padding;
            widgetParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        @Override
        public final HorizontalLayout setBackground(Drawable background) {
            return super.setBackground(background);
        }
    }

}
