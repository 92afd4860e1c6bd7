/*
 * Pairs a name with a contact id in public, mutable string fields.
 */
package com.wellatra.android.object;

public class ContactsModel {

    public String mName;
    public String mContactId;

    public ContactsModel(String name, String contactId) {
        mName = name;
        mContactId = contactId;
    }
}
