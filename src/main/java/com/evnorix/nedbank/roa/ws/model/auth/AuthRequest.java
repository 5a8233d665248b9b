/*
 * Builds the key-value request bodies for each authentication step. Each static factory creates an
 * AuthRequest, sets "action" to an AuthAction name, and adds that step's fields. The init request
 * also embeds the device description as a JSON string. That string comes from DeviceInfo, which
 * collects build fields, an IPv4 address, the root check, the device id and, when location
 * permission is granted, a last known location.
 */
package com.evnorix.nedbank.roa.ws.model.auth;

import activation2.AuthenticationData;

import app.config.SessionController;
import app.util.AnnotationUtils;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.Country;

import json.exclusion.JsonConfigBase;

import com.evnorix.nedbanklib.util.CpuInfo;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Requests only come from the static factories; each step's fields are added with putValue.
 */
public final class AuthRequest
extends AuthenticationData
{
    /**
     * Sends both the old and the new password under the CHANGEPSW action.
     */
    static public AuthRequest changePasswordRequest(String oldPassword, String newPassword)
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action", AuthAction.CHANGEPSW.name());
        request.putValue("oldPassword", oldPassword);
        request.putValue("newPassword", newPassword);
        return request;
    }

    /**
     * Device description serialized with Gson into the "deviceInfo" field, under the names given
     * by SerializedName.
     */
    static public final class DeviceInfo
    {
        @SerializedName("applicationName")
        String applicationName;
        @SerializedName("authMethod")
        String authMethod;
        @SerializedName("cpu")
        String cpu;
        /**
         * This Build.ID default is always replaced by config.getDeviceId() in the constructor.
         * withDeviceId can replace it again.
         */
        @SerializedName("deviceId")
        String deviceId = Build.ID;
        @SerializedName("deviceMake")
        String deviceMake = Build.MANUFACTURER;
        @SerializedName("deviceModel")
        String deviceModel = Build.MODEL;
        @SerializedName("gps")
        GpsLocation location;
        @SerializedName("ipAddress")
        String ipAddress;
        @SerializedName("os")
        String os = "ANDROID";
        @SerializedName("osVersion")
        String osVersion = Build.VERSION.RELEASE;
        @SerializedName("rootedDevice")
        String rootedDevice;
        /**
         * A Long here, while initRequest sends the same number as a string.
         */
        @SerializedName("versionNumber")
        Long versionNumber;

        /**
         * Fills in everything except authMethod and location, which the with-methods set
         * afterwards.
         */
        public DeviceInfo(SessionController config)
        {
            // set up IP address: the first non-loopback IPv4 address, empty if there is none
            String currentAddr = "";
            try
            {
                // The labelled break stops both loops at the first match, so interface order
                // decides which address is used.
                search:
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
                    for (InetAddress address : Collections.list(networkInterface.getInetAddresses()))
                        if (!address.isLoopbackAddress())
                        {
                            String hostAddress = address.getHostAddress();
                            // A colon marks an IPv6 address, so those are skipped.
                            if (hostAddress.indexOf(':') < 0)
                            {
                                currentAddr = hostAddress;
                                break search;
                            }
                        }
            }
            catch (Exception e)
            {
                // no address available, an empty one is sent
            }
            // Stays empty when there is no usable address or when the enumeration throws.
            this.ipAddress = currentAddr;

            // set up application name
            this.applicationName = "Money";

            // set up version number
            this.versionNumber = 240910124L;

            // set up CPU model
            this.cpu = CpuInfo.getCpuModel();

            // set device ID
            this.deviceId = config.getDeviceId();

            // check rooted
            this.rootedDevice = String.valueOf(AnnotationUtils.isRooted(config.context));
        }

        /**
         * Returns this so calls can be chained.
         */
        public DeviceInfo withAuthMethod(String method)
        {
            this.authMethod = method;
            return this;
        }

        public DeviceInfo withDeviceId(String deviceId)
        {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * A null location leaves the location field unset.
         */
        public DeviceInfo withLocation(android.location.Location location)
        {
            // set location data
            if (location != null)
            {
                this.location         = new GpsLocation();
                this.location.accuracy  = location.getAccuracy ();
                this.location.latitude  = location.getLatitude ();
                this.location.longitude = location.getLongitude();
            }

            return this;
        }

        /**
         * Location fields nested under "gps".
         */
        public final class GpsLocation
        {
            @SerializedName("accuracy")
            float accuracy;

            @SerializedName("latitude")
            double latitude;

            @SerializedName("longitude")
            double longitude;
        }
    }

    /**
     * Sends the device fields at the top level and again, as the embedded JSON, under
     * "deviceInfo". That embedded JSON is built with a null auth method.
     */
    static public AuthRequest initRequest(SessionController config)
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action"         , AuthAction.INIT.name());
        request.putValue("applicationName", "Money");
        request.putValue("deviceMake"     , Build.MANUFACTURER);
        request.putValue("deviceModel"    , Build.MODEL);
        request.putValue("os"             , "ANDROID");
        request.putValue("osVersion"      , Build.VERSION.RELEASE);
        request.putValue("versionNumber"  , String.valueOf(240910124));
        request.putValue("rootedDevice"   , String.valueOf(AnnotationUtils.isRooted(config.context)));
        request.putValue("appVersion", "2.26");
        request.putValue("deviceInfo"     , AuthRequest.toDeviceInfoJson(config, null));
        return request;
    }

    /**
     * Builds a DeviceInfo, adds a last known location when either fine or coarse location
     * permission is granted, and serializes it with the session's Gson.
     */
    static public String toDeviceInfoJson(SessionController config, String authMethod)
    {
        JsonConfigBase provider = config.getJson();
        DeviceInfo deviceInfo = new DeviceInfo(config);

        Location mLastLocation = null;

        if (ContextCompat.checkSelfPermission(config.context, "android.permission.ACCESS_FINE_LOCATION" ) == PackageManager.PERMISSION_GRANTED
    || ContextCompat.checkSelfPermission(config.context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)
        {
            // Tries the GPS, then network, then passive provider, and keeps the first result that
            // is not null. It stays null when none has a fix.
            mLastLocation = config.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (mLastLocation == null)
                mLastLocation = config.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (mLastLocation == null)
                mLastLocation = config.locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
}

        deviceInfo.withLocation(mLastLocation);
        deviceInfo.withAuthMethod(authMethod);

        return provider.gson.toJson(deviceInfo);
    }

    static public AuthRequest resendOtpRequest()
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action", AuthAction.RESENDOTP.name());
        return request;
    }

    /**
     * Sends the device name together with the chosen country's code, for example "LS" for LESOTHO.
     */
    static public AuthRequest saveNameRequest(String name, Country country)
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action", AuthAction.SAVENAME.name());
        request.putValue("deviceName", name);
        request.putValue("countryCode", country.getCode());
        return request;
    }

    /**
     * Sends the given public key under "cardpinPublicKey".
     */
    static public AuthRequest sessionKeyRequest(String publicKey)
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action", AuthAction.SESSIONKEY.name());
        request.putValue("cardpinPublicKey", publicKey);
        return request;
    }

    static public AuthRequest tacRequest()
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action", AuthAction.TAC.name());
        return request;
    }

    /**
     * The card number and PIN block are sent as they are given.
     */
    static public AuthRequest verifyCardPinRequest(String cardNumber, String pinBlock)
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action", AuthAction.VERIFYCARDPIN.name());
        request.putValue("cardNumber", cardNumber);
        request.putValue("pinBlock", pinBlock);
        return request;
    }

    /**
     * Adds the identity fields to an existing request and returns that same instance, so it can
     * wrap any factory's result.
     */
    static public AuthRequest addIdentityFields(AuthRequest authRequest, String mobileNumber,
                                                String isIdNumber,
                                                String idNumber,
                                                String passportCountryCode)
    {
        authRequest.putValue("mobileNumber"       , mobileNumber);
        authRequest.putValue("isIdNumber"         , isIdNumber);
        authRequest.putValue("idPassportNumber"   , idNumber);
        authRequest.putValue("passportCountryCode", passportCountryCode);
        return authRequest;
    }

    /**
     * An override mobile number that is null or empty is left out entirely rather than sent blank.
     */
    static public AuthRequest verifyPasswordRequest(String profileNumber, String password, String overrideMobileNumber)
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action", AuthAction.VERIFYPSW.name());
        request.putValue("profileNumber", profileNumber);
        request.putValue("password", password);

        // Only sent when an override number is given
        if (!TextUtils.isEmpty(overrideMobileNumber))
            request.putValue("overrideMobileNumber", overrideMobileNumber);

        return request;
    }

    static public AuthRequest verifyOtpRequest(String otp)
    {
        AuthRequest request = new AuthRequest();
        request.putValue("action", AuthAction.VERIFYOTP.name());
        request.putValue("otp", otp);
        return request;
    }

    /**
     * Each constant's name() is the value sent as "action".
     */
    public enum AuthAction
    {
        INIT,
        VERIFYOTP,
        RESENDOTP,
        TAC,
        SAVENAME,
        VERIFYPSW,
        CHANGEPSW,
        SESSIONKEY,
        VERIFYCARDPIN;
    }
}
