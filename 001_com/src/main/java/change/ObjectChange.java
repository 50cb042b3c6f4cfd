/*
 * Pairs a Realm model object with the ObjectChangeSet for its change, as an immutable value whose
 * equality covers both fields.
 */
package change;

import io.realm.ObjectChangeSet;
import io.realm.RealmModel;

public class ObjectChange<E extends RealmModel> {

    private final E object;
    private final ObjectChangeSet changeset;

    public ObjectChange(E object, ObjectChangeSet changeset) {
        this.object = object;
        this.changeset = changeset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals an ObjectChange.
        if (o == null || ObjectChange.class != o.getClass()) return false;

        ObjectChange<?> that = (ObjectChange<?>) o;

        // The object must be non-null because equals and hashCode call it directly. A null
        // changeset equals only another null changeset and hashes as 0.
        return object.equals(that.object) && (changeset != null ? changeset.equals(that.changeset) : that.changeset == null);
    }

    @Override
    public int hashCode() {
        int result = object.hashCode();
        result = 31 * result + (changeset != null ? changeset.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObjectChange{" +
                "object=" + object +
                ", changeset=" + changeset +
                '}';
    }
}
