/*
 * Builds one legend row for a group ring: a tinted dot, the account name stretched over the spare
 * width, and the formatted available balance at the end. A tap only hands the account to the
 * ring's select method, which sets the ring's selectedAccount value. An AccountSelectionObserver
 * is given this row, its binding and that same value, and setSelected changes the row's background
 * when it is called.
 */
package app.dashboard;

import android.view.Gravity;
import android.view.View;

import app.analytics.MoneyFormatter;
import app.config.SessionViewFactory;
import app.home.GroupGraph;
import app.resources2.GraphColorNames;

import com.evnorix.nedbank.roa.util.ColorUtils;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;

import graphics.Drawables;

/**
 * A line of a group ring's legend: the account's colour, name and available balance. A tap picks
 * the account, whose balance then shows in the middle of the ring; the picked line is marked.
 */
public final class AccountPresenter extends HorizontalLayout {
    /**
     * The account this row shows, fixed at construction whichever account is picked.
     */
    public final Account selectedAccount;
    public final StyledTextBuilder nameText;
    public final StyledTextBuilder amountText;

    public AccountPresenter(SessionViewFactory factory, final GroupGraph graph, final Account account, int index, int count) {
        super(factory);
        this.selectedAccount = account;
        int padding = context.session.getDimensionPixelSize("content.padding");
        // Uses the full content padding and half of it: with 16 px that is 16 and 8.
        setPadding(padding, padding / 2);
        setGravityValue(Gravity.CENTER_VERTICAL);

        ImageWidget dot = new ImageWidget(context);
        // mutate gives this dot its own drawable state, so tinting it does not recolour other dots
        // loaded from the same resource.
        dot.setDrawable(context.session.getDrawable("ic_icodot").mutate());
        // The shade comes from the row's position (index of count) within the group's named graph
        // colour.
        int colour = ColorUtils.getSegmentColor(index, count, context.session.getColor(GraphColorNames.graphColorName(graph.group.getAccountGroup())));
        Drawables.Tint.apply(((android.widget.ImageView) dot.view).getDrawable(), colour);
        dot.setRightSpacing(padding / 2);
        addViewFrom(dot);

        nameText = context.createLabel();
        nameText.setText(account.getAccountName());
        LinearWidget.LinearWidgetParams nameParams = addViewFrom(nameText);
        // A zero width with weight 1 lets the name take all leftover width, so the amount keeps
        // its natural width at the end of the row.
        nameParams.width = 0;
        nameParams.weight = 1;

        amountText = context.createLabel();
        // The session's formatter must be a MoneyFormatter here, or this cast throws.
        amountText.setSpannable(((MoneyFormatter) context.session.getFormatter()).formatCurrencyAmount(account.getCurrencySymbol(), account.getAvailableBalance()));
        addViewFrom(amountText);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graph.select(account);
            }
        });
        new AccountSelectionObserver(this, binding, graph.selectedAccount);
    }

    @Override
    public final AccountPresenter setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected rows get the named dark green background, and all others go transparent;
        // returning this allows chaining.
        setBackgroundColor(selected ? "green_dark" : "transparent");
        return this;
    }
}
