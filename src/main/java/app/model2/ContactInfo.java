/*
 * Holds a contact's email, phone, country prefix and preferred alert channel as read from JSON,
 * and serves as both an email and a phone contact. The nested Channel enum turns each channel into
 * a text key and a logo name.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;

import app.model.LogoProvider;

import payment.model.EmailContact;
import payment.model.PhoneContact;

import java.io.Serializable;
import java.util.Locale;

public class ContactInfo
        implements EmailContact, PhoneContact, Serializable
{
    @SerializedName("email") private String email;

    public static final String FIELD_CHANNEL = "channel";
    @SerializedName(FIELD_CHANNEL) private Channel channel;

    public static final String FIELD_PHONE = "phone";
    @SerializedName(FIELD_PHONE) private String phone;

    @SerializedName("prefixCountryCode") private String prefixCountryCode;

    public Channel getChannel() { return channel; }



    public String getEmail() { return email; }

    @Override public String getPhoneNumber() {  return phone;  }

    public String getPrefixCountryCode() { return prefixCountryCode; }

    public void setChannel(Channel channel) { this.channel = channel; }

    public enum Channel implements LocalizedItem, LogoProvider
    {
        /**
         * Do not alert user
         */
        NONE,
        /**
         * Send alert via email
         */
        EMAIL,
        /**
         * Send alert via SMS
         */
        SMS;
        @Override
        public final String toLocalizedString(ActivityContext context)
        {
            return context.session.getString("alert_channel." + name().toLowerCase(Locale.ROOT));
        }

        @Override
        public final String getLogo()
        {
            // Gives names such as alert_channel_sms, with an underscore where the text key uses a
            // dot.
            return "alert_channel_" + name().toLowerCase(Locale.ROOT);
        }
    }
}
