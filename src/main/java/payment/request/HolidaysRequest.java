/*
 * GET request for the holiday calendar, parsed directly into HolidayList, which is the holiday
 * collection itself. It uses the default gateway version and the shared endpoint URL builder, and
 * carries no fields beyond the uuid.
 */
package payment.request;

import static app.service.DefaultVersion.defaultVersion;
import static app.service.EndpointUrls.buildEndpointUrl;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.VersionedEndpoint;

public final class HolidaysRequest extends IdentifiedModel implements VersionedEndpoint<HolidayList>, PkuSigned {

    public HolidaysRequest(String uuid) {
        super(uuid);
    }

    @Override
    public String getEndUrl() {
        return "/client/referencedata/holidays";
    }

    @Override
    public int getGwVersion() {
        return defaultVersion(this);
    }

    @Override
    public String getUrl() {
        return buildEndpointUrl(this);
    }

    @Override
    public Class<HolidayList> getResponseClass() {
        return HolidayList.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
