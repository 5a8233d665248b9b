package request;

import android.net.Uri;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

/**
 * An anonymous look-up sent before a PIN login when the app has no server time yet: the gateway's
 * answer carries its Zenbank-Timestamp, which the signed login request must carry. It asks the
 * gateway's version check of this build.
 */
public final class LookupRequest implements VersionedEndpoint<ResponseEvent> {

	private final transient String screenName;

	public LookupRequest(final String screenName) {
		this.screenName = screenName;
	}

	@Override
	public String getEndUrl() {
		// The path is used as written, and the query values are encoded. This gives
		// "/anonymous/appVersion?os=ANDROID&appVersion=240910124".
		return new Uri.Builder().encodedPath("/anonymous/appVersion")
				.appendQueryParameter("os", "ANDROID")
				.appendQueryParameter("appVersion", String.valueOf(240910124))
				.build().toString();
	}

	@Override
	public int getGwVersion() {
		// The gateway version is the default one for this endpoint.
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public Class<ResponseEvent> getResponseClass() {
		return ResponseEvent.class;
	}

	@Override
	public String getUrl() {
		// The full URL is built from this endpoint's parts, including getEndUrl.
		return EndpointUrls.buildEndpointUrl(this);
	}
}
