/*
 * Reply to the alert maintenance GET, made of the inherited ContactInfo fields only.
 */
package app.webservice2;

import com.evnorix.zendroid.webservice.WsResponse;
import app.model2.ContactInfo;

public final class AlertMaintenanceResponse extends ContactInfo implements
        WsResponse {

}
