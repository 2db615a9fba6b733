/*
 * Only holds REQUEST_CODE, 3, for callers to match activity results.
 */
package com.syvavia.common.intent;

public class FileProviderIntent {
    public static final int REQUEST_CODE = 3;
}
