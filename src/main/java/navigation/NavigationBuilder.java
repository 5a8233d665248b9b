package navigation;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.Selectable;

/**
 * Builds the root view of the activity's content.
 */
public interface NavigationBuilder {

	/**
	 * In FlowController the context must be a BaseScreenView.
	 */
	Selectable build(ActivityContext context);
}
