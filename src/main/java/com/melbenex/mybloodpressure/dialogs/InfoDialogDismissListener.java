/*
 * Forwards any dismissal of an InfoDialog, including one that follows a cancel, to that dialog's
 * callback as onDialogClosed.
 */
package com.melbenex.mybloodpressure.dialogs;

import android.content.DialogInterface;

class InfoDialogDismissListener implements DialogInterface.OnDismissListener {

    final InfoDialog dialog;

    InfoDialogDismissListener(final InfoDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        this.dialog.callback.onDialogClosed();
    }


}
