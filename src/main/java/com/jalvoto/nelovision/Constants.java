/*
 * Derives app-wide intent action, notification channel and activity class names by appending a
 * suffix to the application id, plus a fixed notification id.
 */
package com.jalvoto.nelovision;

class Constants {
    static final String INTENT_ACTION_DISCONNECT =
            BuildConfig.APPLICATION_ID + ".Disconnect";
    static final String NOTIFICATION_CHANNEL =
            BuildConfig.APPLICATION_ID + ".Channel";
    static final String INTENT_CLASS_MAIN_ACTIVITY =
            BuildConfig.APPLICATION_ID + ".MainActivity";

    static final int NOTIFY_MANAGER_START_FOREGROUND_SERVICE = 1001;

    private Constants() {}
}
