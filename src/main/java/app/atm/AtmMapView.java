package app.atm;

import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.atm.map.AtmMapFragment;
import app.atm.map.AtmMapFragment2;
import app.atm.map.MapReadyCallback;
import app.atm.map.MapSetupListener;
import app.config.SessionViewFactory;
import app.observable.Observables;
import app.util.AnnotationUtils;

import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ActivityView;

import java.util.LinkedList;

import ui.controllers.ControllerObserver;

/**
 * The map tab: once the ATMs are loaded, a Google map fragment (a Huawei one on Huawei devices)
 * showing them, and a message while too many of them are in view to show markers.
 */
public final class AtmMapView extends ActivityView<SessionViewFactory> {
	public final AtmMapController controller;
	public final SessionViewFactory mapNode;

	/** The frame the map fragment is put in; its id is taken from the shared pool while attached. */
	public final FrameLayout mapFrame;

	public Fragment fragment;

	public AtmMapView(final AtmMapController controller, final SessionViewFactory node, final ControllerObserver viewHost,
			final SessionViewFactory mapNode) {
		super(node, viewHost);
		this.controller = controller;
		this.mapNode = mapNode;
		mapFrame = new FrameLayout(node.context);
		((ViewGroup) view).addView(mapFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		final StyledTextBuilder tooMany = androidx.fragment.app.m.g(mapNode, mapNode);
		tooMany.setKey("poi.map.too_many");
		tooMany.setGravity(Gravity.CENTER);
		// Hidden at first; the observer below shows it only while the limit is exceeded.
		tooMany.setVisibility(View.GONE);
		((FrameLayout.LayoutParams) add(tooMany)).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		new VisibilityObserver(binding, controller.limitExceeded, tooMany);

		binding.new ResultCallback<AtmMapPresenter>(controller.host.atmLoader) {
			@Override
			public void onSuccess(final AtmMapPresenter data) {
				showMap(data);
			}

			@Override
			public void onError(final Exception e) {
				controller.host.showError(e);
			}
		};
	}

	public final void showMap(final AtmMapPresenter data) {
		// One map per attach: further load results do nothing until onSave removes the fragment.
		if (fragment != null) return;
		final LinkedList<Integer> ids = AtmMapController.MARKER_STORE.fragmentIdList;
		// The frame needs an id of its own in the activity for replace(). The pool must not be
		// empty here, as removeFirst throws on an empty list.
		mapFrame.setId(ids.removeFirst());
		if (AnnotationUtils.isHuaweiDevice(context.context)) {
			final AtmMapFragment2 map = new AtmMapFragment2();
			map.limitState = controller;
			map.atmViewModel = data;
			map.viewFactory = mapNode;
			map.getMapAsync(new MapReadyCallback(map));
			fragment = map;
		} else {
			final AtmMapFragment map = new AtmMapFragment();
			map.binding = controller;
			map.atmState = data;
			map.layoutFactory = mapNode;
			map.getMapAsync(new MapSetupListener(map));
			fragment = map;
		}
		((FragmentActivity) context.context).getSupportFragmentManager().beginTransaction()
				.replace(mapFrame.getId(), fragment).commitNowAllowingStateLoss();
	}

	/** The map goes with the view; its camera is kept by the fragment class for the next one. */
	@Override
	public final void onSave() {
		if (fragment != null) {
			((FragmentActivity) context.context).getSupportFragmentManager().beginTransaction()
					.remove(fragment).commitNowAllowingStateLoss();
			fragment = null;
			// The id goes back to the pool, and the frame takes -1 (View.NO_ID), so a later
			// showMap can use the id again.
			AtmMapController.MARKER_STORE.fragmentIdList.addLast(mapFrame.getId());
			mapFrame.setId(-1);
		}
		// The fragment is removed before the base class saves the view.
		super.onSave();
	}
}
