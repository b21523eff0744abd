/*
 * Shows a full-screen, untitled dialog with a transparent background that reports a blood pressure
 * status and pulse reading, plus a heart icon picked by status. The status and pulse arrive
 * through newInstance and are stored in fields. onCreateDialog inflates and fills the view.
 * onActivityCreated runs after it and attaches cancel and dismiss listeners to that dialog, which
 * report closing to the InfoDialogListener.
 */
package com.melbenex.mybloodpressure.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbenex.mybloodpressure.AppController;
import com.melbenex.mybloodpressure.R;

public class InfoDialog extends DialogFragment {
    String message;
    /**
     * Set only by the three-argument constructor, so it stays null when the no-argument
     * constructor is used.
     */
    InfoDialogListener callback;
    /**
     * Passed to AppController.getStatusLabel for the result text and used below to choose the
     * icon.
     */
    int status;
    /**
     * Turned into display text by AppController.getPulseRateLabel.
     */
    int pulse;

    /**
     * Keeps its arguments in fields rather than a Bundle, so they exist only on this instance.
     */
    public InfoDialog(InfoDialogListener activity, int status, int pulse) {
        this.message = "";
        this.callback = activity;
        this.status = status;
        this.pulse = pulse;
    }

    public InfoDialog() {
        this.message = "";
    }

    public static InfoDialog newInstance(InfoDialogListener infoDialogListener, int status, int pulse) {
        return new InfoDialog(infoDialogListener, status, pulse);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // attaches it.
        View view = inflater.inflate(R.layout.dialog_info, null);
        alertDialogBuilder.setView(view);

        AlertDialog alertDialog = alertDialogBuilder.create();
        // The feature must be requested before the dialog's content is shown.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The transparent drawable replaces the window's default dialog background, so only the
        // inflated layout's own drawing shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) view.findViewById(R.id.tvResult)).setText(getString(R.string.bp_status_message) + " " + AppController.getStatusLabel(getActivity(), this.status));
        ((TextView) view.findViewById(R.id.tvPulse)).setText(AppController.getPulseRateLabel(getActivity(), this.pulse));
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // Statuses 1 through 6 each map to one heart drawable; for example, status 3 shows
        // heart_pre_hyper. Any other value, such as the -1 that DatabaseManager.getAverageStatus
        // can return, leaves the icon the layout defines.
        switch (status) {
            case 1:
                icon.setImageDrawable(getResources().getDrawable(R.drawable.heart_low));
                break;
            case 2:
                icon.setImageDrawable(getResources().getDrawable(R.drawable.heart_normal));
                break;
            case 3:
                icon.setImageDrawable(getResources().getDrawable(R.drawable.heart_pre_hyper));
                break;
            case 4:
                icon.setImageDrawable(getResources().getDrawable(R.drawable.heart_stage_1));
                break;
            case 5:
                icon.setImageDrawable(getResources().getDrawable(R.drawable.heart_stage_2));
                break;
            case 6:
                icon.setImageDrawable(getResources().getDrawable(R.drawable.heart_high_bp));
                break;
            default:
                break;
        }
        return alertDialog;
    }

    /**
     * DialogFragment sets its own dismiss and cancel listeners on the dialog here, so ours are set
     * after it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setOnDismissListener(new InfoDialogDismissListener(this));
        getDialog().setOnCancelListener(new InfoDialogCancelListener(this));
    }
}
