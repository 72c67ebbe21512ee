/*
 * Lets the user fill in and send a support request: subject, contact email and request type arrive
 * through listeners on a settings list adapter, and each change invalidates the options menu so
 * the send item is re-enabled or disabled. The email starts as the logged-in user's address when
 * there is one. Sending shows a loading dialog and passes subject, email and the type's code to a
 * SupportViewModel, whose callback dismisses the dialog and, on success, shows a notice that
 * finishes the activity. A separate button opens a configured contact website.
 */
package ba.localpoint.view.support;

import app.binding.ActivitySupportRequestBinding;
import app.config.AppConfig;
import app.settings2.SettingsAdapter;
import app.strings.LocalizedStrings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.wynentalerblatt.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import support.SupportViewModel;

import session.Favourites;

import android.text.TextUtils;

import dialog.LoadingDialog;

import kotlin.Unit;

import supportdata.SupportType;

public final class SupportRequestActivity extends AppCompatActivity {
    /**
     * Final and built at construction, so onCreate can give it listeners before it is attached to
     * the list.
     */
    private final SettingsAdapter adapter = new SettingsAdapter();
    private ActivitySupportRequestBinding binding;
    /**
     * Must be non-empty, together with subject, for the send item to be enabled and for
     * sendRequest to reach the view model.
     */
    private String email = "";
    /**
     * Public and assigned in onCreate; getLoading throws UninitializedPropertyAccessException if
     * it is read earlier.
     */
    public LoadingDialog loading;
    private String subject = "";
    /**
     * Holds SUPPORT until the spinner listener reports a position, and its code is what gets sent.
     */
    private SupportType supportType = SupportType.SUPPORT;
    private SupportViewModel viewModel;

    public final LoadingDialog getLoading() {
        LoadingDialog loadingDialog = this.loading;
        if (loadingDialog != null) {
            return loadingDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loading");
        return null;
    }

    public final void setLoading(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loading = loadingDialog;
    }

    public final void setSupportType(SupportType supportType2) {
        Intrinsics.checkNotNullParameter(supportType2, "<set-?>");
        this.supportType = supportType2;
    }

    public final void setEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.email = str;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivitySupportRequestBinding inflate = ActivitySupportRequestBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        ActivitySupportRequestBinding activitySupportRequestBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView((View) inflate.getRoot());
        ViewModel viewModel2 = ViewModelProviders.of(this).get(SupportViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "get(...)");
        this.viewModel = (SupportViewModel) viewModel2;
        // A logged-in user's email replaces the empty default, so only the message has to be
        // typed, though the email listener can still overwrite it.
        if (Favourites.INSTANCE.isLoggedIn()) {
            this.email = Favourites.INSTANCE.getUserEmail();
        }
        // Created here, before any menu or send action can run, which getLoading relies on.
        setLoading(new LoadingDialog(this));
        ActivitySupportRequestBinding activitySupportRequestBinding2 = this.binding;
        if (activitySupportRequestBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySupportRequestBinding2 = null;
        }
        // The toolbar becomes the action bar, so the menu from onCreateOptionsMenu and the up
        // arrow appear on it.
        setSupportActionBar(activitySupportRequestBinding2.supportRequestToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(LocalizedStrings.INSTANCE.getSupportRequest());
        }
        this.adapter.setSpinnerListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                int i = position.intValue();
                // Spinner position 0 is publisher, 1 is support, anything else is other.
                setSupportType(i != 0 ? i != 1 ? SupportType.OTHER : SupportType.SUPPORT : SupportType.PUBLISHER);
                // invalidateOptionsMenu makes Android call onPrepareOptionsMenu again, which
                // recomputes whether send is enabled.
                invalidateOptionsMenu();
                return Unit.INSTANCE;
            }
        });
        this.adapter.setMessageListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The message listener writes to subject, and the email listener below writes to
                // email. Both fields feed the send check and sendSupportRequest in that order.
                subject = it;
                invalidateOptionsMenu();
                return Unit.INSTANCE;
            }
        });
        this.adapter.setEmailListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                setEmail(it);
                invalidateOptionsMenu();
                return Unit.INSTANCE;
            }
        });
        ActivitySupportRequestBinding activitySupportRequestBinding3 = this.binding;
        if (activitySupportRequestBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySupportRequestBinding3 = null;
        }
        activitySupportRequestBinding3.supportRequestList.setLayoutManager(new LinearLayoutManager(this));
        ActivitySupportRequestBinding activitySupportRequestBinding4 = this.binding;
        if (activitySupportRequestBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySupportRequestBinding4 = null;
        }
        // The adapter already carries all three listeners when it is attached, and
        // notifyDataSetChanged below asks the list to bind every row.
        activitySupportRequestBinding4.supportRequestList.setAdapter(this.adapter);
        ActivitySupportRequestBinding activitySupportRequestBinding5 = this.binding;
        if (activitySupportRequestBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySupportRequestBinding5 = null;
        }
        RecyclerView.Adapter<?> adapter2 = activitySupportRequestBinding5.supportRequestList.getAdapter();
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        ActivitySupportRequestBinding activitySupportRequestBinding6 = this.binding;
        if (activitySupportRequestBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySupportRequestBinding6 = null;
        }
        // The label is the localized support-request text with " Website" appended, e.g. "Support
        // request Website" if that text were "Support request".
        activitySupportRequestBinding6.contactWebsiteButton.setText(LocalizedStrings.INSTANCE.getSupportRequest() + " Website");
        ActivitySupportRequestBinding activitySupportRequestBinding7 = this.binding;
        if (activitySupportRequestBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySupportRequestBinding7 = null;
        }
        SupportRequestActivity activity = this;
        // The click goes through the static openContactWebsite with this activity captured.
        activitySupportRequestBinding7.contactWebsiteButton.setOnClickListener(view -> openContactWebsite(activity, view));
        ActivitySupportRequestBinding activitySupportRequestBinding8 = this.binding;
        if (activitySupportRequestBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activitySupportRequestBinding = activitySupportRequestBinding8;
        }
        activitySupportRequestBinding.infoTextView.setText(AppConfig.INSTANCE.getContactInfo());
    }

    private static final void openContactWebsite(SupportRequestActivity supportRequestActivity, View view) {
        Intrinsics.checkNotNullParameter(supportRequestActivity, "this$0");
        // Opens the configured contact address with ACTION_VIEW, and startActivity throws
        // ActivityNotFoundException if no installed app handles the URI.
        supportRequestActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.INSTANCE.getContactWebsite())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu is shown; enabling and the title are set in
        // onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.support_request_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // android.R.id.home is the toolbar's up arrow enabled in onCreate, and it simply
        // closes the screen.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_send) {
            sendRequest();
        }
        // Handled items still fall through to super, and its return value is passed on.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem;
        MenuItem findItem2 = menu != null ? menu.findItem(R.id.action_send) : null;
        if (findItem2 != null) {
            // Example: subject "help" with an empty email disables send; it turns on only once
            // both fields are non-empty.
            findItem2.setEnabled((TextUtils.isEmpty(this.subject) || TextUtils.isEmpty(this.email)) ? false : true);
        }
        // A null menu, or one without the send item, is skipped, and otherwise the title is
        // replaced with the localized send text each time the menu is prepared.
        if (menu != null) {
            findItem = menu.findItem(R.id.action_send);
        } else {
            findItem = null;
        }
        if (findItem != null) {
            findItem.setTitle(LocalizedStrings.INSTANCE.getSend());
        }
        return true;
    }

    private final void sendRequest() {
        // Shown before the field checks, and dismissed in the view model's callback below.
        getLoading().show();
        // The same non-empty checks as onPrepareOptionsMenu guard the request itself, so a send
        // that gets past the disabled menu item does not reach the view model.
        if (!TextUtils.isEmpty(this.subject)) {
            if (!TextUtils.isEmpty(this.email)) {
                SupportViewModel supportViewModel = this.viewModel;
                if (supportViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel = null;
                }
                // Arguments go as subject, email, then the type code as decimal text from
                // String.valueOf, and the callback receives whether sending succeeded.
                supportViewModel.sendSupportRequest(this.subject, this.email, String.valueOf(this.supportType.getCode()), new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean success) {
                        // The dialog is dismissed first whatever the outcome. On success a notice
                        // shows, and OK or cancel finishes the activity.
                        getLoading().dismiss();
                        AlertDialog.Builder builder;
                        DialogInterface.OnCancelListener listener;
                        if (success) {
                            // The positive button finishes the activity.
                            builder = new AlertDialog.Builder(SupportRequestActivity.this)
                                    .setMessage(LocalizedStrings.INSTANCE.getSupportRequestResult())
                                    .setPositiveButton(LocalizedStrings.INSTANCE.getOk(), (dialog, which) -> SupportRequestActivity.this.finish());
                            // Cancelling the notice, for example with the back key, finishes the
                            // activity too, so the form closes however the notice is left.
                            listener = dialog -> SupportRequestActivity.this.finish();
                        } else {
                            // A failed request shows no success notice and keeps the form with its
                            // input open, so it can be sent again.
                            return Unit.INSTANCE;
                        }
                        builder.setOnCancelListener(listener).show();
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }
}
