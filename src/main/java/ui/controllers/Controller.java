package ui.controllers;

import android.os.Parcelable;
import android.util.SparseArray;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.observable.ObservableValue;

import com.evnorix.zendroid.views.ZenAbstractView;

import java.io.Serializable;

/**
 * A stateful controller: started and stopped with its parent, its views attached and detached,
 * and the state of those views kept between attachments.
 *
 * @param <ZC> see {@link ServiceContext}
 * @param <VC> see {@link ActivityContext}
 */
public interface Controller<ZC extends ServiceContext, VC extends ActivityContext> extends Serializable {

	/**
	 * The context the controller runs in, shared with its children.
	 */
	ZC getContext();

	void start();

	void stop();

	void attachView(ZenAbstractView view);

	void detachView();

	/**
	 * The state is kept in the form Android views save their hierarchy state in, keyed by view id.
	 */
	SparseArray<Parcelable> getState();

	/**
	 * Gives back what getState returned, so the next attached view can be restored.
	 */
	void setState(SparseArray<Parcelable> state);

	ObservableValue getStartedState();

	/**
	 * Errors of the controller's work come here.
	 */
	void onError(Exception exception);

	void addObserver(ControllerObserver observer);
}
