/*
 * Builds the More menu: a page whose entries are chosen per client from the session's client info,
 * plus share and logout actions. getItems makes a fresh list on each call. It adds fixed entries
 * and gates the others on product categories, disabled features and non-empty calculator lists.
 * Each entry is an inner AvailabilityRule that carries a key string and, through createTask,
 * builds the screen or controller to open.
 */
package app.more;

import app.atm.NavigationHost;
import app.beneficiaries.BeneficiariesController;
import bills.BillsScreen;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.controller.BaseController;
import app.investments.InvestmentCalculatorsScreen;
import app.loans.LoanTypeScreen;
import app.model.AvailabilityRule;
import app.transfer.request.MoneyRequestsController;
import ralvetia.ManageRalvetiaScreen;
import products.ApplyScreen;
import app.profile.ProfileManagementScreen;
import com.evnorix.nedbank.roa.controllers.MenuScreenController;
import com.evnorix.nedbank.roa.controllers.ActionClickListener;
import com.evnorix.nedbank.roa.ws.model.auth.DisabledFeature;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.zendroid.views.Selectable;
import forex.ForexScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.ServiceTask;

public final class MoreScreen extends MenuScreenController {
    public MoreScreen(SessionController session) {
        super(session);
    }

    @Override public final int getStage() {
        return 0;
    }

    /**
     * The cast assumes the activity context is a SessionViewFactory; any other ActivityContext
     * throws ClassCastException here.
     */
    @Override public final Selectable createView(ActivityContext activityContext) {
        return new MoreMenuBuilder((SessionViewFactory) activityContext);
    }

    /**
     * Being an inner class, each page is bound to its MoreScreen and reaches the session
     * controller through it.
     */
    public final class MoreMenuBuilder extends MenuPage {
        public MoreMenuBuilder(SessionViewFactory activityContext) {
            super(activityContext);
        }

        /**
         * The two entries are added before the superclass adds its own actions to the same
         * builder.
         */
        @Override public final void addActions(Builder actions) {
            // Two distinct ActionClickListener types are used here; the fully qualified one from
            // the investments package takes its arguments in the opposite order to the imported
            // one.
            actions.addAction("share_app", new app.investments.ActionClickListener(2, this));
            actions.addAction("logout", new ActionClickListener(this, 8));
            super.addActions(actions);
        }

        /**
         * Settings, profile management, beneficiaries, apply, ATM, contact, forex and feedback are
         * always added. That gives at least 8 entries, and 14 when every condition holds.
         */
        @Override public final List<AvailabilityRule> getItems() {
            SessionController controller = MoreScreen.this.getController();
            List<AvailabilityRule> items = new ArrayList<>();
            items.add(new SettingsItem());
            items.add(new ProfileManagementItem());
            items.add(new BeneficiariesItem());
            // The bills and ralvetia entries are shown only when the client holds a matching
            // product category.
            List<ProductType> productCategories = controller.getClientInfo2().getProductCategories();
            if (productCategories.contains(ProductType.BILL)) {
                items.add(new BillsItem());
            }
            // One ralvetia entry covers cellular, electricity and water, so any one of the three
            // is enough to show it.
            if (productCategories.contains(ProductType.CELLULAR) || productCategories.contains(ProductType.ELECTRICITY) || productCategories.contains(ProductType.WATER)) {
                items.add(new ManageRalvetiaItem());
            }
            // Money requests appear unless the client info lists MONEY_REQUESTS as a disabled
            // feature; fees use the same check with FEES below.
            if (!controller.getClientInfo2().isDisabledFeature(DisabledFeature.MONEY_REQUESTS)) {
                items.add(new MoneyRequestsItem());
            }
            items.add(new ApplyItem());
            items.add(new AtmItem());
            // Loans and investment calculators each need at least one calculator in the client
            // info, and an empty list hides the entry. For example, a client with only the
            // CELLULAR product, no disabled features and no calculators gets 11 entries: the 8
            // fixed ones plus ralvetia, money requests and fees.
            if (!controller.getClientInfo2().getLoanCalculatorTypes().isEmpty()) {
                items.add(new LoansItem());
            }
            if (!controller.getClientInfo2().getInvestmentCalculators().isEmpty()) {
                items.add(new InvestmentCalculatorsItem());
            }
            if (!controller.getClientInfo2().isDisabledFeature(DisabledFeature.FEES)) {
                items.add(new FeesChargesItem());
            }
            items.add(new ContactUsItem());
            items.add(new ForexItem());
            items.add(new FeedbackItem());
            return items;
        }

        /**
         * Every item class below has this shape: the constructor passes a fixed key to
         * AvailabilityRule, and createTask returns a new task for the matching screen each time it
         * is called.
         */
        public final class SettingsItem extends AvailabilityRule {
            public SettingsItem() {
                super("settings");
            }

            /**
             * The cast requires a SessionController, and any other BaseController throws
             * ClassCastException; the same holds for every createTask below.
             */
            @Override public final ServiceTask createTask(BaseController controller) {
                return new SettingsScreen((SessionController) controller);
            }
        }

        public final class ProfileManagementItem extends AvailabilityRule {
            public ProfileManagementItem() {
                super("profile_management");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new ProfileManagementScreen((SessionController) controller);
            }
        }

        public final class BeneficiariesItem extends AvailabilityRule {
            public BeneficiariesItem() {
                super("beneficiaries");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new BeneficiariesController((SessionController) controller);
            }
        }

        /**
         * Created only when the client's product categories include BILL.
         */
        public final class BillsItem extends AvailabilityRule {
            public BillsItem() {
                super("bills");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new BillsScreen((SessionController) controller);
            }
        }

        /**
         * Created when any of CELLULAR, ELECTRICITY or WATER is among the product categories.
         */
        public final class ManageRalvetiaItem extends AvailabilityRule {
            public ManageRalvetiaItem() {
                super("manage_ralvetia");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new ManageRalvetiaScreen((SessionController) controller);
            }
        }

        public final class MoneyRequestsItem extends AvailabilityRule {
            public MoneyRequestsItem() {
                super("money_requests");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new MoneyRequestsController((SessionController) controller);
            }
        }

        public final class ApplyItem extends AvailabilityRule {
            public ApplyItem() {
                super("apply");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new ApplyScreen((SessionController) controller);
            }
        }

        /**
         * The atm key opens a NavigationHost rather than a class named after ATMs.
         */
        public final class AtmItem extends AvailabilityRule {
            public AtmItem() {
                super("atm");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new NavigationHost((SessionController) controller);
            }
        }

        /**
         * Added only when loan calculator types are present.
         */
        public final class LoansItem extends AvailabilityRule {
            public LoansItem() {
                super("loans");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new LoanTypeScreen((SessionController) controller);
            }
        }

        /**
         * Added only when at least one investment calculator is present.
         */
        public final class InvestmentCalculatorsItem extends AvailabilityRule {
            public InvestmentCalculatorsItem() {
                super("investment_calculators");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new InvestmentCalculatorsScreen((SessionController) controller);
            }
        }

        public final class FeesChargesItem extends AvailabilityRule {
            public FeesChargesItem() {
                super("fees_charges");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new FeesScreen((SessionController) controller);
            }
        }

        public final class ContactUsItem extends AvailabilityRule {
            public ContactUsItem() {
                super("contact_us");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new ContactUsScreen((SessionController) controller);
            }
        }

        public final class ForexItem extends AvailabilityRule {
            public ForexItem() {
                super("forex");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new ForexScreen((SessionController) controller);
            }
        }

        /**
         * Feedback is the final entry of every list that getItems returns.
         */
        public final class FeedbackItem extends AvailabilityRule {
            public FeedbackItem() {
                super("feedback");
            }

            @Override public final ServiceTask createTask(BaseController controller) {
                return new FeedbackScreen((SessionController) controller);
            }
        }
    }
}
