/*
 * Contact type that exposes a phone number under the "phoneNumber" key.
 */
package payment.model;

public interface PhoneContact extends ContactDetails {

    String PHONE_NUMBER = "phoneNumber";

    String getPhoneNumber();
}
