package com.evnorix.nedbank.roa;

import brisaren.ResourceExtractor;

import app.config.SessionController;
import app.model.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * At its start the app downloads the gateway's newer resources and shows their texts; the texts of
 * the country the user chooses replace the default ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceUpdateTest {

	@Test
	public void newerTextsFromTheGatewayAreShown() {
		// The gateway is set up before the app starts, so the changed string is already there when
		// the app downloads resources at launch.
		final AppHarness app = AppHarness.start(gateway ->
				gateway.service().publishString("LS/en/strings.json", "activation.start.country.hint", "Choose the country of your account"));
		final SessionController session = app.session();
		// This reads the version installed in the session's resource folder on disk, which is how
		// the wait below knows the download has landed.
		final ResourceExtractor installed = new ResourceExtractor(session.context, session.resource.getResourceDir());
		// Both conditions are needed: the version can already be 2 while loading is still true,
		// and then the screens may still show the old texts.
		app.idleUntil(() -> installed.readInstalledVersion() == 2 && !session.resource.loading.getValue(), "resources version 2");
		app.tapFirst("Activate");
		assertTrue(app.texts().toString(), app.texts().contains("Choose the country of your account"));
		app.stop();
	}

	@Test
	public void choosingAnotherCountrySwitchesTheTexts() {
		// This string is published only in the Namibian file, so it can appear only after Namibia
		// is chosen below.
		final AppHarness app = AppHarness.start(gateway ->
				gateway.service().publishString("NA/en/strings.json", "activation.profile.number_hint", "Your Nedbank Namibia profile number"));
		final SessionController session = app.session();
		final ResourceExtractor installed = new ResourceExtractor(session.context, session.resource.getResourceDir());
		app.idleUntil(() -> installed.readInstalledVersion() == 2 && !session.resource.loading.getValue(), "resources version 2");
		app.tapFirst("Activate");
		// Terms must be accepted before Continue can switch the profile to the chosen country.
		app.tap("Choose your country");
		app.tap("Namibia");
		app.tap("I accept the terms and conditions");
		app.tap("Continue");
		// The method name is used as it stands; here it returns the chosen Country.
		assertEquals(Country.NAMIBIA, session.profileStore.state.getValue().getLanguage());
		// The Namibian hint of the empty profile number input (hints are not among texts()).
		assertTrue(app.find("Your Nedbank Namibia profile number") instanceof android.widget.EditText);
		app.stop();
	}
}
