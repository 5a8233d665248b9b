/*
 * Client settings kept as a Gson-mapped model: each field is read and written under the JSON key
 * in its @SerializedName, and plain getters and setters expose them. Two getters normalise missing
 * values, the gateway falling back to a default config and the fingerprint PIN count to zero. The
 * other getters return whatever is stored, null included.
 */
package app.model;

import activation.SecureSessionBase;

import app.base.CopyableModel;

import com.google.gson.annotations.SerializedName;

import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;

import java.util.ArrayList;
import java.util.List;

public final class ClientSettings extends CopyableModel<ClientSettings> {

    /**
     * Defaults to false on a new instance, but the setter accepts null and the getter passes it
     * through, so callers that unbox must allow for it.
     */
    @SerializedName("afterActivation")
    private Boolean afterActivation = false;

    @SerializedName("activationData")
    private SecureSessionBase.ActivationRecord activationData;

    /**
     * Stored under the JSON key geoDataVersion, not atmDataVersion; changing that key would stop
     * previously saved settings from loading this value.
     */
    @SerializedName("geoDataVersion")
    private Long atmDataVersion;

    @SerializedName("atmFilterConfig")
    private AtmFilter.FilterConfig atmFilterConfig;

    @SerializedName("appVersion")
    private String appVersion = null;

    /**
     * Starts as an empty UserProfile rather than null on a new instance.
     */
    @SerializedName("clientInfo")
    private UserProfile clientInfo = new UserProfile();

    @SerializedName("country")
    private com.evnorix.nedbank.roa.ws.model.Country country;

    /**
     * This and iv are raw arrays; the getters and setters hand out and keep the same reference, so
     * changes to a returned array change the stored settings.
     */
    @SerializedName("encryption")
    private byte[] encryption;

    @SerializedName("fingerprintEnabled")
    private Boolean fingerprintEnabled;

    @SerializedName("gateway")
    private GatewayConfig gateway;

    @SerializedName("iv")
    private byte[] iv;

    /**
     * Uses this package's Country enum, a different type from the country field above.
     */
    @SerializedName("language")
    private Country language;

    /**
     * Starts as an empty mutable list; the setter replaces the reference, so passing null makes
     * the getter return null.
     */
    @SerializedName("alreadyRequestedPermissions")
    private List<String> alreadyRequestedPermissions = new ArrayList<>();

    @SerializedName("removeFingerprintPinCount")
    private Integer removeFingerprintPinCount;

    @SerializedName("validated")
    private Boolean validated = false;

    public SecureSessionBase.ActivationRecord getActivationData() {
        return activationData;
    }

    public Boolean getAfterActivation() {
        return afterActivation;
    }

    public List<String> getAlreadyRequestedPermissions() {
        return alreadyRequestedPermissions;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Long getAtmDataVersion() {
        return atmDataVersion;
    }

    public AtmFilter.FilterConfig getAtmFilterConfig() {
        return atmFilterConfig;
    }

    public UserProfile getClientInfo() {
        return clientInfo;
    }

    public com.evnorix.nedbank.roa.ws.model.Country getCountry() {
        return country;
    }

    public byte[] getEncryption() {
        return encryption;
    }

    /**
     * No default is set, so this returns null until the flag is first stored.
     */
    public Boolean getFingerprintEnabled() {
        return fingerprintEnabled;
    }

    /**
     * The stored gateway; settings that have none use the default GatewayConfig.
     */
    public GatewayConfig getGateway() {
        // The default is built on each call and not saved, so gateway stays null and repeated
        // calls return different instances.
        return gateway != null ? gateway : new GatewayConfig();
    }

    public byte[] getIv() {
        return iv;
    }

    public Country getLanguage() {
        return language;
    }

    public Integer getRemoveFingerprintPinCount() {
        // Null is reported as 0, so this getter never returns null even while the field is unset.
        return removeFingerprintPinCount == null ? 0 : removeFingerprintPinCount;
    }

    public Boolean getValidated() {
        return validated;
    }

    public void setActivationData(SecureSessionBase.ActivationRecord activationData) {
        this.activationData = activationData;
    }

    public void setAfterActivation(Boolean afterActivation) {
        this.afterActivation = afterActivation;
    }

    public void setAlreadyRequestedPermissions(List<String> alreadyRequestedPermissions) {
        this.alreadyRequestedPermissions = alreadyRequestedPermissions;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAtmDataVersion(Long atmDataVersion) {
        this.atmDataVersion = atmDataVersion;
    }

    public void setAtmFilterConfig(AtmFilter.FilterConfig atmFilterConfig) {
        this.atmFilterConfig = atmFilterConfig;
    }

    public void setClientInfo(UserProfile clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setCountry(com.evnorix.nedbank.roa.ws.model.Country country) {
        this.country = country;
    }

    public void setEncryption(byte[] encryption) {
        this.encryption = encryption;
    }

    public void setFingerprintEnabled(Boolean fingerprintEnabled) {
        this.fingerprintEnabled = fingerprintEnabled;
    }

    public void setGateway(GatewayConfig gateway) {
        this.gateway = gateway;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setLanguage(Country language) {
        this.language = language;
    }

    public void setRemoveFingerprintPinCount(Integer removeFingerprintPinCount) {
        this.removeFingerprintPinCount = removeFingerprintPinCount;
    }

    public void setValidated(Boolean validated) {
        this.validated = validated;
    }
}
