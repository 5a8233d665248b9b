package app.account.settings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.card.CardArt;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.CellLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenSwitch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import navigation.ServiceTask;

/**
 * The settings of a card: its picture (1016:638, as wide as the screen), what it is, its
 * contactless and online-purchase switches, and the actions the card offers (ATM limit, travel
 * notice, freeze or unfreeze, a new card, cancel). An action that ends with TRUE has changed the
 * card, which is then loaded again.
 */
public final class SettingsScreen extends NavigationHeaderView<Serializable> {

	public final CardSettingsController controller;

	/** Names the requests of this screen. */
	public final String uuid;

	/** The card shown. */
	public CardDetails card;

	/** What the card shows; built again for each state of the card. */
	public final VerticalLayoutBuilder content;

	public final int padding;

	public SettingsScreen(final CardSettingsController controller, final SessionViewFactory factory) {
		super(factory, controller);
		this.controller = controller;
		this.uuid = controller.uuid;
		this.padding = getContentPadding();
		controller.title.setValue(factory.session.getString("title"));
		content = new VerticalLayoutBuilder(factory);
		addViewFrom(content).width = ViewGroup.LayoutParams.MATCH_PARENT;
		// Every change of the card rebuilds the whole content through show().
		binding.new ValueCallback<CardDetails>(controller.card) {
			@Override
			public void onChanged(final EventValue<CardDetails> value) {
				show(value.getValue());
			}
		};
	}

	/** Loads the card again. */
	public void refresh() {
		controller.refresh();
	}

	public void show(final CardDetails shown) {
		card = shown;
		// Everything is built anew here, including the switches and their tasks. Nothing from the
		// previous card's views is kept.
		content.clearViews();
		final SessionViewFactory factory = context;

		final WidthHolder picture = new WidthHolder(factory, pictureName(shown));
		picture.setPadding(padding);
		content.addViewFrom(picture).width = ViewGroup.LayoutParams.MATCH_PARENT;

		addLine(shown.getDescription(), "text_large");
		addLine(shown.getCardNumber(), "text");
		addLine(factory.session.getString("expiry", shown.getExpiry()), "text_small");
		// The ATM limit line appears only when the card has a limit.
		if (shown.getAtmLimit() != null) {
			final MoneyFormatter formatter = (MoneyFormatter) factory.session.getFormatter();
			addLine(factory.session.getString("atm_limit_now", formatter.formatCurrencyAmount(shown.getCurrencyCode(), shown.getAtmLimit()).toString()), "text_small");
		}
		// A blocked card shows "cancelled" and never "frozen", even when it is also frozen.
		if (Boolean.TRUE.equals(shown.getBlocked())) {
			addLine(factory.session.getString("cancelled"), "text");
		} else if (Boolean.TRUE.equals(shown.getFrozen())) {
			addLine(factory.session.getString("frozen"), "text");
		}

		if (Boolean.TRUE.equals(shown.getCanContactless())) {
			final PersistentValue<Boolean> contactless = addSwitch("contactless");
			// The task is given the card's current status first, and the switch then takes that
			// same status. Together with the empty start of addSwitch, this keeps the status the
			// card already has from counting as a change.
			new AccountToggleTask(this, binding, "contactless", contactless).lastValue = shown.getContactlessStatus();
			contactless.setValue(shown.getContactlessStatus());
		}
		if (Boolean.TRUE.equals(shown.getCanOnlinePurchases())) {
			final PersistentValue<Boolean> online = addSwitch("online_purchases");
			// The online-purchase switch goes through SecondaryToggleTask, not AccountToggleTask.
			// The steps are otherwise the same as for contactless.
			new SecondaryToggleTask(this, binding, "online_purchases", online).lastValue = shown.getOnlinePurchasesStatus();
			online.setValue(shown.getOnlinePurchasesStatus());
		}

		for (final SettingsItem item : items(shown)) {
			final StyledTextBuilder row = androidx.fragment.app.m.g(factory, factory);
			row.setFormattedText(item.key);
			row.setPadding(padding, padding);
			row.setBackgroundByName("list_item_background");
			row.setOnClick(v -> open(item));
			final LinearWidget.LinearWidgetParams params = content.addViewFrom(row);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// A 1-pixel gap separates the rows.
			params.topMargin = 1;
		}
	}

	/** The actions the card offers, in the order they are listed. */
	public ArrayList<SettingsItem> items(final CardDetails shown) {
		final ArrayList<SettingsItem> items = new ArrayList<>();
		// The list order is fixed here. Freeze and unfreeze are separate flags, so the card
		// decides whether either, both or neither appear.
		if (Boolean.TRUE.equals(shown.getCanChangeLimit())) items.add(new AtmLimitItem(this));
		if (Boolean.TRUE.equals(shown.getCanTravel())) items.add(new TravelItem(this));
		if (Boolean.TRUE.equals(shown.getCanFreeze())) items.add(new FreezeItem(this));
		if (Boolean.TRUE.equals(shown.getCanUnfreeze())) items.add(new UnfreezeItem(this));
		if (Boolean.TRUE.equals(shown.getCanReplace())) items.add(new ReorderItem(this));
		if (Boolean.TRUE.equals(shown.getCanBlock())) items.add(new CancelItem(this));
		return items;
	}

	/** Opens the action; once it ends with TRUE the card is loaded again. */
	public void open(final SettingsItem item) {
		final ServiceTask task = item.createTask(controller.getContext());
		// The result is watched before the task navigates, and the watch is tied to the
		// controller's children rather than to this view, which a refresh rebuilds.
		new RefreshOnSuccessTask(this, controller.children, task.result);
		task.navigate(task, 0);
	}

	/** The picture of the card's type (CardArt), or the plain card. */
	public static String pictureName(final CardDetails shown) {
		final String art = CardArt.getCardName(shown.getCardType());
		// A file name such as "Gold.png" gives "card_gold", and an empty name gives
		// "card_default". A name that is not empty must contain '.', or substring fails.
		return art.isEmpty() ? "card_default" : "card_" + art.substring(0, art.indexOf('.')).toLowerCase(Locale.ROOT);
	}

	public final void addLine(final String text, final String style) {
		final StyledTextBuilder line = androidx.fragment.app.m.g(context, context);
		line.setText(text);
		line.setStyle(style);
		line.setPadding(padding, 0);
		content.addViewFrom(line).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/** A switch with its label; the value starts empty, so its first value sends nothing. */
	public final PersistentValue<Boolean> addSwitch(final String key) {
		final PersistentValue<Boolean> value = new PersistentValue<>();
		final ZenSwitch toggle = context.createSwitch().bind(value);
		toggle.view.setText(context.session.getString(key));
		toggle.setPadding(padding, padding / 2);
		content.addViewFrom(toggle).width = ViewGroup.LayoutParams.MATCH_PARENT;
		return value;
	}

	/** An action of the card: its text key, and the screen it opens. */
	public abstract static class SettingsItem {
		public final String key;

		public SettingsItem(final String key) {
			this.key = key;
		}

		public abstract ServiceTask createTask(SessionController parent);
	}

	/**
	 * The card's picture, as wide as the screen allows and as high as the card's proportions make
	 * it: the container publishes its width ({@link MeasuredWidthView}), from which the height
	 * follows ({@link ProgressObserver}).
	 */
	public final class WidthHolder extends CellLayout {
		/**
		 * The width stays 0 until the container has been measured; the height follows from it.
		 */
		public final PersistentValue<Integer> widthValue = new PersistentValue<>(0);
		public final ImageHolder imageHolder;

		public WidthHolder(final ActivityContext context, final String resId) {
			super(context);
			imageHolder = new ImageHolder(context, resId);
			addViewFrom(imageHolder);
			new ProgressObserver(this, binding, widthValue);
		}

		@Override
		public ViewGroup createLayout(final ActivityContext context) {
			return new MeasuredWidthView(this, context);
		}
	}

	/** The picture, drawn at the size it is given, over a faint copy of itself as its shadow. */
	public final class ImageHolder extends ImageWidget {
		public final String resId;
		public int width;
		public int height;

		public ImageHolder(final ActivityContext context, final String resId) {
			super(context);
			this.resId = resId;
			// With CENTER the view does not scale the image, so its size is that of the drawable
			// handed to setScaledDrawable.
			setScaleTypeValue(ImageView.ScaleType.CENTER);
			setImage(resId);
		}

		public final void setScaledDrawable(final Drawable drawable) {
			setDrawable(drawable);
		}

		public final void setShadowDrawable(final Drawable drawable) {
			// An alpha of 40 out of 255 is about 16% opaque. The call changes the drawable itself,
			// so the shadow needs its own drawable, not the one shown in front.
			drawable.setAlpha(40);
			view.setBackground(drawable);
		}
	}
}
