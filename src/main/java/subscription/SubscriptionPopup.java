/*
 * The host sets the login and subscribe callbacks, and the buttons look them up when clicked, so
 * setting them before or after the view exists both work. The view binding lives only between
 * onCreateView and onDestroyView. refresh can be called at any time and does nothing while there
 * is no view.
 */
package subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.SubscriptionPopupBinding;
import app.strings.LocalizedStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import session.Favourites;

/**
 * Covers a paid article's content while the reader has no subscription: one button leads to login
 * (or, once logged in, to digital access), the other to the subscription screen.
 */
public final class SubscriptionPopup extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private SubscriptionPopupBinding binding;
    private Function0<Unit> onLogin;
    private Function0<Unit> onSubscribe;

    public static SubscriptionPopup newInstance() {
        return new SubscriptionPopup();
    }

    public final void setOnLogin(Function0<Unit> onLogin) {
        this.onLogin = onLogin;
    }

    public final void setOnSubscribe(Function0<Unit> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SubscriptionPopupBinding.inflate(inflater, container, false);
        // Reads onLogin at click time; while it is null the click does nothing.
        binding.loginButton.setOnClickListener(view -> {
            if (onLogin != null) {
                onLogin.invoke();
            }
        });
        binding.subscribeButton.setOnClickListener(view -> {
            if (onSubscribe != null) {
                onSubscribe.invoke();
            }
        });
        // Sets the texts when the view is created. A later change of login state shows only when
        // refresh is called again.
        refresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that a refresh after the view is gone returns early and the old views are not
        // held.
        binding = null;
    }

    /** Shows the texts for the current login state. */
    public final void refresh() {
        if (binding == null) {
            return;
        }
        LocalizedStrings strings = LocalizedStrings.INSTANCE;
        binding.textView.setText(strings.getSubscribeWarning());
        binding.subscribeButton.setText(strings.getSubscribe());
        // The login state is read at each refresh; the button calls onLogin in both states, and
        // only its text changes.
        binding.loginButton.setText(Favourites.INSTANCE.isLoggedIn() ? strings.getDigitalAccessInfo() : strings.getLogin());
    }
}
