package views;

import app.account.FragmentHost;

public interface PhoneInputView extends FragmentHost {
}
