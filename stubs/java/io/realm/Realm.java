/*
 * Stand-in for the Realm object database (io.realm; the library is not served here). It keeps the
 * app's own model objects in memory, per class in the order they were stored, for the life of the
 * process: init(Context) (called once from Application.onCreate) starts an empty store.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Objects are stored as the very instances the app hands in, and queries return those
 * instances. Writes (copyToRealm, copyToRealmOrUpdate, insertOrUpdate, deleteFromRealm) must run
 * inside a write transaction, else they throw IllegalStateException. A transaction holds the one
 * store lock until it is committed, so the writes of other threads and every read wait for it;
 * when executeTransaction's block throws, the store's contents go back to where they were when
 * the transaction began.
 *
 * <p>Update rule: none of the app's models names a primary key, so an object is "the same" as a
 * stored one only when it is that stored instance. copyToRealmOrUpdate and insertOrUpdate leave an
 * already stored instance where it is (its setters have changed it in place) and add any other
 * object; copyToRealm does the same.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    // The store of this process and its lock; init replaces both, and each instance keeps the ones
    // that were current when it was made.
    private static volatile Map<Class<?>, List<RealmObject>> currentStore;
    private static volatile ReentrantLock currentLock;

    private final Map<Class<?>, List<RealmObject>> store = currentStore;
    private final ReentrantLock lock = currentLock;
    private boolean inTransaction;
    private boolean closed;
    private Map<Class<?>, List<RealmObject>> beforeTransaction;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        currentLock = new ReentrantLock();
        currentStore = new HashMap<>();
    }

    public static synchronized Realm getDefaultInstance() {
        if (currentStore == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using the database");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("This Realm is already in a write transaction");
        }
        lock.lock();
        inTransaction = true;
        beforeTransaction = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : store.entrySet()) {
            beforeTransaction.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        endTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.clear();
            store.putAll(beforeTransaction);
            endTransaction();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return add(object);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return add(object);
    }

    public void insertOrUpdate(RealmObject object) {
        add(object);
    }

    public void close() {
        closed = true;
    }

    /**
     * A snapshot of the stored objects of one class, taken under the store lock.
     */
    <E extends RealmObject> List<E> stored(Class<E> clazz) {
        checkOpen();
        lock.lock();
        try {
            List<E> objects = new ArrayList<>();
            List<RealmObject> list = store.get(clazz);
            if (list != null) {
                for (RealmObject object : list) {
                    objects.add(clazz.cast(object));
                }
            }
            return objects;
        } finally {
            lock.unlock();
        }
    }

    static void delete(RealmObject object) {
        Map<Class<?>, List<RealmObject>> store = currentStore;
        // Only a thread inside its write transaction holds the lock outside a read.
        if (store == null || !currentLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing the database is only allowed inside a write transaction");
        }
        List<RealmObject> list = store.get(object.getClass());
        if (list == null || !removeInstance(list, object)) {
            throw new IllegalStateException("This object is not stored in the database");
        }
    }

    private <E extends RealmObject> E add(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be stored");
        }
        List<RealmObject> list = store.get(object.getClass());
        if (list == null) {
            list = new ArrayList<>();
            store.put(object.getClass(), list);
        }
        if (!containsInstance(list, object)) {
            list.add(object);
        }
        return object;
    }

    private static boolean containsInstance(List<RealmObject> list, RealmObject object) {
        for (RealmObject stored : list) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }

    private static boolean removeInstance(List<RealmObject> list, RealmObject object) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private void endTransaction() {
        inTransaction = false;
        beforeTransaction = null;
        lock.unlock();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing the database is only allowed inside a write transaction");
        }
    }
}
