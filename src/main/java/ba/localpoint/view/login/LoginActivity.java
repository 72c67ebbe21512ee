/*
 * Serves one screen in three modes chosen by intent extras: plain sign-in, registration with name,
 * address and phone fields, and digital access, which adds an abo number and a first name.
 * onCreate reads the mode flags, lets saved state override them, shows only the fields the mode
 * uses, and gives AccountViewModel three callbacks. The start callback opens a LoadingDialog. The
 * error callback closes it, shows a toast and reports to SupportViewModel. The success callback
 * closes it and, on true, passes a RequireLoginCallback to Favourites.requireLogin. The sign-in
 * button goes through onLoginClick, which picks addAbo, register or login by mode; loadingView is
 * shared by the callbacks and onDestroy.
 */
package ba.localpoint.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.account.AccountViewModel;
import app.analytics.AnalyticsLogger;
import app.binding.LoginActivityBinding;
import app.strings.LocalizedStrings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import dialog.LoadingDialog;

import kotlin.text.StringsKt;

import kotlin.Unit;

import session.Favourites;

import support.SupportViewModel;

public final class LoginActivity extends AppCompatActivity {

    /**
     * Has no members; one instance is built when the class loads.
     */
    public static final LoginActivity.Companion companion = new LoginActivity.Companion((DefaultConstructorMarker)null);
    private AccountViewModel viewModel;
    private SupportViewModel supportRequestViewModel;
    /**
     * Null until the first start callback runs; each later start replaces it with a new dialog.
     */
    private LoadingDialog loadingView;
    /**
     * Mode flags. If isDigitalAccess is true, onLoginClick never looks at isRegister. Both false
     * means plain sign-in.
     */
    private boolean isRegister;
    /**
     * Read from the extras and kept in saved state in the same way as the other two flags.
     */
    private boolean isRefresh;
    private boolean isDigitalAccess;
    private LoginActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and before any of the view lookups below.
        this.binding = LoginActivityBinding.inflate(this.getLayoutInflater());
        ConstraintLayout root = this.binding.getRoot();
        this.setContentView(root);

        // Installing the toolbar as the action bar makes its up arrow arrive in
        // onOptionsItemSelected as android.R.id.home.
        this.setSupportActionBar(this.binding.loginToolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Both view models come from this activity's ViewModelStore, so the same instances outlive
        // a rotation. The callbacks below are set on them again in every onCreate, so they point
        // at the current activity.
        ViewModel model = ViewModelProviders.of(this).get(AccountViewModel.class);
        this.viewModel = (AccountViewModel)model;
        model = ViewModelProviders.of(this).get(SupportViewModel.class);
        this.supportRequestViewModel = (SupportViewModel)model;

        // getBoolean returns false for a missing key, so a missing extra turns that mode off.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.isRegister = extras.getBoolean("isRegister");
        }

        extras = this.getIntent().getExtras();
        if (extras != null) {
            this.isRefresh = extras.getBoolean("isRefresh");
        }

        extras = this.getIntent().getExtras();
        if (extras != null) {
            this.isDigitalAccess = extras.getBoolean("isDigitalAccess");
        }

        // Saved state is read after the extras, so its values win. The keys match the ones written
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.isRegister = savedInstanceState.getBoolean("isRegister");
            this.isRefresh = savedInstanceState.getBoolean("isRefresh");
            this.isDigitalAccess = savedInstanceState.getBoolean("isDigitalAccess");
        }

        // Each start builds a new LoadingDialog and replaces the stored reference. The error and
        // success callbacks dismiss whichever dialog was made last; after a rotation the retained
        // view model can reply to a new activity that has none yet.
        this.viewModel.setStartListener(new Function0() {
            public final void showLoading() {
                LoginActivity activity = LoginActivity.this;
                LoginActivity.setLoadingView(activity, new LoadingDialog(activity));
                LoginActivity.getLoadingView(LoginActivity.this).show();
            }

            @Override
            public Object invoke() {
                this.showLoading();
                return Unit.INSTANCE;
            }
        });

        this.viewModel.setErrorCallback(new Function2() {
            // The null check covers an error that arrives before any start callback has made a
            // dialog. The message is shown to the user; the message and its detail both go to the
            // support view model.
            public final void handleError(String errorMessage, String errorDetail) {
                LoadingDialog loading = LoginActivity.getLoadingView(LoginActivity.this);
                if (loading != null) loading.dismiss();
                Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                SupportViewModel supportViewModel = LoginActivity.getSupportRequestViewModel(LoginActivity.this);
                supportViewModel.reportError(errorMessage, errorDetail);
            }

            @Override
            public Object invoke(Object errorMessage, Object errorDetail) {
                this.handleError((String) errorMessage, (String) errorDetail);
                return Unit.INSTANCE;
            }
        });

        this.viewModel.setSuccessCallback(new Function1() {
            // On false the dialog only closes and the form stays open for another try. On true,
            // RequireLoginCallback decides the activity result and finishes the screen.
            public final void handleSuccess(boolean isSuccess) {
                LoadingDialog loading = LoginActivity.getLoadingView(LoginActivity.this);
                if (loading != null) loading.dismiss();
                if (isSuccess) {
                    Favourites.INSTANCE.requireLogin(new RequireLoginCallback(LoginActivity.this));
                }

            }

            @Override
            public Object invoke(Object isSuccess) {
                this.handleSuccess((Boolean) isSuccess);
                return Unit.INSTANCE;
            }
        });

        // The listener passes this activity along, so the static handler can read the binding and
        // the mode flags.
        this.binding.emailSignInButton.setOnClickListener(view -> onLoginClick(this, view));

        AutoCompleteTextView emailView = this.binding.email;
        LocalizedStrings strings = LocalizedStrings.INSTANCE;
        emailView.setHint(strings.getEmail());
        this.binding.password.setHint(strings.getPassword());
        // Sets the text of the keyboard's done key while the password field has focus.
        this.binding.password.setImeActionLabel(strings.getActionSignInShort(), EditorInfo.IME_ACTION_DONE);
        this.binding.emailSignInButton.setText(strings.getActionSignIn());

        // Registration and digital access both need a first
        // name, so it shows in either mode. The abo number shows only for digital access.
        this.binding.firstNameLayout.setVisibility(this.isRegister || this.isDigitalAccess ? View.VISIBLE : View.GONE);
        // The fields from here to phone are for registration only.
        this.binding.lastNameLayout.setVisibility(this.isRegister ? View.VISIBLE : View.GONE);
        this.binding.addressLayout.setVisibility(this.isRegister ? View.VISIBLE : View.GONE);
        this.binding.zipLayout.setVisibility(this.isRegister ? View.VISIBLE : View.GONE);
        this.binding.cityLayout.setVisibility(this.isRegister ? View.VISIBLE : View.GONE);
        this.binding.phoneLayout.setVisibility(this.isRegister ? View.VISIBLE : View.GONE);
        this.binding.aboNumberLayout.setVisibility(this.isDigitalAccess ? View.VISIBLE : View.GONE);

        this.binding.firstName.setHint(strings.getFirstName());
        this.binding.lastName.setHint(strings.getLastName());
        this.binding.phone.setHint(strings.getPhone());
        this.binding.address.setHint(strings.getAddress());
        this.binding.zip.setHint(strings.getZip());
        this.binding.city.setHint(strings.getCity());
        // Unlike the other hints, this one is a fixed literal and is not taken from
        // LocalizedStrings.
        this.binding.aboNumber.setHint("Abo Nr");

        this.binding.resetPasswordButton.setText(strings.getResetPassword());
        // The reset link shows in sign-in and digital-access modes and is hidden during
        // registration.
        this.binding.resetPasswordButton.setVisibility(this.isRegister ? View.GONE : View.VISIBLE);
        this.binding.resetPasswordButton.setOnClickListener(view -> onResetPasswordClick(this, view));

        // Logs the screen under the simple class name with an empty parameter map.
        AnalyticsLogger.INSTANCE.logScreenViewed(LoginActivity.class.getSimpleName(), new HashMap<>());
    }

    // Submits the fields required by the current mode, or shows a hint when one of them is blank.
    private static final void onLoginClick(LoginActivity activity, View view) {
        // Each branch checks its required fields in order. The first blank one (isBlank treats
        // whitespace-only as blank) drops out of the nesting to the toast. For example, digital
        // access with email and password filled in but the abo number empty never calls addAbo.
        // Last name, address and the other registration fields are not checked in this mode.
        if (activity.isDigitalAccess) {
            if (!StringsKt.isBlank(activity.binding.email.getText().toString())) {
                if (!StringsKt.isBlank(activity.binding.password.getText().toString())) {
                    if (!StringsKt.isBlank(activity.binding.aboNumber.getText().toString())) {
                        if (!StringsKt.isBlank(activity.binding.firstName.getText().toString())) {
                            AccountViewModel accountViewModel = activity.viewModel;
                            String email = activity.binding.email.getText().toString();
                            String password = activity.binding.password.getText().toString();
                            String aboNumber = activity.binding.aboNumber.getText().toString();
                            // Argument order is email, password, abo number, first name.
                            accountViewModel.addAbo(email, password, aboNumber, activity.binding.firstName.getText().toString());
                            return;
                        }
                    }
                }
            }
        } else if (activity.isRegister) {
            if (!StringsKt.isBlank(activity.binding.email.getText().toString())) {
                if (!StringsKt.isBlank(activity.binding.password.getText().toString())) {
                    if (!StringsKt.isBlank(activity.binding.lastName.getText().toString())) {
                        if (!StringsKt.isBlank(activity.binding.firstName.getText().toString())) {
                            if (!StringsKt.isBlank(activity.binding.address.getText().toString())) {
                                if (!StringsKt.isBlank(activity.binding.zip.getText().toString())) {
                                    if (!StringsKt.isBlank(activity.binding.city.getText().toString())) {
                                        if (!StringsKt.isBlank(activity.binding.phone.getText().toString())) {
                                            AccountViewModel accountViewModel = activity.viewModel;
                                            String email = activity.binding.email.getText().toString();
                                            String password = activity.binding.password.getText().toString();
                                            String firstName = activity.binding.firstName.getText().toString();
                                            String lastName = activity.binding.lastName.getText().toString();
                                            String address = activity.binding.address.getText().toString();
                                            String zip = activity.binding.zip.getText().toString();
                                            String city = activity.binding.city.getText().toString();
                                            // Argument order is email, password, first name, last
                                            // name, address, zip, city, phone.
                                            accountViewModel.register(email, password, firstName, lastName, address, zip, city, activity.binding.phone.getText().toString());
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (!StringsKt.isBlank(activity.binding.email.getText().toString())) {
                if (!StringsKt.isBlank(activity.binding.password.getText().toString())) {
                    AccountViewModel accountViewModel = activity.viewModel;
                    String email = activity.binding.email.getText().toString();
                    // Plain sign-in needs only email and password.
                    accountViewModel.login(email, activity.binding.password.getText().toString());
                    return;
                }
            }
        }

        // Reached only when a required field was blank, because every branch that submits returns
        // first.
        LocalizedStrings strings = LocalizedStrings.INSTANCE;
        Toast.makeText(activity, strings.getEmptyFields(), Toast.LENGTH_SHORT).show();
    }

    private static final void onResetPasswordClick(LoginActivity activity, View view) {
        // Starts the reset screen with no extras and does not wait for a result.
        activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // android.R.id.home is the toolbar's up arrow. It finishes this screen instead
        // of navigating up.
        if (item.getItemId() == android.R.id.home) {
            // No result is set, so the caller receives RESULT_CANCELED.
            this.finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onDestroy() {
        // A dialog still shown (a request running while the screen is rotated) is closed with
        // its window.
        if (this.loadingView != null) {
            this.loadingView.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("isRegister", this.isRegister);
        outState.putBoolean("isRefresh", this.isRefresh);
        outState.putBoolean("isDigitalAccess", this.isDigitalAccess);
        super.onSaveInstanceState(outState);
    }

    /**
     * These static accessors let the anonymous callbacks in onCreate read and replace private
     * fields.
     */
    public static final LoadingDialog getLoadingView(LoginActivity activity) {
        return activity.loadingView;
    }

    public static final SupportViewModel getSupportRequestViewModel(LoginActivity activity) {
        return activity.supportRequestViewModel;
    }

    public static final void setLoadingView(LoginActivity activity, LoadingDialog loadingView) {
        activity.loadingView = loadingView;
    }

    /**
     * Holds no state or methods.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
