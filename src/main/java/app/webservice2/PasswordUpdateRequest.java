/*
 * Signed PUT request to /client/password/update carrying the old and new passwords, answered with
 * a PasswordUpdateResponse. The UUID goes to IdentifiedModel. The gateway version comes from
 * DefaultVersion, and GatewayEndpoints builds the URL.
 */
package app.webservice2;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class PasswordUpdateRequest extends IdentifiedModel
    implements
    VersionedGatewayEndpoint<PasswordUpdateResponse>,
    PkuSigned {

  /**
   * Sent as encryptedOldPassword. The class stores the string as given and does no encryption
   * itself.
   */
  @SerializedName("encryptedOldPassword")
  private String oldPass;


  public String getNewPass() {
    return newPass;
  }

  public String getOldPass() {
    return oldPass;
  }

  /**
   * Sent as encryptedNewPassword and, like oldPass, stored exactly as passed to the constructor.
   */
  @SerializedName("encryptedNewPassword")
  private String newPass;

  public PasswordUpdateRequest(String uuid, String oldPass, String newPass) {
    super(uuid);
    this.oldPass = oldPass;
    this.newPass = newPass;
  }

  @Override
  public String getEndUrl() {
    return "/client/password/update";
  }

  @Override
  public int getGwVersion() {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.PUT;
  }

  @Override
  public Class<PasswordUpdateResponse> getResponseClass() {
    return PasswordUpdateResponse.class;
  }

  @Override
  public String getUrl() {
    return GatewayEndpoints.buildGatewayUrl(this);
  }

}
