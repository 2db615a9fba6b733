package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm's query (see Realm): filters the objects of one class by field value.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> matches = new ArrayList<>();
        for (E object : objects) {
            if (Objects.equals(Realm.fieldValue(object, fieldName), value)) {
                matches.add(object);
            }
        }
        // Returns a new query here, whereas Realm narrows and returns the same query.
        return new RealmQuery<>(matches);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    static Field field(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
