/*
 * Stand-in for Realm's RealmObject (the object database library is not served here): the base
 * class of the app's stored models. See Realm for how objects are stored.
 */
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this object from the store. Like every write it must run inside a write transaction
     * of the calling thread, and the object must be a stored one.
     */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
