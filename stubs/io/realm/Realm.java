/*
 * Instances opened for one file name share a single list, and a transaction edits a copy that
 * commit swaps in. Each getInstance call makes a new instance, whereas Realm caches one per
 * thread.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the Realm database, whose Java library needs Android native code that cannot load on the
 * JVM. Each realm, by name, keeps its objects in memory for the life of the process, in insertion order.
 * Writes happen inside a transaction: commit keeps them, cancel drops them, and copyToRealmOrUpdate
 * replaces the object with the same primary key, as Realm does.
 */
public class Realm implements Closeable {
    private static final Map<String, List<RealmObject>> REALMS = new HashMap<>();

    private final List<RealmObject> objects;
    private List<RealmObject> pending;
    private boolean closed;

    private Realm(List<RealmObject> objects) {
        this.objects = objects;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (REALMS) {
            List<RealmObject> objects = REALMS.get(configuration.getRealmFileName());
            if (objects == null) {
                objects = new ArrayList<>();
                REALMS.put(configuration.getRealmFileName(), objects);
            }
            return new Realm(objects);
        }
    }

    /**
     * Only committed objects are scanned, so a query inside a transaction misses its pending
     * writes, which Realm's queries see.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> matches = new ArrayList<>();
        synchronized (REALMS) {
            for (RealmObject object : objects) {
                if (clazz.isInstance(object)) {
                    matches.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(matches);
    }

    public void beginTransaction() {
        if (pending != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        synchronized (REALMS) {
            pending = new ArrayList<>(objects);
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (REALMS) {
            objects.clear();
            objects.addAll(pending);
        }
        pending = null;
    }

    public void cancelTransaction() {
        checkInTransaction();
        pending = null;
    }

    public boolean isInTransaction() {
        return pending != null;
    }

    /**
     * Returns its argument, unmanaged, where Realm returns a managed copy.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        for (int i = 0; i < pending.size(); i++) {
            RealmObject stored = pending.get(i);
            if (stored.getClass() == object.getClass()
                    && Objects.equals(fieldValue(stored, key.getName()), fieldValue(object, key.getName()))) {
                pending.set(i, object);
                return object;
            }
        }
        pending.add(object);
        return object;
    }

    @Override
    public void close() {
        pending = null;
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkInTransaction() {
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    static Object fieldValue(Object object, String fieldName) {
        try {
            return RealmQuery.field(object.getClass(), fieldName).get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName, e);
        }
    }
}
