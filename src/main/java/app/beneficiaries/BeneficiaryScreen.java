package app.beneficiaries;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.analytics.AnalyticsTracker;
import app.binding.TextValue;
import app.cache.CacheEntry;
import app.cache.Expirable;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiariesResponse;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryList;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.ClientBeneficiariesRequest;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.ClientBeneficiaryList;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;
import com.evnorix.zendroid.views.ZenView;

import inputfields.EditInputField;

import java.io.Serializable;
import java.util.ArrayList;

import app.service.BankingRequests;
import ui.controllers.ChildControllers;

/**
 * The client's beneficiaries of one kind (local or international), in two sections: the client's
 * own ("my beneficiaries") and, for local ones, those the bank defines ("bank beneficiaries"),
 * with a search over both and a button that adds a beneficiary. A tap picks a beneficiary: one
 * ({@link #selectedBeneficiary}) or, on a screen made with a list, several of both sections
 * together, at most {@link #MAX_SELECTED} ({@link #myBeneficiaries}, {@link #bankBeneficiaries},
 * {@link #beneficiaryCount}). The lists are loaded again whenever the beneficiaries held change.
 */
public class BeneficiaryScreen extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The most beneficiaries picked together. */
	public static final int MAX_SELECTED = 20;

	/** The picks of each section when several are picked. */
	public final PersistentValue<ArrayList<Beneficiary>> myBeneficiaries = new PersistentValue<>();
	public final PersistentValue<ArrayList<Beneficiary>> bankBeneficiaries = new PersistentValue<>();
	/** How many are picked in both sections together, and what the screen shows of it. */
	public final PersistentValue<Integer> beneficiaryCount = new PersistentValue<>(0);
	public final PersistentValue<Integer> displayedCount = new PersistentValue<>(0);
	/** The single pick (marked selected when it is a bank beneficiary); versioned. */
	public final PersistentValue<Beneficiary> selectedBeneficiary = new PersistentValue<>();
	/**
	 * The same object as selectedBeneficiary, not a copy, so a value set through either name is
	 * seen through both.
	 */
	public final PersistentValue<Beneficiary> selection = selectedBeneficiary;

	/** The beneficiaries loaded: the client's own of this kind, and the bank's. */
	public final PersistentValue<BeneficiaryList> mine = new PersistentValue<>();
	public final PersistentValue<BeneficiaryList> bank = new PersistentValue<>();
	public final PersistentValue<TextValue> query = new PersistentValue<>();

	/** The beneficiary shown as picked when the screen opens, if any. */
	public final Beneficiary current;
	/** The bank section starts open. */
	public final boolean bankExpanded;
	/** International beneficiaries rather than local ones. */
	public final boolean international;
	/** Several are picked rather than one. */
	public final boolean multiple;

	public final BaseCountRule mySection;
	public final BankCountBase bankSection;

	/**
	 * Kept so that each load unbinds the previous subscription first. It is transient, so it is
	 * not kept when the screen is serialized.
	 */
	private transient ChildControllers.Subscription<LoadResult<BeneficiariesResponse>> mineLoad;
	/** The list was shown since it was last loaded. */
	private transient boolean loaded;

	/** One pick among the beneficiaries of a kind. */
	public BeneficiaryScreen(final SessionController session, final Beneficiary current, final boolean bankExpanded, final boolean picking, final boolean international) {
		super(session);
		this.current = current;
		this.bankExpanded = bankExpanded;
		this.international = international;
		this.multiple = false;
		// A single pick starts with nothing picked. The own section always starts open, and the
		// bank section as asked.
		mySection = new MyBeneficiaryCountRule(this, new ArrayList(), true);
		bankSection = new BankBeneficiaryCountRule(this, new ArrayList(), bankExpanded);
		// Single-pick subscribers: here a section's selection holds one beneficiary, not a list
		// (see tap).
		new MyBeneficiarySubscriber(this, children, mySection.selection, (MyBeneficiaryCountRule) mySection);
		new BankBeneficiarySubscriber(this, children, bankSection.selection, (BankBeneficiaryCountRule) bankSection);
		load();
	}

	/** Several local beneficiaries picked together, starting with those of the list. */
	public BeneficiaryScreen(final SessionController session, final ArrayList<Beneficiary> picked, final boolean bankExpanded, final boolean single) {
		super(session);
		this.current = null;
		this.bankExpanded = bankExpanded;
		this.international = false;
		// With single set, the given list only seeds each section's initial picks, and selection
		// stays empty.
		this.multiple = !single;
		final ArrayList<Beneficiary> own = new ArrayList<>();
		final ArrayList<Beneficiary> banks = new ArrayList<>();
		// Bank beneficiaries are loaded marked selected (see load), so the flag sorts the picks.
		// For example, [A, B(selected), C] gives own [A, C] and bank [B].
		for (final Beneficiary beneficiary : picked) {
			(beneficiary.isSelected() ? banks : own).add(beneficiary);
		}
		mySection = new MyBeneficiaryCountRule(this, own, true);
		bankSection = new BankBeneficiaryCountRule(this, banks, bankExpanded);
		if (multiple) {
			mySection.selection.setValue(own);
			bankSection.selection.setValue(banks);
			new MyBeneficiariesSubscriber(this, children, mySection.selection, (MyBeneficiaryCountRule) mySection);
			new BankBeneficiariesSubscriber(this, children, bankSection.selection, (BankBeneficiaryCountRule) bankSection);
			myBeneficiaries.setValue(own);
			bankBeneficiaries.setValue(banks);
			// The count covers both sections: 3 own and 2 bank picks start it at 5.
			beneficiaryCount.setValue(own.size() + banks.size());
		} else {
			new MyBeneficiarySubscriber(this, children, mySection.selection, (MyBeneficiaryCountRule) mySection);
			new BankBeneficiarySubscriber(this, children, bankSection.selection, (BankBeneficiaryCountRule) bankSection);
		}
		load();
	}

	/** Loads the lists, and again each time the cached beneficiaries are dropped (added, changed, deleted). */
	@SuppressWarnings("unchecked")
	public final void load() {
		// A second call replaces the first subscription rather than adding one, so one load never
		// notifies twice.
		if (mineLoad != null) {
			mineLoad.unbind();
		}
		final SessionController session = getContext();
		// The entry is keyed by this screen's uuid.
		final CacheEntry<BeneficiariesResponse> entry = session.primaryCookieStore.getBeneficiary(uuid);
		mineLoad = children.new Subscription<LoadResult<BeneficiariesResponse>>(entry) {
			@Override
			public void onChanged(final EventValue<LoadResult<BeneficiariesResponse>> result) {
				final LoadResult<BeneficiariesResponse> load = result.getValue();
				// Only a finished load is used. A null or unfinished one falls through to the
				// expiry check.
				if (load != null && load.isFinished()) {
					// Set on an error too, so a later drop of the entry still reloads.
					loaded = true;
					if (load.error != null) {
						getContext().getHandler().showError(load.error);
					} else {
						// Only beneficiaries of this screen's kind (international or local) are
						// kept.
						mine.setValue(load.value.getAllBeneficiaries().filter(international));
					}
				} else if (loaded && entry.getExpiry() == Expirable.EXPIRED_DATE) {
					// Dropped once after it was shown (a beneficiary added, changed or deleted): loaded
					// again once the whole group is dropped (the bank's list with it, which a fetch
					// made earlier would wait on for ever), unless the other list of the screen (same
					// entry) already loads it.
					loaded = false;
					// Posted to the main thread's queue, so the check and the reload run after
					// this callback returns rather than inside it.
					app.util.MainThread.handler.post(() -> {
						if (entry.runningTask == null) {
							load();
						}
					});
				}
			}
		};
		// Only local screens load bank beneficiaries. International ones never set bank.
		if (!international) {
			// Cached for 1000 × 60 × 5 = 300,000 ms (5 minutes) in the BENEFICIARIES group, which
			// a saved beneficiary invalidates (see beneficiarySaved).
			final CacheEntry<ClientBeneficiaryList> banks = session.primaryCookieStore.cacheEntry(new ClientBeneficiariesRequest(uuid),
					1000 * 60 * 5, new Object[]{BankingRequests.CacheGroup.BENEFICIARIES}, "bank");
			children.new LoadObserver<ClientBeneficiaryList>(banks) {
				@Override
				public void onSuccess(final ClientBeneficiaryList list) {
					// Unbound after the first success, so later changes of this entry do not
					// update bank until load binds again.
					unbind();
					final BeneficiaryList all = new BeneficiaryList();
					for (final Beneficiary beneficiary : list) {
						// The selected flag marks a beneficiary as the bank's. The list
						// constructor and selectedBeneficiary rely on it to tell the two sections
						// apart.
						all.add(beneficiary.withSelected(true));
					}
					bank.setValue(all);
				}
			};
		}
	}

	/** Closing the list without a pick. */
	public void onDismiss() {
	}

	/** Going back from the list. */
	public void onNavigateBack() {
		onDismiss();
	}

	public String getHeaderBackgroundStyle() {
		return "toolbar_background";
	}

	public boolean isAddEnabled() {
		return true;
	}

	public boolean isSearchEnabled() {
		return true;
	}

	/** Adds a beneficiary of this screen's kind: local ones and international ones each have their form. */
	public void onAdd() {
		final SimpleController add = international ? new BeneficiaryEditController(getContext(), null, null)
				: new BeneficiaryCreateController(getContext(), null, null);
		add.navigate(add, 0);
	}

	@Override
	public AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.BENEFICIARIES_MANAGEMENT;
	}

	/** The beneficiary was tapped in the section: picked, or (when several are picked) added or taken away. */
	@SuppressWarnings("unchecked")
	public final void tap(final BeneficiarySection section, final Beneficiary beneficiary) {
		// A single pick sets the beneficiary itself as the section's value, not a list.
		if (!multiple) {
			section.selection.setValue(beneficiary);
			return;
		}
		// A copy is changed and set back, so the held list is not changed in place here and
		// observers get a new value.
		final ArrayList<Beneficiary> picked = section.selection.getValue() == null ? new ArrayList<>()
				: new ArrayList<>((ArrayList<Beneficiary>) section.selection.getValue());
		// Taking a pick away always works, and only adding asks canSelectMore. When that refuses,
		// the limit alert shows and the picks stay as they were.
		if (picked.contains(beneficiary)) {
			// This is remove(Object), matched by equals, not by index.
			picked.remove(beneficiary);
		} else if (section.canSelectMore()) {
			picked.add(beneficiary);
		} else {
			com.evnorix.nedbank.roa.controllers.transfer.TransferInput.alert(getContext(), "beneficiaries.list.limit_reached");
			return;
		}
		section.selection.setValue(picked);
	}

	/** The client's own beneficiaries. */
	public abstract class BaseCountRule extends BeneficiarySection {
		public BaseCountRule(final ArrayList initial, final boolean expanded) {
			super(initial, expanded);
		}
	}

	/** The bank-defined beneficiaries. */
	public abstract class BankCountBase extends BeneficiarySection {
		public BankCountBase(final ArrayList initial, final boolean expanded) {
			super(initial, expanded);
		}
	}

	/** The view of a section: its title, its rows, and a hint while it has none. */
	public final class SectionView extends VerticalLayoutBuilder {
		public final StyledTextBuilder title;
		public final VerticalLayoutBuilder rows;
		public final StyledTextBuilder emptyHint;

		/**
		 * The title, the rows and the hint are stacked in that order. The hint's visibility is set
		 * in show.
		 */
		public SectionView(final SessionViewFactory factory, final String titleKey, final String emptyKey) {
			super(factory);
			title = androidx.fragment.app.m.g(factory, factory);
			title.setFormattedText(titleKey);
			title.applyTypeface("bold");
			addViewFrom(title).width = -1;
			rows = new VerticalLayoutBuilder(factory);
			addViewFrom(rows).width = -1;
			emptyHint = androidx.fragment.app.m.g(factory, factory);
			emptyHint.setFormattedText(emptyKey);
			emptyHint.setTextColorByName("textHint");
			addViewFrom(emptyHint).width = -1;
		}

		/** Shows the beneficiaries that match the query. */
		public final void show(final BeneficiaryList list, final BeneficiarySection section, final String typed) {
			((ViewGroup) rows.view).removeAllViews();
			// Rows are rebuilt from nothing on every call, so show can run on each change.
			int shown = 0;
			// A null list (not loaded yet) shows no rows and hides the hint, so "empty" never
			// shows before a load.
			if (list != null) {
				for (final Beneficiary beneficiary : list.getSortedByName()) {
					// A null query shows every row, in name order.
					if (typed == null || beneficiary.matchesQuery(typed)) {
						rows.addViewFrom(new Row((SessionViewFactory) context, beneficiary, section)).width = -1;
						shown++;
					}
				}
			}
			// For example, a loaded list of 3 with none matching shows the hint, while a null list
			// hides it.
			emptyHint.setVisibility(list != null && shown == 0 ? View.VISIBLE : View.GONE);
		}
	}

	/** A beneficiary: its name, and its bank and masked account (or reference) below. */
	public final class Row extends VerticalLayoutBuilder {
		public Row(final SessionViewFactory factory, final Beneficiary beneficiary, final BeneficiarySection section) {
			super(factory);
			// Half the content padding goes above and below each row. For example, 16 px gives 8
			// px on each side.
			final int padding = factory.session.getDimensionPixelSize("content.padding");
			setPadding(0, padding / 2, 0, padding / 2);
			final StyledTextBuilder name = androidx.fragment.app.m.g(factory, factory);
			// When several are chosen, a chosen one is marked.
			final boolean chosen = multiple && section.selection.getValue() instanceof ArrayList
					&& ((ArrayList) section.selection.getValue()).contains(beneficiary);
			name.setText((chosen ? "\u2713 " : "") + (beneficiary.getName() == null ? "" : beneficiary.getName()));
			name.applyTypeface("bold");
			addViewFrom(name).width = -1;
			final StyledTextBuilder detail = androidx.fragment.app.m.g(factory, factory);
			// The institution name with a trailing space, then the reference with its digits
			// masked. Either part is left out when null.
			detail.setText((beneficiary.getInstitutionName() == null ? "" : beneficiary.getInstitutionName() + " ")
					+ (beneficiary.getInstitutionReference() == null ? "" : app.analytics.MoneyFormatter.maskDigits(beneficiary.getInstitutionReference())));
			detail.setTextColorByName("textHint");
			addViewFrom(detail).width = -1;
			setOnClick(v -> tap(section, beneficiary));
		}
	}

	/** The list of the screen: search, add, and the two sections. */
	public final class BeneficiaryCountBinder extends VerticalLayoutBuilder {
		public final BeneficiaryScreen screen = BeneficiaryScreen.this;
		public final SectionView sectionView;
		public final SectionView bankView;

		public BeneficiaryCountBinder(final SessionViewFactory base) {
			// The factory given to super and the one used for children both carry the
			// "beneficiaries.list" path.
			super(base.withPath("beneficiaries.list"));
			final SessionViewFactory factory = base.withPath("beneficiaries.list");
			final int padding = factory.session.getDimensionPixelSize("content.padding");
			final ZenScrollView scroll = new ZenScrollView(factory);
			final LinearWidget.LinearWidgetParams scrollParams = addViewFrom(scroll);
			scrollParams.width = -1;
			// Height 0 with weight 1 gives the scroll all the height left in this layout.
			scrollParams.height = 0;
			scrollParams.weight = 1f;
			final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
			column.setPadding(padding);
			// Search, add and both sections sit in the one scrolled column, so they scroll
			// together.
			scroll.addScrollContent(column.view);
			// Subclasses can turn the search and the add button off by overriding these.
			if (isSearchEnabled()) {
				final EditInputField search = new EditInputField(factory);
				search.view.setInputType(InputType.TYPE_CLASS_TEXT);
				search.view.setSingleLine();
				search.setHintText("search");
				search.bindValue(query);
				column.addViewFrom(search).width = -1;
			}
			if (isAddEnabled()) {
				final LocalizedTextView add = androidx.activity.e_2.f(factory, factory);
				add.setFormattedText(international ? "add_international" : "add");
				add.setOnClick(v -> onAdd());
				final LinearWidget.LinearWidgetParams addParams = column.addViewFrom(add);
				addParams.width = -1;
				// For example, a padding of 16 px puts 8 px between the add button and what is
				// above it.
				addParams.topMargin = padding / 2;
			}
			sectionView = new SectionView(factory, "my_beneficiaries", "my_beneficiaries_empty");
			column.addViewFrom(sectionView).width = -1;
			bankView = new SectionView(factory, "bank_beneficiaries", "bank_beneficiaries_empty");
			final LinearWidget.LinearWidgetParams bankParams = column.addViewFrom(bankView);
			bankParams.width = -1;
			bankParams.topMargin = padding;
			// Hidden on international screens, which never load bank (see load).
			bankView.setVisibility(international ? View.GONE : View.VISIBLE);
			new CountSubscriber(this, binding, beneficiaryCount);
			// A change to either list, to the count or to the query redraws both sections. Loads,
			// picks and typing therefore update the rows and check marks.
			binding.new ValueCallback(mine) {
				@Override
				public void onChanged(final EventValue value) {
					refresh();
				}
			};
			binding.new ValueCallback(bank) {
				@Override
				public void onChanged(final EventValue value) {
					refresh();
				}
			};
			binding.new ValueCallback(beneficiaryCount) {
				@Override
				public void onChanged(final EventValue value) {
					refresh();
				}
			};
			binding.new ValueCallback(query) {
				@Override
				public void onChanged(final EventValue value) {
					refresh();
				}
			};
		}

		private void refresh() {
			final String typed = com.evnorix.nedbank.roa.controllers.transfer.TransferInput.text(query.getValue());
			sectionView.show(mine.getValue(), mySection, typed);
			bankView.show(bank.getValue(), bankSection, typed);
		}
	}
}
