package app.model;

/**
 * Contact kinds, each tied to a data key; both constants carry the same key value.
 */
public enum ContactType {
    PHONE("data1"),
    EMAIL("data1");

    private String contactDataType;

    ContactType(String contactDataType) {
        this.contactDataType = contactDataType;
    }

    public String getContactDataType() {
        return contactDataType;
    }
}
