/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * a query over the stored objects of one class. Filters, sort, distinct and limit apply in the
 * order they are called; fields are read by name.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class RealmQuery<E> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
            if (!Objects.equals(read(it.next(), fieldName), value)) {
                it.remove();
            }
        }
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
            Object field = read(it.next(), fieldName);
            boolean same = field instanceof Number && value != null ? ((Number) field).longValue() == value : field == value;
            if (!same) {
                it.remove();
            }
        }
        return this;
    }

    public RealmQuery<E> sort(final String fieldName, final Sort sortOrder) {
        Collections.sort(rows, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Comparable x = (Comparable) read(a, fieldName);
                Comparable y = (Comparable) read(b, fieldName);
                int result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
        return this;
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        Set<Object> seen = new HashSet<>();
        for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
            if (!seen.add(read(it.next(), fieldName))) {
                it.remove();
            }
        }
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        while (rows.size() > limit) {
            rows.remove(rows.size() - 1);
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new ArrayList<>(rows));
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Object read(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // Any declared field is found, static and transient ones included, while Realm
                // rejects fields that are not stored.
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' does not exist in class " + object.getClass().getSimpleName());
    }
}
