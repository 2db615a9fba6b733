package com.syvavia.crypto.kms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The key-encryption key, kept wrapped with the master key. Keyed by its creation time.
 */
public class KEK extends RealmObject {
    @PrimaryKey
    private long created;
    private String encryptedKey;

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }
}
