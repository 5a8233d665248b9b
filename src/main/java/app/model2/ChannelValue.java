/*
 * Pairs an alert channel with a text value for Gson; the public name constants let other code
 * refer to the same JSON keys.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelValue
        implements Serializable
{
    public static final String FIELD_CHANNEL = "channel";
    @SerializedName(FIELD_CHANNEL) private ContactInfo.Channel channel;

    public static final String FIELD_VALUE = "value";
    @SerializedName(FIELD_VALUE) private String value;

    public ContactInfo.Channel getChannel() { return channel; }

    public String getValue() { return value; }

    public void setChannel(ContactInfo.Channel channel) { this.channel = channel; }

    public void setValue(String value) { this.value = value; }
}
