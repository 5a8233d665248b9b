package app.accounts.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;

import app.config.SessionViewFactory;

/**
 * A row of an account list: the account's card ({@link AccountItemView}: name, masked number and
 * balances) and a status icon at its end, e.g. the check mark of a picked account.
 */
public class AccountViewModel extends HorizontalLayout {

    /** The account the row shows, null until it is bound. */
    public Account account;

    public final AccountItemView card;

    public final StatusIcon statusIcon;

    public AccountViewModel(SessionViewFactory factory) {
        super(factory);
        card = new AccountItemView(factory);
        LinearWidget.LinearWidgetParams cardParams = addViewFrom(card);
        // Width 0 with weight 1 gives the card the width the icon leaves, so the icon keeps its
        // place at the row's end.
        cardParams.width = 0;
        cardParams.weight = 1;
        statusIcon = new StatusIcon(factory);
        // The icon starts GONE, taking no space, until a caller shows it.
        statusIcon.setVisibilityFlag(View.GONE);
        LinearWidget.LinearWidgetParams iconParams = addViewFrom(statusIcon);
        iconParams.setGravity(Gravity.CENTER_VERTICAL);
        // The row fills its parent's width and is as tall as its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the account. */
    public final void bind(Account account) {
        setAccount(account);
    }

    /** The same as {@link #bind}. */
    public final void setAccount(Account account) {
        // The account is kept on the row as well as on the card, so a tap listener can read which
        // account was picked.
        this.account = account;
        card.bind(account);
    }

    /** Runs the listener when the row is tapped to pick its account. */
    public final void setOnSelect(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public final AccountViewModel setSelected(boolean selected) {
        // Selection is passed on to the card so that its look follows the row. Returning this
        // allows chained calls.
        super.setSelected(selected);
        card.setSelected(selected);
        return this;
    }

    /** The icon at the end of the row. */
    public static final class StatusIcon extends ImageWidget {
        public StatusIcon(SessionViewFactory factory) {
            super(factory);
        }

        public final void setIcon(String name) {
            setImageByName(name);
        }

        /** View.VISIBLE, INVISIBLE or GONE. */
        public final void setVisibilityFlag(int visibility) {
            setVisibility(visibility);
        }
    }
}
