/*
 * Stand-in for Realm's RealmResults (the object database library is not served here): the objects
 * a query found, in the order they were stored. It is a snapshot taken when the query ran, so
 * deleting one of them from the store while looping over it leaves the list as it was.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> found) {
        super(found);
    }
}
