/*
 * Runs the app's session. It loads client settings through a DataStore, migrates older activation
 * data, and holds the text resource, both request services and the analytics trackers.
 * initializeFields builds this state first and puts an ActionDispatcher on the activation state,
 * so each logged-in state restarts the inactivity timer and resets the fingerprint-removal PIN
 * count. isRetryable sends each ServiceErrorException to handleServerError, which may deactivate
 * the account, end the session, open the store page or post a task to the main thread. destroy
 * removes the listeners and the cookies.
 */
package app.config;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseTracker;
import app.analytics.HuaweiTracker;
import app.analytics.RevenueTracker;
import app.controller.BaseController;
import app.model.ClientSettings;
import app.model.Country;
import app.model.GatewayConfig;
import app.model.LegacySettings;
import app.model.SerializableText;
import app.observable.BooleanValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.resources2.LocalizationManager;
import app.service.BankingRequests;
import app.service.PinVault;
import app.service.SessionRequests;
import app.context.ActivationState;
import app.util.AnnotationUtils;
import app.webservice.BaseHttpService;
import app.webservice.DefaultHttpService;
import app.webservice.ServiceErrorException;

import activation.SecureSessionBase;

import androidx.activity.b_2;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.internal.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.evnorix.nedbank.roa.controllers.ControllerHost;
import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;
import com.evnorix.nedbank.roa.ws.model.error.ErrorResponse;
import com.evnorix.nedbank.roa.ws.model.error.PostAction;
import com.evnorix.nedbanklib.util.FingerprintAvailability;

import app.util.Logger;
import app.util.MainThread;

import io.card.payment.CreditCard;

import java.io.File;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import persistence.DataStore;

import secrets.SecureStore;

public final class SessionController extends BaseController<LocalizationManager, ClientSettings>
{
	private static final long serialVersionUID = 240910124L;

	public static final Logger LOG = Logger.forClass(SessionController.class);

	/**
	 * Transient like the other instance fields here, so Java serialization skips it.
	 * initializeFields creates it before any other field and attaches stateListener to it last.
	 */
	public transient ObservableValue<ActivationState> stateObservable;

	public transient ActionDispatcher stateListener;

	/**
	 * Client settings held by a DataStore. Code here reads and changes its state value in place.
	 */
	public transient DataStore<ClientSettings> profileStore;

	public transient PersistentValue<GatewayConfig> eventSubject;

	public transient ObservableValue<CreditCard> cardObservable;

	public transient ObservableValue<SerializableText> actionObservable;

	/**
	 * Set while isRetryable is handling an error, so a failure raised during that handling is not
	 * handled again and returns false.
	 */
	public transient boolean handlingError;

	/**
	 * Mirrors the validated value in the settings; setValidated2 changes both, and
	 * createEnabledFlag hands out this instance.
	 */
	public transient BooleanValue validatedFlag;

	/**
	 * Holds the login and activation state. onSessionTimeout logs it out, and clearAccount also
	 * drops its activation data and keys.
	 */
	public transient PinVault sessionState;

	/**
	 * Its service is cast to BaseHttpService to reach the cookie manager that timeout,
	 * clearAccount and destroy empty; secondaryCookieStore is handled the same way through
	 * DefaultHttpService.
	 */
	public transient BankingRequests primaryCookieStore;

	public transient SessionRequests secondaryCookieStore;

	/**
	 * Left null until first use; the synchronized getters below create it then, so each controller
	 * keeps one tracker of each kind.
	 */
	public transient FirebaseTracker firebaseTracker;

	public transient HuaweiTracker huaweiTracker;

	public transient RevenueTracker appsFlyerTracker;

	/** The same as {@link #resource}: the session's texts, formats and resources. */
	public transient LocalizationManager localization;

	/** The same as {@link #resource}, under the names the activation screens use. */
	public transient LocalizationManager texts, textProvider;

	/** The same as {@link #resource}. */
	public transient LocalizationManager resources;

	protected SessionController()
	{
		super(null);
	}

	public SessionController(Context context)
	{
		super(context);
	}

	@Override
	public final String getDeviceId()
	{
		return deriveDeviceId(context);
	}

	/**
	 * Builds a device id from a stored UUID and the Android ID. The UUID is read from the secure
	 * store when one is found. Otherwise it comes from the ZenDroid shared preferences, is copied
	 * into the secure store, and the old preference file is deleted. If no UUID exists, a random
	 * one is created and saved. The prefix, the UUID and ANDROID_ID are joined, hashed as UTF-8
	 * bytes and turned to hex. The first 32 characters are the id, which stays the same while the
	 * UUID and the Android ID do.
	 */
	public static String deriveDeviceId(Context context)
	{
		final StringBuilder chunk1$ = (new StringBuilder("com.evnorix.zendroid"));
		SecureStore legacyStore;
		String uuid;
		legacyStore = AnnotationUtils.findSecureStore(context);
		if (legacyStore != null)
		{
			uuid = legacyStore.get("UUID");
		}
		else
		{
			uuid = context.getSharedPreferences("ZenDroid", Context.MODE_PRIVATE).getString("UUID", null);

			AnnotationUtils.getSecureStore(context).put("UUID", uuid);

			File configFile = new File(context.getFilesDir().getParentFile(), "shared_prefs/ZenDroid.xml");
			if (configFile.exists())
			{
				try
				{
					configFile.delete();
				}
				catch (Exception e)
				{
					LOG.getClass();
				}
			}
		}

		// First run with no UUID in either store; saving the new one makes later calls return the
		// same id.
		if (uuid == null)
		{
			uuid = UUID.randomUUID().toString();
			AnnotationUtils.getSecureStore(context).put("UUID", uuid);
		}

		final String value$ = uuid;
		final StringBuilder $builder0 = (chunk1$.append(value$));
		// ANDROID_ID can be null, and StringBuilder.append then adds the text "null".
		String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		$builder0.append(seed);

		byte[] bytes$ = $builder0.toString().getBytes(StandardCharsets.UTF_8);
		byte[] end$ = AnnotationUtils.hash(bytes$);
		final String origin$ = AnnotationUtils.toHex(end$);

		// substring throws StringIndexOutOfBoundsException if the hex text is shorter than 32
		// characters.
		final String substring$ = origin$.substring(0, 32);
		return substring$;
	}

	/**
	 * Returns true only when handleServerError has dealt with a ServiceErrorException. Other
	 * exceptions, and any call made while an error is already being handled, return false.
	 */
	@Override
	public final boolean isRetryable(final Exception e)
	{
		if (!handlingError)
		{
			handlingError = true;
			try
			{
				if (e instanceof ServiceErrorException)
				{
					ServiceErrorException serviceError = (ServiceErrorException) e;
					return handleServerError(serviceError);
				}
			}
			finally
			{
				// Cleared in finally, so the guard resets even if the handler throws.
				handlingError = false;
			}
		}
		return false;
	}

	@Override
	public final BooleanValue createEnabledFlag()
	{
		return validatedFlag;
	}

	/**
	 * Ends the login but keeps the activation: the vault logs out, both services' cookies are
	 * dropped and an analytics event is sent. Unlike clearAccount, it leaves the keys and the
	 * settings in place.
	 */
	@Override
	public final void onSessionTimeout()
	{
		sessionState.logOut();

		CookieManager cookieManager$ = ((BaseHttpService) primaryCookieStore.service).cookieManager;
		if (cookieManager$ != null)
		{
			cookieManager$.getCookieStore().removeAll();
		}

		CookieManager cookieManager0$ = ((DefaultHttpService) secondaryCookieStore.service).cookieManager;
		if (cookieManager0$ != null)
		{
			cookieManager0$.getCookieStore().removeAll();
		}

		getAnalyticsTracker().sendEvent(null, androidx.fragment.app.m.d(2), androidx.fragment.app.m.b(2), null);
	}

	/**
	 * Removes the activation from this device. The validated flag is cleared and kept, the vault
	 * loses its activation data, session and keys, and both services' cookies are dropped. The
	 * settings are then replaced by fresh ones that keep only the gateway and the
	 * already-requested permissions.
	 */
	public final void clearAccount()
	{
		setValidated2(false);

		sessionState.saveActivationData(null);
		sessionState.logOut();
		sessionState.clearKeys();

		CookieManager cookieManager$ = ((BaseHttpService) primaryCookieStore.service).cookieManager;
		if (cookieManager$ != null)
		{
			cookieManager$.getCookieStore().removeAll();
		}

		CookieManager cookieManager0$ = ((DefaultHttpService) secondaryCookieStore.service).cookieManager;
		if (cookieManager0$ != null)
		{
			cookieManager0$.getCookieStore().removeAll();
		}

		// The current settings must be non-null here; both carried values are copied from them
		// before the new object replaces them.
		ClientSettings settings = profileStore.state.getValue();
		ClientSettings clearedSettings = new ClientSettings();

		clearedSettings.setGateway(settings.getGateway());
		clearedSettings.setAlreadyRequestedPermissions(settings.getAlreadyRequestedPermissions());

		profileStore.state.setValue(clearedSettings);
		refresh();
	}

	/**
	 * Checks the cases in a fixed order and returns true at the first one it handles. DEACTIVATE
	 * clears the account, LOGOUT ends the session, a 500 with no error entries or any 404 posts a
	 * b_2 task, error.maintenance posts a c_2 task and error.feature_disabled posts DelayedTask
	 * kind 0. For example, a 500 whose error list holds one entry passes the status check and goes
	 * on to the code checks. The result is false when no case applies.
	 */
	public final boolean handleServerError(final ServiceErrorException err)
	{
		if (err.hasErrorType(PostAction.DEACTIVATE))
		{
			logError(err);
			clearAccount();
			return true;
		}

		if (err.hasErrorType(PostAction.LOGOUT))
		{
			logError(err);
			onSessionTimeout();
			return true;
		}

		// APP_UPGRADE opens the store listing but does not return, so the checks below still
		// decide the result.
		if (err.hasErrorType(PostAction.APP_UPGRADE))
		{
			logError(err);
			try
			{
				// The market: URI needs a store app; without one, ActivityNotFoundException leads
				// to the web listing. FLAG_ACTIVITY_NEW_TASK is added because the context is a
				// plain Context, not necessarily an Activity.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mobileapp")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			catch (ActivityNotFoundException origin$)
			{
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mobileapp")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}

		if (err.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			ErrorResponse errorResponse = err.errorModel;
			if (errorResponse == null || errorResponse.getErrorList() == null || errorResponse.getErrorList().isEmpty())
			{
				MainThread.post(new b_2(9, this), false);
				return true;
			}
		}

		if (err.statusCode == HttpURLConnection.HTTP_NOT_FOUND)
		{
			MainThread.post(new b_2(9, this), false);
			return true;
		}

		if (err.hasErrorCode("error.maintenance"))
		{
			MainThread.post(new c_2(9, this), false);
			return true;
		}

		if (err.hasErrorCode("error.feature_disabled"))
		{
			MainThread.post(new DelayedTask(this, 0), false);
			return true;
		}

		return false;
	}

	/**
	 * Changes the language only when the country's code maps to one that differs from the stored
	 * language. A null language from languageForCode, or the language already in use, changes
	 * nothing, not even the stored country. Otherwise the settings are updated and refreshed, and
	 * the resource reloads in the new language. DelayedTask kind 1 then bumps
	 * languageChangeCounter on the main thread so that its observers learn of the change.
	 */
	public final void updateCountryLanguage(final com.evnorix.nedbank.roa.ws.model.Country country)
	{
		final Country newLanguage = Country.languageForCode(country.getCode());

		ClientSettings state$ = profileStore.state.getValue();
		Country oldLanguage = state$.getLanguage();
		if (newLanguage != null && !newLanguage.equals(oldLanguage))
		{
			state$.setCountry(country);
			state$.setLanguage(newLanguage);
			refresh();
			resource.setLanguage(newLanguage);
			resource.reload();

			MainThread.post(new DelayedTask(this, 1), false);
		}
	}

	/**
	 * Builds the text resource in the stored language, or in Country.LESOTHO when none is stored.
	 * It reads profileStore, so the store must be created first.
	 */
	@Override
	public final LocalizationManager createResource()
	{
		{
			Country language = profileStore.state.getValue().getLanguage();
			return new LocalizationManager(this, language != null ? language : Country.LESOTHO);
		}
	}

	/**
	 * Order matters here. profileStore is created before super.initializeFields(), and the
	 * resource aliases are copied after it. The state listener is attached last, once every field
	 * it touches exists.
	 */
	@Override
	public final void initializeFields()
	{
		stateObservable = new ObservableValue<>();

		{
			profileStore = DataStore.create(ClientSettings.class, context, getJson());

			ClientSettings settings = profileStore.state.getValue();
			SecureSessionBase.ActivationRecord activationData = settings.getActivationData();
			// An activation record with no private key A is replaced. It is rebuilt from the
			// LegacySettings store when that store has a private key, and otherwise it is set to
			// null.
			if (activationData != null && activationData.getPrivateKeyA() == null)
			{
				DataStore<LegacySettings> legacyStore = DataStore.create(LegacySettings.class, context, getJson());
				ObservableValue<LegacySettings> legacyState = legacyStore.state;

				LegacySettings legacySettings = legacyState.getValue();
				if (legacySettings != null && legacySettings.getActivationData() != null && legacySettings.getActivationData().getPrivateKey() != null)
				{
					settings.setActivationData(new SecureSessionBase.ActivationRecord(legacySettings.getActivationData().getActivationId(), legacySettings.getActivationData().getPrivateKey(), legacySettings.getActivationData().getPublicKey(), legacySettings.getActivationData().getServerKey(), legacySettings.getActivationData().getCreatedAt()));
				}
				else
				{
					settings.setActivationData(null);
				}

				// The legacy store's listener is removed after this single read, and refresh()
				// follows the changed settings.
				legacyState.removeListener(legacyStore.each);
				refresh();
			}
		}

		super.initializeFields();
		localization = resource;
		texts = resource;
		textProvider = resource;
		resources = resource;

		sessionState = new PinVault(this);
		primaryCookieStore = new BankingRequests(this);
		secondaryCookieStore = new SessionRequests(this);
		validatedFlag = new BooleanValue();
		// Starts from the stored validated value, so the flag and the settings agree.
		validatedFlag.setValue(profileStore.state.getValue().getValidated());

		final BooleanValue valueForSessionTimeout = new BooleanValue(false);
		eventSubject = new PersistentValue<>();
		cardObservable = new ObservableValue<>();
		actionObservable = new ObservableValue<>();

		stateListener = new ActionDispatcher(0, this);
		stateObservable.addListener(stateListener);
	}

	@Override
	public final ControllerHost createHandler()
	{
		return new ControllerHost(this);
	}

	/**
	 * The handler starts after the base start. When fingerprint is not available, the stored
	 * fingerprint option is turned off and its PIN count is set to 0.
	 */
	@Override
	public final void start2()
	{
		super.start2();

		if (getHandler() != null)
		{
			getHandler().start();
		}

		if (!FingerprintAvailability.isFingerprintAvailable(this))
		{
			final ClientSettings state = profileStore.state.getValue();
			state.setFingerprintEnabled(false);
			state.setRemoveFingerprintPinCount(0);
		}
	}

	/**
	 * Stops the handler before the base stop, the reverse of the order in start2.
	 */
	@Override
	public final void stop2()
	{
		if (getHandler() != null)
		{
			getHandler().stop();
		}

		super.stop2();
	}

	/**
	 * Removes stateListener and the settings store's listener and drops both services' cookies,
	 * all before the base destroy.
	 */
	@Override
	public final void destroy()
	{
		stateObservable.removeListener(stateListener);

		CookieManager cookieManager$ = ((BaseHttpService) primaryCookieStore.service).cookieManager;
		if (cookieManager$ != null)
		{
			cookieManager$.getCookieStore().removeAll();
		}

		CookieManager cookieManager0$ = ((DefaultHttpService) secondaryCookieStore.service).cookieManager;
		if (cookieManager0$ != null)
		{
			cookieManager0$.getCookieStore().removeAll();
		}

		{
			DataStore<ClientSettings> store = profileStore;
			store.state.removeListener(store.each);
		}

		super.destroy();
	}

	@Override
	public final ObservableValue<ActivationState> getModeState()
	{
		return stateObservable;
	}

	@Override
	public final ObservableValue<ClientSettings> getPersistState()
	{
		return profileStore.state;
	}

	/**
	 * True where amounts stand on the light side panel of a tablet rather than on the dashboard's
	 * green, so that their texts are dark.
	 */
	public final boolean isLightTheme()
	{
		return isTablet();
	}

	/** True where the screen shows a list beside the detail of its selected item: on tablets. */
	public final boolean isSplitView()
	{
		return isTablet();
	}

	/** Counts as activity of the user: the session's inactivity timeout starts again. */
	public final void refreshSession()
	{
		scheduleInactivity(getInactivityTimeout());
	}

	/**
	 * Keeps validatedFlag and the stored settings in step, then calls refresh(). The Boolean is
	 * passed to both unchanged, null included.
	 */
	public final void setValidated2(final Boolean validated)
	{
		validatedFlag.setValue(validated);
		profileStore.state.getValue().setValidated(validated);
		refresh();
	}

	/**
	 * The profile held in the settings; getUserProfile, getClientInfo and getUserDetails all
	 * return this.
	 */
	public final UserProfile getClientInfo2()
	{
		return profileStore.state.getValue().getClientInfo();
	}

	/** The same as {@link #getClientInfo2()}: the logged-in client's profile. */
	public final UserProfile getUserProfile()
	{
		return getClientInfo2();
	}

	/** The locale of the session's language, for dates and amounts. */
	public final java.util.Locale getLocale()
	{
		return resource.settings.getLocale();
	}

	/** The same as {@link #getClientInfo2}: the profile of the user. */
	public final UserProfile getClientInfo()
	{
		return getClientInfo2();
	}

	public final synchronized FirebaseTracker getFirebaseTracker()
	{
		if (firebaseTracker == null)
		{
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
			FirebaseTracker firebaseTracker0 = new FirebaseTracker(firebaseAnalytics, this);
			this.firebaseTracker = firebaseTracker0;
		}
		return firebaseTracker;
	}

	public final synchronized HuaweiTracker getHuaweiTracker()
	{
		if (huaweiTracker == null)
		{
			HiAnalyticsInstance hiAnalyticsInstance = HiAnalytics.getInstance(context);
			HuaweiTracker huaweiTracker0 = new HuaweiTracker(hiAnalyticsInstance, this);
			this.huaweiTracker = huaweiTracker0;
		}
		return huaweiTracker;
	}

	public final synchronized RevenueTracker getAppsFlyerTracker()
	{
		if (appsFlyerTracker == null)
		{
			AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
			RevenueTracker tracker = new RevenueTracker(appsFlyerLib, this);
			this.appsFlyerTracker = tracker;
		}
		return appsFlyerTracker;
	}

	/** The same as {@link #getAnalyticsTracker()}. */
	public final AnalyticsTracker analytics()
	{
		return getAnalyticsTracker();
	}

	/** The same as {@link #getAnalyticsTracker()}. */
	public final AnalyticsTracker getAnalytics()
	{
		return getAnalyticsTracker();
	}

	/** Stores the settings, as {@link #refresh()} does. */
	public final void saveProfile()
	{
		refresh();
	}

	/** The same as {@link #getAppsFlyerTracker()}: the events of the app's flows. */
	public final RevenueTracker getEventTracker()
	{
		return getAppsFlyerTracker();
	}

	/** The same as {@link #getClientInfo2}: the user's details (email, phone). */
	public final UserProfile getUserDetails()
	{
		return getClientInfo2();
	}

	/**
	 * The same lazily created tracker that getAppsFlyerTracker returns.
	 */
	public final RevenueTracker getTransactionAnalytics() {
		return getAppsFlyerTracker();
	}

	/**
	 * Uses the HiAnalytics tracker on Huawei devices and the Firebase one elsewhere; only the
	 * chosen tracker is created.
	 */
	public final synchronized AnalyticsTracker getAnalyticsTracker()
	{
		if (AnnotationUtils.isHuaweiDevice(context))
		{
			return getHuaweiTracker();
		}
		else
		{
			return getFirebaseTracker();
		}
	}

	/**
	 * In milliseconds: 120000, which is two minutes, when session timeout is enabled, and -1
	 * otherwise. refreshSession and the state listener pass this value to scheduleInactivity.
	 */
	@Override
	public final long getInactivityTimeout()
	{
		if (isSessionTimeoutEnabled())
		{
			return 120000L;
		}
		return -1L;
	}
}
