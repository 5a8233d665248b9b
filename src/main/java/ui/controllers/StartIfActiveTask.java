/*
 * Runnable enqueued by addChild; it starts the controller only if the child group is active when
 * it runs.
 */
package ui.controllers;

public final class StartIfActiveTask implements Runnable {

	public final ChildControllers childGroup;
	public final Controller controller;

	public StartIfActiveTask(final ChildControllers childManager, final Controller controller) {
		this.childGroup = childManager;
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (childGroup.active) {
			controller.start();
		}
	}

}
