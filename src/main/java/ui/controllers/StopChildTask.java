/*
 * Runnable that stops one controller when run; ChildControllers.stopAll enqueues one per child.
 */
package ui.controllers;

public final class StopChildTask implements Runnable {

	public final Controller controller;

	public StopChildTask(final Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.stop();
	}

}
