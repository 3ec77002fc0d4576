package ru.weldalix.chat.chatsdk.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.c_2;
import androidx.appcompat.app.h_2;
import androidx.fragment.app.e_2;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.util.Utils;

public class LocationDialog extends e_2 {

    public static final String ACTION_KEY = "actionKey";
    public static final String REQUEST_KEY = "requestKey";
    public static final int DISABLE_GPS = -1;
    public static final int ENABLE_GPS = 0;

    @SuppressWarnings("AnonymousInnerClass")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        c_2.a_2 dialog = new c_2.a_2(requireContext());
        dialog.r(Utils.getStringFromTheme(requireActivity(), R.attr.nchat_location_dialog_title));
        dialog.g(Utils.getStringFromTheme(requireActivity(), R.attr.nchat_location_dialog_text));
        dialog.n(Utils.getStringFromTheme(requireActivity(), R.attr.nchat_location_dialog_button_positive),
                (d, num) -> sendResult(ENABLE_GPS));
        dialog.j(Utils.getStringFromTheme(requireActivity(), R.attr.nchat_location_dialog_button_negative),
                (d, num) -> sendResult(DISABLE_GPS));
        return dialog.t();
    }


    private void sendResult(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_KEY, requestCode);
        getParentFragmentManager().s1(REQUEST_KEY, bundle);
        h_2 dialog = (c_2) getDialog();
        if (dialog != null) dialog.dismiss();
    }
}
