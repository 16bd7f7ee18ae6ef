/*
 * Result kinds sent as their ordinal in AppBroadcast's "code" extra, so reordering them changes
 * what each code means.
 */
package com.app.library.Enum;

public enum BroadcastResponse {
    ERROR_CONNECTION,
    DATA_SUCCESS,
    EMPTY_DATA
}
