package com.evnorix.nedbank.roa;

import app.context.ActivationLevel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void activatesFromTheNotActivatedScreenAndLogsIn() {
		app.activate();
		assertEquals(ActivationLevel.LOGGED, app.session().stateObservable.getValue());
		assertNotNull(app.session().profileStore.state.getValue().getActivationData().getActivationId());
	}
}
