// Stand-in for the altania wear SDK: StorageParams, how a stored value is encrypted (0: not encrypted).
package com.altania.tddataaccessmodel.utils;

public class StorageParams {
    private int encryptType;

    public StorageParams() {
    }

    public StorageParams(int encryptType) {
        this.encryptType = encryptType;
    }

    public int getEncryptType() {
        return encryptType;
    }
}
