/*
 * A screen-level view factory for the session. Its overrides build the app's own dialog, selection
 * list, switch, back-to-top button, progress widget and text field, and each view receives this
 * factory. It also caches the density from the base class and offers findController as another
 * name for withPath.
 */
package app.config;

import android.app.Activity;

import app.controller.BaseScreenView;
import app.observable.PersistentValue;
import app.resources2.LocalizationManager;

import com.evnorix.nedbank.roa.views.DialogLayoutView;
import com.evnorix.nedbank.roa.views.SelectionListView;
import com.evnorix.nedbanklib.views.ExpandIcon;
import com.evnorix.zendroid.views.AlertDialogView;
import com.evnorix.zendroid.views.CollectionView;
import com.evnorix.zendroid.views.ProgressWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ZenSwitch;
import com.evnorix.zendroid.views.TextFieldBase;

import inputfields.EditInputField;

import java.io.Serializable;
import java.util.List;

import ui.controllers.ControllerObserver;

public final class SessionViewFactory extends BaseScreenView<LocalizationManager, SessionController, SessionViewFactory>
{
	public SessionViewFactory(Activity activity, SessionController controller)
	{
		super(activity, controller);
	}

	/**
	 * Caches the first positive density from the base class. cachedCount starts at 0, so a result
	 * of 0 or less is not cached and the base class is asked again on the next call.
	 */
	@Override
	public final int getDensity() {
		int result = cachedCount;
		if (result > 0) {
			return result;
		} else {
			int densityMultiplier$ = super.getDensity();
			cachedCount = densityMultiplier$;
			return densityMultiplier$;
		}
	}

	/**
	 * 0 means that no density has been cached yet.
	 */
	public int cachedCount;

	@Override
	public final Selectable createView(final AlertDialogView.AlertModel model, final ControllerObserver observer, final PersistentValue valueForSessionTimeout)
	{
		return new DialogLayoutView<>(this, model, observer, valueForSessionTimeout);
	}

	@Override
	public final CollectionView createCollectionView(final ControllerObserver observer, final PersistentValue valueForSessionTimeout, final List list, final Serializable value)
	{
		return new SelectionListView<>(this, observer, valueForSessionTimeout, list, value);
	}

	@Override
	public final ZenSwitch createSwitch()
	{
		return new SwitchStyleView(this);
	}

	@Override
	public final ExpandIcon createBackToTopButton()
	{
		return new BackToTopView(this);
	}

	@Override
	public final ProgressWidget createProgressWidget()
	{
		return new ProgressWidget(this);
	}

	@Override
	public final TextFieldBase createTextField()
	{
		return new EditInputField(this);
	}

	/** The same as {@link #withPath}: the factory of the texts under the path. */
	public final SessionViewFactory findController(final String path) {
		return withPath(path);
	}
}
