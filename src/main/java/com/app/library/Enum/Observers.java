/*
 * Keys telling an Observer which kind of update it is receiving.
 */
package com.app.library.Enum;

public enum Observers {

    MESSAGES_NOTIFY,
    DATA_NOTIFY
}
