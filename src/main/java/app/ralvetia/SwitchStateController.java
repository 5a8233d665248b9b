package app.ralvetia;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;
import app.profile.App7InvisibleItem;
import app.profile.MenuController;
import app.profile.ToolbarBackHandler;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;

import java.util.List;

import navigation.ServiceTask;

/**
 * The menu of prepaid management (More → Manage prepaid): the client's saved mobile numbers,
 * electricity meters and water meters, each where the client is offered that kind of prepaid, and
 * the history of the purchases.
 *
 * @param <OWNER> the screen that shows the menu
 */
public final class SwitchStateController<OWNER extends ToolbarBackHandler> extends MenuController {
	private static final long serialVersionUID = 1L;

	public SwitchStateController(final OWNER owner) {
		super(owner, "top", "left", "center", "right");
	}

	@Override
	protected void initItems() {
		final List<ProductType> offered = getContext().getClientInfo2().getProductCategories();
		setItems(slot(offered.contains(ProductType.CELLULAR), new MobileNumbersItem()),
				slot(offered.contains(ProductType.ELECTRICITY), new ElectricityMetersItem()),
				slot(offered.contains(ProductType.WATER), new WaterMetersItem()),
				new ObservableValue<AvailabilityRule>(new PurchasesItem()));
	}

	private static ObservableValue<AvailabilityRule> slot(final boolean shown, final AvailabilityRule item) {
		return shown ? new ObservableValue<AvailabilityRule>(item) : new App7InvisibleItem<AvailabilityRule>();
	}

	/** The client's saved mobile numbers. */
	public final class MobileNumbersItem extends AvailabilityRule {
		public MobileNumbersItem() {
			super("mobile_beneficiaries");
		}

		@Override
		public final ServiceTask createTask(final BaseController context) {
			return new OwnerScreen((SessionController) context);
		}
	}

	/** The client's electricity meters. */
	public final class ElectricityMetersItem extends AvailabilityRule {
		public ElectricityMetersItem() {
			super("electricity_meters");
		}

		@Override
		public final ServiceTask createTask(final BaseController context) {
			return new ElectricityMetersListScreen((SessionController) context);
		}
	}

	/** The client's water meters. */
	public final class WaterMetersItem extends AvailabilityRule {
		public WaterMetersItem() {
			super("water_meters");
		}

		@Override
		public final ServiceTask createTask(final BaseController context) {
			return new RalvetiaListController((SessionController) context);
		}
	}

	/** The purchases of airtime, data, electricity and water. */
	public final class PurchasesItem extends AvailabilityRule {
		public PurchasesItem() {
			super("prepaid_payments");
		}

		@Override
		public final ServiceTask createTask(final BaseController context) {
			return new RalvetiaCategoryController((SessionController) context);
		}
	}
}
