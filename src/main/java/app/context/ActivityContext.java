package app.context;

import android.app.Activity;

import ui.controllers.ControllerObserver;

import app.resources3.LocalizedException;

import app.observable.PersistentValue;

import app.resources.PrefixedResources;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.AlertDialogView;
import com.evnorix.zendroid.views.CollectionView;
import com.evnorix.zendroid.views.ProgressWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.TextFieldBase;
import com.evnorix.zendroid.views.TransitionAnimator;
import com.evnorix.zendroid.views.ValueView;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.ZenSwitch;

import java.io.Serializable;
import java.util.List;

public abstract class ActivityContext<
		RES extends app.resources.ResourceSet<?, ?, RES>,
		ZC extends ServiceContext<RES>,
		SELF extends ActivityContext<RES, ZC, SELF>>
		extends ResourceContext<android.app.Activity> implements Cloneable {
	public static final TransitionAnimator transitionAnimator = new TransitionAnimator();

	public final ZC serviceContext;
	public PrefixedResources session;

	/** The same as {@link #session}, under the names some views read it by. */
	public PrefixedResources resources, localization, localizationManager;

	/** The same as {@link #session}, under the name the graphs read their sizes by. */
	public PrefixedResources style;

	/** The same as {@link #session}, under the name the list rows read their sizes by. */
	public PrefixedResources theme;

	/** The same as {@link #session}, under the name the detail screens read it by. */
	public PrefixedResources res;

	public ActivityContext(Activity context, ZC serviceContext) {
		super(context);
		this.serviceContext = serviceContext;
		// The session starts with a null prefix; withSession and withPath derive prefixed copies
		// from here.
		session = ((PrefixedResources) serviceContext.resource).withTheme(this, null);
		resources = localization = localizationManager = style = theme = session;
		res = session;
	}

	@SuppressWarnings("unchecked")
	public SELF withPath(String pathPrefix) {
		return withSession(PrefixedResources.joinPrefix(session.prefix, pathPrefix));
	}

	/**
	 * Returns a shallow clone that shares context, caches and serviceContext and differs only in
	 * session.
	 */
	@SuppressWarnings("unchecked")
	public final SELF withSession(String session) {
		try {
			ActivityContext<RES, ZC, SELF> clone = (ActivityContext<RES, ZC, SELF>) super.clone();
			clone.session = ((PrefixedResources) serviceContext.resource).withTheme(this, session);
			clone.resources = clone.localization = clone.localizationManager = clone.style = clone.theme = clone.session;
			clone.res = clone.session;

			return (SELF) clone;
		} catch (CloneNotSupportedException e) {
			// Cloneable is implemented, so this branch is not expected in practice.
			throw LocalizedException.wrap(e);
		}
	}

	/** The same as {@link #withPath}. */
	/** The same as {@link #withPath}. */
	public SELF withPrefix(String pathPrefix) {
		return withPath(pathPrefix);
	}

	/** The same as {@link #withPath}. */
	public SELF derive(String pathPrefix) {
		return withPath(pathPrefix);
	}

	public SELF child(String pathPrefix) {
		return withPath(pathPrefix);
	}

	/** The same as {@link #withPath}. */
	public SELF getChild(String pathPrefix) {
		return withPath(pathPrefix);
	}

	/** The context at the path from the root (null: the root), for texts named in full. */
	public SELF getParentView(String path) {
		return withSession(path);
	}

	/** The same as {@link #withPath}. */
	public SELF lookup(String pathPrefix) {
		return withPath(pathPrefix);
	}

	/** The same as {@link #withPath}. */
	public SELF getView(String pathPrefix) {
		return withPath(pathPrefix);
	}

	/** The same as {@link #withPath}. */
	public SELF getNamedView(String pathPrefix) {
		return withPath(pathPrefix);
	}

	public ZC getServiceContext() {
		return serviceContext;
	}

	/**
	 * View constructors
	 */
	public Selectable createView(AlertDialogView.AlertModel model, ControllerObserver observer,
								 PersistentValue persistentValue) {
		return new AlertDialogView<>(this, model, observer, persistentValue);
	}

	public ZenButton createButton() {
		return new ZenButton(this);
	}

	public ZenSwitch createSwitch() {
		return new ZenSwitch(this);
	}

	public com.evnorix.zendroid.views.TextFieldBase createTextField() {
		return new TextFieldBase(this);
	}

	public ProgressWidget createProgressWidget() {
		return new ProgressWidget(this);
	}

	public CollectionView createCollectionView(ControllerObserver observer, PersistentValue persistentValue, List collection, Serializable constraint) {
		return new CollectionView<>(this, observer, persistentValue, collection, constraint);
	}

	public ValueView createValueView() {
		return new ValueView(this);
	}

	public TextBuilder createTextBuilder() {
		return new TextBuilder(this);
	}

	/** The same as {@link #createTextBuilder}. */
	public final TextBuilder createText() {
		return createTextBuilder();
	}

	/** The app's text label. */
	public final StyledTextBuilder createLabel() {
		return new StyledTextBuilder(this);
	}

	/** The same as {@link #createProgressWidget}. */
	public final ProgressWidget createProgress() {
		return createProgressWidget();
	}

	/** The same as {@link #withPath}. */
	public SELF scope(String pathPrefix) {
		return withPath(pathPrefix);
	}
}
