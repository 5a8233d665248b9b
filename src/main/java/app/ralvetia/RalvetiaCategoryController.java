/*
 * Pager screen with one tab per prepaid product category enabled for the client: cellular,
 * electricity and water. Each tab loads its payments with its own request for the customer. All
 * tabs share selectedAmount. A payment chosen in a tab is stamped with that tab's ProductType and
 * stored in selectedCategory, which RalvetiaResultObserver watches to start a
 * PrepaidTransactionController. reset ends the screen with FALSE, and the view is a CategoryView.
 */
package app.ralvetia;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import app.solrolio.ElectricityPaymentsRequest;
import app.solrolio.MobilePaymentsRequest;
import app.solrolio.WaterPaymentsRequest;
import com.evnorix.nedbank.roa.controllers.PagerScreen;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.zendroid.views.Selectable;
import app.observable.EventValue;
import pages.NavigationEntry;
import app.values.IntValue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RalvetiaCategoryController extends PagerScreen {
    /** Opened over the screen it came from, with a back button. */
    private static final int NO_COLUMNS = 3;
    /**
     * Holds the last chosen payment; in this class it is written only by the tabs' onResult
     * methods.
     */
    public final PersistentValue<PrepaidPayment> selectedCategory = new PersistentValue<>();
    /**
     * Amount starting at 0; every ProductTab receives this same instance, so all tabs read and
     * write one value.
     */
    public final IntValue selectedAmount = new IntValue(0);

    public RalvetiaCategoryController(SessionController context) {
        // super must run first, because children, the group the observer joins, is inherited from
        // the base class.
        super(context);
        // The payment chosen in a tab opens its detail.
        new RalvetiaResultObserver(this, children, selectedCategory);
    }

    @Override
    public final int getStage() {
        return NO_COLUMNS;
    }

    /**
     * Builds all three tabs on every call but adds only those whose ProductType appears in the
     * client's product categories, always in the order cellular, electricity, water. For example,
     * categories [WATER, CELLULAR] give two entries: cellular, then water.
     */
    @Override
    public final List<NavigationEntry<SessionController, SessionViewFactory>> getPages() {
        // The anonymous tabs differ only in the payments request they run and the ProductType they
        // stamp on the chosen payment.
        ProductTab mobileTab = new ProductTab(getContext(), selectedAmount) {
            @Override
            public final EventValue createValue() {
                return getContext().primaryCookieStore.execute(new MobilePaymentsRequest(customerId));
            }

            @Override
            public final void onResult(PrepaidPayment payment) {
                // The type is stamped before the payment is stored, so the observer receives a
                // payment that already names its category.
                selectedCategory.setValue(payment.withProductType(ProductType.CELLULAR));
            }
        };
        ProductTab electricityTab = new ProductTab(getContext(), selectedAmount) {
            @Override
            public final EventValue createValue() {
                return getContext().primaryCookieStore.execute(new ElectricityPaymentsRequest(customerId));
            }

            @Override
            public final void onResult(PrepaidPayment payment) {
                selectedCategory.setValue(payment.withProductType(ProductType.ELECTRICITY));
            }
        };
        ProductTab waterTab = new ProductTab(getContext(), selectedAmount) {
            @Override
            public final EventValue createValue() {
                return getContext().primaryCookieStore.execute(new WaterPaymentsRequest(customerId));
            }

            @Override
            public final void onResult(PrepaidPayment payment) {
                selectedCategory.setValue(payment.withProductType(ProductType.WATER));
            }
        };

        List<NavigationEntry<SessionController, SessionViewFactory>> entries = new ArrayList<>();
        List<ProductType> productTypes = getContext().getClientInfo2().getProductCategories();
        boolean isCellularPresent = productTypes.contains(ProductType.CELLULAR);
        boolean isElectricityPresent = productTypes.contains(ProductType.ELECTRICITY);
        boolean isWaterPresent = productTypes.contains(ProductType.WATER);
        if (isCellularPresent) {
            NavigationEntry entry = new NavigationEntry<>(getContext().resources.getString("ralvetia_list.switch_cellular"), mobileTab);
            // Each added entry is marked selected, so when several categories are present more
            // than one entry carries the flag.
            entry.selected = true;
            entries.add(entry);
        }
        if (isElectricityPresent) {
            NavigationEntry entry = new NavigationEntry<>(getContext().resources.getString("ralvetia_list.switch_electricity"), electricityTab);
            entry.selected = true;
            entries.add(entry);
        }
        if (isWaterPresent) {
            NavigationEntry entry = new NavigationEntry<>(getContext().resources.getString("ralvetia_list.switch_water"), waterTab);
            entry.selected = true;
            entries.add(entry);
        }
        // An empty list is returned when the client has none of the three categories.
        return entries;
    }

    /**
     * Ends with FALSE; handlers such as BooleanResultHandler act only on TRUE, so they do nothing
     * with this result.
     */
    public void reset() {
        setResult(Boolean.FALSE);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory sessionViewFactory) {
        return new CategoryView(this, sessionViewFactory);
    }
}
