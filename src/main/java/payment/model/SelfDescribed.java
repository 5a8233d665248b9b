/*
 * Adds a descriptionMe text to the Description marker, keyed "descriptionMe".
 */
package payment.model;

public interface SelfDescribed extends Description {

    String DESCRIPTION_ME = "descriptionMe";

    String getDescriptionMe();
}
