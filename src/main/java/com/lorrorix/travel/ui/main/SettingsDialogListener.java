/*
 * Builds a dialog button listener that ignores which button was pressed and always calls
 * MainActivity.openSettings.
 */
package com.lorrorix.travel.ui.main;

import android.content.DialogInterface;

/** Opens the system settings from the permission dialog. */
final class SettingsDialogListener {
    static DialogInterface.OnClickListener create(MainActivity activity) {
        return (dialog, which) -> MainActivity.openSettings(activity);
    }
}
