/*
 * Forwards a cancel of an InfoDialog to its callback as onDialogClosed; since cancelling also
 * dismisses, the dismiss listener fires as well.
 */
package com.melbenex.mybloodpressure.dialogs;

import android.content.DialogInterface;

class InfoDialogCancelListener implements DialogInterface.OnCancelListener {

    final InfoDialog dialog;

    InfoDialogCancelListener(final InfoDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        this.dialog.callback.onDialogClosed();
    }


}
