package com.evnorix.nedbank.roa;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.atm.AtmMapController;
import app.atm.AtmSearchController;
import app.atm.NavigationHost;
import app.atm.NearbyAtmController;
import app.atm.map.AtmMapFragment;
import app.atm.map.AtmMapFragment2;
import app.atm.map.AtmMapView;
import app.atm.CountryFilter;

import com.evnorix.nedbank.roa.controllers.PoiPagerController;
import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.nedbank.roa.ws.model.Country;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import standin.maps.WebMercator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ATM and branch locator, opened before activation from the public "More" menu: the list of
 * the nearest ATMs and branches, the search, the map, the camera view and the detail of one. The
 * device stands at Maseru Mall; the stand-in serves the ATMs and branches of stubs/gateway/atms.json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class AtmLocatorTest {

	/** The device's position: at the Maseru Mall ATM. */
	private static final double LATITUDE = -29.3290;
	private static final double LONGITUDE = 27.4950;

	/**
	 * Null until start runs, so stop checks it; theNextStartShowsTheSavedPlaces replaces it
	 * partway through.
	 */
	private AppHarness app;

	@After
	public void stop() {
		if (app != null) app.stop();
	}

	@Test
	public void theListShowsTheNearestAtmsAndBranchesFirst() {
		start(true);
		open();
		tap("List");
		// Ordered by distance from LATITUDE, LONGITUDE; without the location the order differs
		// (see withoutTheLocationTheListKeepsTheBanksOrder).
		assertEquals(Arrays.asList("Maseru Mall ATM", "Pioneer Mall ATM", "Maseru Branch", "Maseru Branch ATM", "Mafeteng ATM",
				"Maputsoe Branch", "Independence Avenue ATM"), shownNames());
		assertTrue(app.texts().toString(), app.texts().contains("Maseru Mall ATM"));
	}

	@Test
	public void theSearchFindsByNameOrAddress() {
		start(true);
		open();
		tapDescription("Search ATMs and branches");
		assertTrue(app.session().getHandler().controllerStack.top() instanceof AtmSearchController);
		// Name or address, without regard to case: "pioneer" and "KINGSWAY" both match.
		type("pioneer");
		// The Maseru Mall ATM stands on Pioneer Road.
		assertEquals(Arrays.asList("Maseru Mall ATM", "Pioneer Mall ATM"), shownNames());
		type("KINGSWAY");
		assertEquals(Arrays.asList("Maseru Branch", "Maseru Branch ATM"), shownNames());
		type("Bloemfontein");
		// No match empties the list and shows the message instead.
		assertEquals(Arrays.asList(), shownNames());
		assertTrue(app.texts().toString(), app.texts().contains("No ATMs or branches found"));
	}

	@Test
	public void theMapShowsTheNearbyPinsAndOpensTheTappedOne() {
		start(true);
		open();
		final AtmMapFragment map = (AtmMapFragment) mapFragment();
		// The pins arrive after the map settles, so the test polls until a known one shows.
		waitFor(() -> named(map.markerItems.values()).contains("Mafeteng ATM"), "the pins");
		final List<String> pins = named(map.markerItems.values());
		// The branch and its ATM share one numbered pin; Windhoek lies outside the map's view.
		assertTrue(pins.toString(), pins.contains("2 at -29.3142,27.4833"));
		assertFalse(pins.toString(), pins.contains("Maseru Branch") || pins.contains("Independence Avenue ATM"));
		final AtmLocation mafeteng = map.markerItems.values().stream().filter(a -> "Mafeteng ATM".equals(a.getName())).findFirst().get();
		// The first tap on the pin shows its info window, a tap on that opens the detail.
		tapPin(map, mafeteng);
		tapPin(map, mafeteng);
		assertTrue(app.session().getHandler().controllerStack.top() instanceof NearbyAtmController);
		assertTrue(app.texts().toString(), app.texts().contains("Mafeteng ATM"));
	}

	@Test
	public void theCameraViewPointsAtTheNearestAtmsAndOpensTheTappedOne() {
		// Sensors and a back camera are registered before the app starts, so the camera view finds
		// them.
		final ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		final Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		final Camera camera = Camera.open(0);
		final Camera.Parameters parameters = camera.getParameters();
		// The view angles are passed through the camera's parameters, in degrees.
		parameters.set("horizontal-view-angle", "60");
		parameters.set("vertical-view-angle", "45");
		camera.setParameters(parameters);
		// Released so the app can open the camera itself.
		camera.release();
		start(true);
		open();
		tap("Camera");
		final AtmMapView view = find(app.root(), AtmMapView.class);
		// Polls until exactly three places are found near the device.
		waitFor(() -> view.nearbyAtms.size() == 3, "the nearby ATMs");
		assertTrue(app.texts().toString(), app.texts().contains("Camera view"));
		// The three nearest within 5 km, the farthest first.
		assertEquals(Arrays.asList("Maseru Branch", "Pioneer Mall ATM", "Maseru Mall ATM"), named(view.nearbyAtms));
		// The phone held upright, its camera looking north-west (320°), in a field that points north
		// and up (the southern hemisphere).
		final double heading = Math.toRadians(320);
		final Sensor magnetometer = sensors.getSensorList(Sensor.TYPE_MAGNETIC_FIELD).get(0);
		final Sensor accelerometer = sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
		// At 320° the field is x = -sin(320°)·20 ≈ 12.86, y = -25, z = -cos(320°)·20 ≈ -15.32.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
				.setValues(new float[]{(float) (-Math.sin(heading) * 20), -25, (float) (-Math.cos(heading) * 20)}).build());
		// Gravity of 9.81 along y alone: the phone stands upright.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[]{0, 9.81f, 0}).build());
		// Index 1 is Pioneer Mall ATM in the farthest-first order asserted above.
		final AtmLocation pioneer = (AtmLocation) view.nearbyAtms.get(1);
		final AtmMapView.PolarPoint point = new AtmMapView.PolarPoint();
		final View overlay = view.overlayView;
		final float cx = overlay.getWidth() / 2f;
		final float cy = overlay.getHeight() / 2f;
		// Must return true: at this heading Pioneer Mall lies in view. The half sizes passed are
		// shrunk by iconRadius, and point gets the offset from the centre.
		assertTrue(AtmMapView.projectAtm(view, pioneer, cx - view.iconRadius, cy - view.iconRadius, point));
		// The touch lands at the overlay's centre plus that offset, where the icon is drawn.
		touch(overlay, cx + point.offsetX, cy + point.offsetY);
		assertTrue(app.session().getHandler().controllerStack.top() instanceof NearbyAtmController);
		assertTrue(app.texts().toString(), app.texts().contains("Pioneer Mall ATM"));
	}

	@Test
	public void theDetailCallsWritesToAndShowsTheWayToTheBranch() {
		start(true);
		open();
		tap("List");
		tap("Maseru Branch");
		final List<String> texts = app.texts();
		// The distance is from the device's position to the branch.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Maseru Branch", "2.0 km", "Kingsway Road, Maseru\nLesotho",
				"+26622312696", "maseru.branch@example.com", "Navigate")));
		tap("+26622312696");
		assertStarted(Intent.ACTION_DIAL, "tel:+26622312696");
		tap("maseru.branch@example.com");
		assertStarted(Intent.ACTION_SENDTO, "mailto:maseru.branch@example.com");
		// The pager also holds the page of the branch's ATM beside it: tap the page shown.
		tap(shownPage(), "Navigate");
		// The place's name is URL-encoded in the geo URI, its space as %20.
		assertStarted(Intent.ACTION_VIEW, "geo:-29.3142,27.4833?q=-29.3142,27.4833(Maseru%20Branch)");
	}

	/** Changing the filter's country or types filters the shown list again. */
	@Test
	public void theFilterKeepsTheChosenCountryAndTypes() {
		start(true);
		open();
		tap("List");
		// Setting the filter's values directly filters the shown list again, without the filter
		// screen.
		final AtmFilter filter = host().atmData.filter.getValue();
		filter.country.setValue(new CountryFilter(Country.LESOTHO));
		assertFalse(shownNames().contains("Independence Avenue ATM"));
		// Six of seven remain; Independence Avenue ATM is the Namibian one.
		assertEquals(6, shownNames().size());
		filter.atmsEnabled.setValue(false);
		// With ATMs off only the branches remain.
		assertEquals(Arrays.asList("Maseru Branch", "Maputsoe Branch"), shownNames());
		filter.country.setValue(new CountryFilter(Country.NAMIBIA));
		// Namibia's only place is an ATM, so with ATMs off nothing shows.
		assertEquals(Arrays.asList(), shownNames());
		filter.atmsEnabled.setValue(true);
		assertEquals(Arrays.asList("Independence Avenue ATM"), shownNames());
	}

	/** Without the device's location the list keeps the bank's order and shows no distances. */
	@Test
	public void withoutTheLocationTheListKeepsTheBanksOrder() {
		start(false);
		open();
		tap("List");
		assertEquals(Arrays.asList("Maseru Branch", "Maseru Mall ATM", "Pioneer Mall ATM", "Maputsoe Branch", "Mafeteng ATM",
				"Maseru Branch ATM", "Independence Avenue ATM"), shownNames());
		// The fifth row lies below the screen's end: scroll to it first.
		find(app.root(), ListView.class).setSelection(shownNames().indexOf("Mafeteng ATM"));
		settle();
		tap("Mafeteng ATM");
		assertTrue(app.session().getHandler().controllerStack.top() instanceof NearbyAtmController);
		assertTrue(app.texts().toString(), app.texts().contains("Mafeteng ATM"));
		// No row or detail text ends in " km" when there is no location.
		assertFalse(app.texts().toString(), app.texts().stream().anyMatch(t -> t.endsWith(" km")));
	}

	/** The detail of one of two places at the same point pages through both, the branch first. */
	@Test
	public void theDetailOfAnAtmAtABranchPagesFromTheBranch() {
		start(true);
		open();
		tap("List");
		tap("Maseru Branch ATM");
		final NearbyAtmController detail = (NearbyAtmController) app.session().getHandler().controllerStack.top();
		assertEquals(Arrays.asList("Maseru Branch", "Maseru Branch ATM"), named(detail.items));
		// Page 1 is the ATM; the branch is page 0.
		assertEquals(Integer.valueOf(1), detail.currentPage.getValue());
	}

	/** From 300 places in the map's view on, the map shows no pins but asks to zoom in. */
	@Test
	public void tooManyPlacesInViewShowNoPins() {
		start(true);
		open();
		final AtmMapFragment map = (AtmMapFragment) mapFragment();
		waitFor(() -> !map.markerItems.isEmpty(), "the pins");
		final String tooMany = "Too many ATMs and branches in view. Zoom in to see them.";
		assertFalse(app.texts().contains(tooMany));
		final CameraPosition camera = map.map.getCameraPosition();
		final AtmLocationList crowd = new AtmLocationList();
		// 300 places on a 20 by 15 grid, 0.001° apart from the camera's centre: the last, i = 299,
		// lies 0.019° north and 0.014° east.
		for (int i = 0; i < 300; i++) {
			final AtmLocation atm = new AtmLocation();
			atm.setLatitude(camera.target.latitude + (i % 20) * 0.001);
			atm.setLongitude(camera.target.longitude + (i / 20) * 0.001);
			crowd.add(atm);
		}
		map.updateMarkers(crowd, false);
		app.idle();
		assertTrue(map.markerItems.isEmpty());
		assertTrue(app.texts().toString(), app.texts().contains(tooMany));
		// At 299 all pins show: the cut-off starts at 300.
		crowd.remove(0);
		map.updateMarkers(crowd, false);
		app.idle();
		assertEquals(299, map.markerItems.size());
		assertFalse(app.texts().contains(tooMany));
	}

	/** On a device with Huawei's services and without Google's, the map is Huawei's. */
	@Test
	public void aHuaweiDeviceGetsHuaweisMap() {
		final PackageInfo hms = new PackageInfo();
		// With this package installed and no Google services, the map fragment is AtmMapFragment2.
		hms.packageName = "com.huawei.hwid";
		hms.applicationInfo = new android.content.pm.ApplicationInfo();
		hms.applicationInfo.packageName = hms.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hms);
		start(true);
		open();
		final Fragment fragment = mapFragment();
		assertTrue(String.valueOf(fragment), fragment instanceof AtmMapFragment2);
		waitFor(() -> !((AtmMapFragment2) fragment).markerToAtm.isEmpty(), "the pins");
	}

	/**
	 * The places are saved with the gateway's checksum; on the next start of the app the gateway,
	 * given that checksum, sends nothing and the saved places are shown.
	 */
	@Test
	public void theNextStartShowsTheSavedPlaces() {
		start(true);
		open();
		// The checksum must be saved before the app stops, or the next start has none to send.
		waitFor(() -> app.session().profileStore.state.getValue().getAtmDataVersion() != null, "the checksum saved");
		// The activity is taken through pause, stop and destroy before the harness stops.
		app.activity.pause().stop().destroy();
		app.stop();
		// Started without start(): no new location is set, and the places come from the save.
		app = AppHarness.start();
		open();
		tap("List");
		assertEquals(7, shownNames().size());
	}

	/** Grants the location (or not) and puts the device at Maseru Mall, then starts the app. */
	private void start(final boolean located) {
		if (located) {
			// CAMERA is granted too, for the camera view.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
			final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
			final Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(LATITUDE);
			here.setLongitude(LONGITUDE);
			shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
			// Set before AppHarness.start, so the app finds the device at Maseru Mall from its
			// start.
			shadowOf(manager).simulateLocation(here);
		}
		app = AppHarness.start();
	}

	/** Opens the locator from the public menu and waits for its places. */
	private void open() {
		tap("More");
		tap("ATMs and branches");
		// The places are ready once filteredLocations holds a value, even an empty list.
		waitFor(() -> host().atmData.filteredLocations.getValue() != null, "the places");
	}

	private NavigationHost host() {
		// The host may not be on top: the search or detail controllers sit above it.
		for (final Object controller : app.session().getHandler().controllerStack.entries) {
			if (controller instanceof NavigationHost) return (NavigationHost) controller;
		}
		throw new AssertionError("the locator is not open");
	}

	/** The view of the detail pager's page that is shown. */
	private View shownPage() {
		final ViewPager pager = find(app.root(), ViewPager.class);
		// tap(text) alone takes the last match, which may be the neighbouring page's; the shown
		// page is read from the adapter at the current index.
		return ((PoiPagerController.PagerView.PagesAdapter) pager.getAdapter()).shown.get(pager.getCurrentItem()).getView();
	}

	private Fragment mapFragment() {
		// The activity's first fragment is taken as the map.
		waitFor(() -> !app.activity.get().getSupportFragmentManager().getFragments().isEmpty(), "the map");
		return app.activity.get().getSupportFragmentManager().getFragments().get(0);
	}

	/** The names of the places in the list shown, in its order. */
	private List<String> shownNames() {
		// Idles first so the list reflects the last change.
		app.idle();
		final ListView list = find(app.root(), ListView.class);
		final List<String> names = new ArrayList<>();
		// Reads the adapter, not the rows on screen, so rows scrolled out of view still count.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((AtmLocation) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** The names of the places; a numbered pin as "N at latitude,longitude". */
	private static List<String> named(final Iterable<?> places) {
		final List<String> names = new ArrayList<>();
		for (final Object place : places) {
			final AtmLocation atm = (AtmLocation) place;
			names.add(atm.getName() != null ? atm.getName()
					: atm.sortIndex + " at " + atm.toGeoPoint().latitude + "," + atm.toGeoPoint().longitude);
		}
		return names;
	}

	private void tapPin(final AtmMapFragment map, final AtmLocation atm) {
		final View view = map.getView();
		final CameraPosition camera = map.map.getCameraPosition();
		final float density = view.getResources().getDisplayMetrics().density;
		// The point's screen position from the camera's centre, zoom, density and view size.
		final float[] point = WebMercator.toScreen(atm.toGeoPoint().latitude, atm.toGeoPoint().longitude, camera.target.latitude,
				camera.target.longitude, camera.zoom, density, view.getWidth(), view.getHeight());
		// The pin stands on its point: touch it a little above.
		touch(view, point[0], point[1] - 10 * density);
	}

	private void touch(final View view, final float x, final float y) {
		final long now = SystemClock.uptimeMillis();
		// Down and up at the same time and point make a tap; settle lets it act.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	private void assertStarted(final String action, final String data) {
		final Intent intent = shadowOf(app.activity.get()).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	/** Taps the last shown view with the text (or the clickable view around it). */
	private void tap(final String text) {
		tap(app.root(), text);
	}

	private void tap(final View root, final String text) {
		final List<View> found = new ArrayList<>();
		collect(root, found, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
		if (found.isEmpty()) throw new AssertionError("no \"" + text + "\" among " + app.texts());
		// The last in tree order is drawn on top, so it is the view of the newest screen.
		click(found.get(found.size() - 1));
	}

	private void tapDescription(final String description) {
		final List<View> found = new ArrayList<>();
		// A view without a description gives "null" here and matches nothing.
		collect(app.root(), found, v -> description.contentEquals(String.valueOf(v.getContentDescription())));
		if (found.isEmpty()) throw new AssertionError("no \"" + description + "\"");
		click(found.get(found.size() - 1));
	}

	private void click(View view) {
		// Climbs to the nearest clickable ancestor; with none, the root gets the click.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	private void type(final String text) {
		// Types into the last EditText shown.
		find(app.root(), EditText.class).setText(text);
		settle();
	}

	@SuppressWarnings("unchecked")
	private static <V extends View> V find(final View root, final Class<V> type) {
		final List<View> found = new ArrayList<>();
		collect(root, found, type::isInstance);
		if (found.isEmpty()) throw new AssertionError("no " + type.getSimpleName() + " shown");
		return (V) found.get(found.size() - 1);
	}

	private static void collect(final View view, final List<View> found, final java.util.function.Predicate<View> match) {
		// A view not VISIBLE is skipped with all its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (match.test(view)) found.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found, match);
			}
		}
	}

	/** Lets the app work: the main looper and the requests under way. */
	private void settle() {
		// Five rounds of idling with 10 ms sleeps, about 50 ms, for work that posts more work or
		// returns from other threads.
		for (int i = 0; i < 5; i++) {
			ShadowLooper.idleMainLooper();
			sleep();
		}
	}

	private void waitFor(final BooleanSupplier condition, final String what) {
		// Ten seconds at most, checked each 10 ms round; the failure lists the texts shown.
		final long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("not reached: " + what + " " + app.texts());
			ShadowLooper.idleMainLooper();
			sleep();
		}
		// A last idle runs what the final change posted.
		ShadowLooper.idleMainLooper();
	}

	private static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			// An interrupt fails the test.
			throw new AssertionError(e);
		}
	}
}
