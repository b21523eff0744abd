/*
 * Callback an InfoDialog's owner implements to learn that the dialog has closed.
 */
package com.melbenex.mybloodpressure.dialogs;

public interface InfoDialogListener {
    void onDialogClosed();
}
