package io.realm;

/**
 * Stand-in for Realm's base of stored classes (see Realm).
 */
public abstract class RealmObject {
}
