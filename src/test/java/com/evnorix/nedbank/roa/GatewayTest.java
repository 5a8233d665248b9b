package com.evnorix.nedbank.roa;

import app.cache.LoadResult;
import app.tac.LatestTacRequest;
import app.tac.TacResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {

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
	public void aRequestThroughTheRunnerGetsTheParsedResponse() {
		final LoadResult<TacResponse> result = app.await(app.session().primaryCookieStore.execute(new LatestTacRequest("1001")));
		assertNull(result.error);
		assertEquals(Long.valueOf(3), result.value.getTacVersion());
		assertTrue(result.value.getTacText().length() > 0);
	}
}
