package com.syvavia.eko.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import timber.log.Timber;

public class RealmUtil {
    public interface BetterTransaction {
        void execute(Realm realm) throws Exception;
    }

    /**
     * Runs the transaction in its own realm: committed when it returns, cancelled and logged when it
     * throws. The realm is closed either way.
     */
    public static void executeTransaction(RealmConfiguration configuration, BetterTransaction transaction) {
        Realm realm = Realm.getInstance(configuration);
        try {
            realm.beginTransaction();
            transaction.execute(realm);
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            Timber.e(e, "executeTransaction");
        } finally {
            realm.close();
        }
    }
}
