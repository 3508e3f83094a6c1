/*
 * Stand-in for Realm's RealmQuery (the object database library is not served here): selects the
 * stored objects of one class. Each equalTo keeps the objects whose field of that name (declared
 * in the model class or a superclass) holds the given value.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.stored(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    /**
     * The first matching object in stored order, or null when none matches.
     */
    public E findFirst() {
        for (E object : realm.stored(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    private RealmQuery<E> addCondition(String fieldName, String value) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                fields.add(field);
                values.add(value);
                return this;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field '" + fieldName + "' in " + clazz.getSimpleName());
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual;
            try {
                actual = fields.get(i).get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String wanted = values.get(i);
            if (actual == null ? wanted != null : !actual.equals(wanted)) {
                return false;
            }
        }
        return true;
    }
}
