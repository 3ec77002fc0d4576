/*
 * Asks the user whether to turn on geolocation in an AlertDialog whose title, text and button
 * labels are read from theme attributes. It hands the answer to the parent fragment manager as a
 * fragment result. The receiver listens on REQUEST_KEY and reads ACTION_KEY: ENABLE_GPS (0) for
 * the positive button, DISABLE_GPS (-1) for the negative one.
 */
package ru.weldalix.chat.chatsdk.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.util.Utils;

public class LocationDialog extends DialogFragment {

    public static final String ACTION_KEY = "actionKey";
    public static final String REQUEST_KEY = "requestKey";
    public static final int DISABLE_GPS = -1;
    public static final int ENABLE_GPS = 0;

    @SuppressWarnings("AnonymousInnerClass")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle(Utils.getStringFromTheme(requireActivity(), R.attr.nchat_location_dialog_title));
        dialog.setMessage(Utils.getStringFromTheme(requireActivity(), R.attr.nchat_location_dialog_text));
        dialog.setPositiveButton(Utils.getStringFromTheme(requireActivity(), R.attr.nchat_location_dialog_button_positive),
                (d, num) -> sendResult(ENABLE_GPS));
        dialog.setNegativeButton(Utils.getStringFromTheme(requireActivity(), R.attr.nchat_location_dialog_button_negative),
                (d, num) -> sendResult(DISABLE_GPS));
        return dialog.create();
    }


    /**
     * Only the two buttons call this, so closing the dialog any other way publishes no result.
     */
    private void sendResult(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_KEY, requestCode);
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, bundle);
        // getDialog returns the AlertDialog built in onCreateDialog, or null once it is gone.
        AppCompatDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) dialog.dismiss();
    }
}
