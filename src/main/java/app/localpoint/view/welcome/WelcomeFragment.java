/*
 * Welcome screen with sign-in, registration, digital-access registration and skip choices.
 * onCreateView inflates the binding, fills every text from the localized strings and hides each
 * choice whose app-config flag is off; onActivityCreated then attaches the button listeners. The
 * three account buttons all open the login activity with request code 1 and different extras. A
 * successful result, or skip, finishes the hosting activity. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.localpoint.view.welcome;

import app.binding.WelcomeBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ba.localpoint.view.login.LoginActivity;

import app.config.AppConfig;
import app.strings.LocalizedStrings;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeFragment extends Fragment {
    public static final Factory factory = new Factory(null);

    /**
     * Non-null only while the view exists: it is set in onCreateView and cleared in onDestroyView.
     */
    private WelcomeBinding binding;

    /**
     * Fails through Intrinsics.checkNotNull when called outside the view's lifetime, so all
     * callers must run while the view is alive.
     */
    private final WelcomeBinding getBinding() {
        WelcomeBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Does nothing when the fragment is detached and has no activity.
     */
    private final void finishHost() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Opens the login activity with isRegister false, using request code 1, which onActivityResult
     * checks before finishing.
     */
    private static final void openLogin(WelcomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        androidx.fragment.app.FragmentActivity host = fragment.getActivity();
        Intrinsics.checkNotNull(host);
        Intent intent = new Intent(host, LoginActivity.class);
        intent.putExtra("isRegister", false);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Same as openLogin, except that isRegister is true.
     */
    private static final void openRegister(WelcomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        androidx.fragment.app.FragmentActivity host = fragment.getActivity();
        Intrinsics.checkNotNull(host);
        Intent intent = new Intent(host, LoginActivity.class);
        intent.putExtra("isRegister", true);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Sends isDigitalAccess true and no isRegister extra, still with request code 1.
     */
    private static final void openDigitalAccess(WelcomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        androidx.fragment.app.FragmentActivity host = fragment.getActivity();
        Intrinsics.checkNotNull(host);
        Intent intent = new Intent(host, LoginActivity.class);
        intent.putExtra("isDigitalAccess", true);
        fragment.startActivityForResult(intent, 1);
    }

    private static final void onSkipClicked(WelcomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.finishHost();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        WelcomeFragment fragment = this;
        // The listeners reach views through the binding, so they are attached here, after
        // onCreateView has created it.
        getBinding().signInButton.setOnClickListener(view -> openLogin(fragment, view));
        getBinding().registerButton.setOnClickListener(view -> openRegister(fragment, view));
        getBinding().registerDigitalAccessButton.setOnClickListener(view -> openDigitalAccess(fragment, view));
        getBinding().welcomeSkipButton.setOnClickListener(view -> onSkipClicked(fragment, view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Close the welcome screen once the login screen reports success
        if (requestCode == 1 && (resultCode == -1 || resultCode == 1)) {
            finishHost();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = WelcomeBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        TextView textView = getBinding().welcomeTextView;
        LocalizedStrings localizedStrings = LocalizedStrings.INSTANCE;
        textView.setText(localizedStrings.getWelcomeTo());
        getBinding().registerTextView.setText(localizedStrings.getRegisterDescription());
        getBinding().signInTextView.setText(localizedStrings.getSignInDescription());
        getBinding().registerButton.setText(localizedStrings.getRegister());
        getBinding().signInButton.setText(localizedStrings.getSignIn());
        getBinding().welcomeSkipButton.setText(localizedStrings.getSkip());
        getBinding().registerDigitalAccessButton.setText(localizedStrings.getRegister());
        getBinding().registerDigitalAccessLabel.setText(localizedStrings.getDigitalAccessInfo());
        AppConfig appConfig = AppConfig.INSTANCE;
        // Each flag hides a button together with its text. For example, with registration off and
        // login on, only sign-in, skip and digital access (if enabled) remain.
        if (!appConfig.isEnableRegistration()) {
            getBinding().registerTextView.setVisibility(View.GONE);
            getBinding().registerButton.setVisibility(View.GONE);
        }
        if (!appConfig.isEnableLogin()) {
            getBinding().signInButton.setVisibility(View.GONE);
            getBinding().signInTextView.setVisibility(View.GONE);
        }
        if (!appConfig.isDigitalAccessEnabled()) {
            getBinding().registerDigitalAccessButton.setVisibility(View.GONE);
            getBinding().registerDigitalAccessLabel.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the old views be collected; getBinding fails after this until
        // the next onCreateView.
        binding = null;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call returns a new fragment with no arguments.
         */
        public final WelcomeFragment create() {
            return new WelcomeFragment();
        }
    }
}
