/*
 * Holds the result code the store page returned, unchanged.
 */
package com.app.styleable;

/**
 * How the upgrade screen ended (an Activity result code).
 */
public class UpgradeResult {
    public final int resultCode;

    public UpgradeResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
