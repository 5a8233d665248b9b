/*
 * Contact type that only contributes the "email" key and declares no getter.
 */
package payment.model;

public interface EmailContact extends ContactDetails {

    String EMAIL = "email";
}
