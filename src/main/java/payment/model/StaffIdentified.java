/*
 * Staff number held as a string and keyed "staffNumber".
 */
package payment.model;

import java.io.Serializable;

public interface StaffIdentified extends Serializable {

    String STAFF_NUMBER = "staffNumber";

    String getStaffNumber();
}
