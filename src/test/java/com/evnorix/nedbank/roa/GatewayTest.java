/*
 * The tests call the session's request runner directly instead of going through the screens, and
 * app.await blocks until a LoadResult comes back, holding either a value or an error. One test
 * checks that a signature made with a key the bank does not hold comes back as a parsed service
 * error. Another checks that a loader which finishes twice gives its lease back only once.
 */
package com.evnorix.nedbank.roa;

import activation.KeyMaterial;
import app.cache.AsyncLoader;
import app.cache.LoadResult;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.webservice.ServiceErrorException;
import dashboard.DashboardRequest;
import dashboard.DashboardResponse;
import app.tac.LatestTacRequest;
import app.tac.TacResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPairGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {

	private AppHarness app;

	@Before
	public void start() {
		// There is no activation here; only the signature test activates, because it needs a
		// logged-in session.
		app = AppHarness.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void aRequestThroughTheRunnerGetsTheParsedResponse() {
		final LoadResult<TacResponse> result = app.await(app.session().primaryCookieStore.execute(new LatestTacRequest("1001")));
		// A null error means the request succeeded and the value holds the parsed response.
		assertNull(result.error);
		assertEquals(Long.valueOf(3), result.value.getTacVersion());
		assertTrue(result.value.getTacText().length() > 0);
	}

	@Test
	public void aRefusedSignatureComesBackAsTheGatewaysParsedError() throws Exception {
		app.activate();
		// The logged-in key is not the one the bank holds for this device.
		final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		// A new random 2048-bit RSA key replaces the logged-in one, so the request is signed with
		// a key the bank does not know.
		app.session().sessionState.loggedKeyHolder = new KeyMaterial(generator.generateKeyPair().getPrivate());
		final LoadResult<DashboardResponse> result = app.await(app.session().primaryCookieStore.execute(new DashboardRequest("1002")));
		assertTrue(String.valueOf(result.error), result.error instanceof ServiceErrorException);
		// The refusal is parsed into a ServiceErrorException carrying the code
		// "signature.invalid", rather than arriving as a bare failure.
		assertTrue(((ServiceErrorException) result.error).hasErrorCode("signature.invalid"));
	}

	@Test
	public void aLoadThatAsyncTaskFinishesTwiceReleasesTheServiceOnce() {
		// A task cancelled just as its thread starts is finished by AsyncTask twice.
		final AsyncLoader<SessionController, String> loader = new AsyncLoader<SessionController, String>(app.session()) {
			@Override
			public String compute() {
				return "loaded";
			}
		};
		final ResultHolder<String> holder = new ResultHolder<>();
		loader.execute(holder);
		assertEquals("loaded", app.await(holder).value);
		// Finishing the task a second time, after it has already delivered its result, must not
		// leave its lease among the session's handles.
		loader.currentTask.onCancelled(null);
		assertFalse(app.session().handles.contains(loader.currentTask.lease));
	}
}
