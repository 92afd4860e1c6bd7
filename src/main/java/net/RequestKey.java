/*
 * Value key built from a settings object, an enabled flag and three key sets, compared field by
 * field. equals and hashCode use the same five fields, so equal keys hash alike in hash maps and
 * sets.
 */
package net;

public final class RequestKey {

    public final com.google.protobuf.u_2 settings;
    public final boolean enabled;
    public final collection.KeySet first;
    public final collection.KeySet second;
    public final collection.KeySet third;

    public RequestKey(com.google.protobuf.u_2 settings, boolean enabled, collection.KeySet first, collection.KeySet second, collection.KeySet third) {
        this.settings = settings;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestKey that = (RequestKey) o;

        if (enabled != that.enabled) return false;
        // Every field must be non-null, since equals and hashCode call methods on them directly.
        if (!settings.equals(that.settings)) return false;
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        return third.equals(that.third);
    }

    @Override
    public final int hashCode() {
        int result = settings.hashCode();
        // Folds with multiplier 31. For example, a settings hash of 5 with enabled true gives
        // 5*31+1 = 156 before the key sets are added.
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + third.hashCode();
        return result;
    }
}
