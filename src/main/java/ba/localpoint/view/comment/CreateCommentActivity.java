/*
 * Collects comment text, email, first name and last name for one article and posts them through
 * CommentsViewModel. onCreate reads the article id, pre-fills the email for a logged-in session,
 * and binds a SupportAdapter whose four callbacks store each edit and call invalidateOptionsMenu.
 * Each invalidation reruns onPrepareOptionsMenu, which re-evaluates whether Send is enabled. Send
 * calls submitComment. The up arrow finishes the activity and discards the input.
 */
package ba.localpoint.view.comment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreateCommentActivityBinding;
import app.config.AppConfig;
import app.strings.LocalizedStrings;
import app.support.SupportAdapter;
import viewmodel.CommentsViewModel;
import dialog.LoadingDialog;
import font.CustomTypefaceSpan;
import session.Favourites;
import ba.localpoint.App;

import ch.wynentalerblatt.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CreateCommentActivity extends AppCompatActivity {
    private CreateCommentActivityBinding binding;
    private CommentsViewModel viewModel;
    private LoadingDialog loadingDialog;
    private String articleId = "";
    /**
     * One adapter per activity instance; its callbacks are the only writers of the four form
     * fields besides the constructor and onCreate.
     */
    private final SupportAdapter adapter = new SupportAdapter();
    /**
     * Starts as "", which is blank, so Send begins disabled.
     */
    private String commentText = "";
    private String firstName;
    private String lastName;
    /**
     * Stays "" unless the session or the email callback sets it.
     */
    private String email;

    /**
     * firstName starts as the session's getFirstName() and lastName as its getLastName(). Either may
     * be null, and the adapter callbacks can replace both later.
     */
    public CreateCommentActivity() {
        // The session is read when the activity object is constructed, before onCreate.
        Favourites session = Favourites.INSTANCE;
        this.firstName = session.getFirstName();
        this.lastName = session.getLastName();
        this.email = "";
    }

    /**
     * The postComment callback reads the dialog through this accessor when it runs, not when it is
     * registered.
     */
    public static final LoadingDialog getLoadingDialog(CreateCommentActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Shows a loading dialog and posts the comment for the article id set on the view model in
     * onCreate. When the callback runs, the dialog is dismissed; the activity finishes on success,
     * and a failed post keeps the form with its input.
     */
    private final void submitComment() {
        // One dialog is created and reused by later calls, so the callback dismisses the one that
        // is shown.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        // Null first and last names are sent as "" because postComment is given non-null strings.
        String firstName = this.firstName;
        if (firstName == null) {
            firstName = "";
        }

        String lastName = this.lastName;
        if (lastName == null) {
            lastName = "";
        }

        CommentsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            currentViewModel = null;
        }

        // The callback receives whether the post succeeded. The dialog is dismissed in both cases,
        // and only a success ends the activity. Because Send is enabled only for non-blank
        // commentText and email, a post started from the menu always carries both.
        currentViewModel.postComment(this.commentText, firstName, lastName, this.email, success -> {
            LoadingDialog shownDialog = getLoadingDialog(this);
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
            if (success) {
                this.finish();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Non-null only. A null from a caller throws before the field changes.
     */
    public final void setCommentText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.commentText = text;
    }

    public final void setEmail(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.email = name;
    }

    /**
     * Unlike the other setters, this one and setLastName accept null. submitComment turns null into
     * "".
     */
    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreateCommentActivityBinding inflated = CreateCommentActivityBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        this.setContentView(inflated.getRoot());
        CreateCommentActivityBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        this.setSupportActionBar(currentBinding.toolbar);
        // Extras can be absent. A missing articleId becomes "", and the view model is still given
        // that value below.
        Bundle extras = this.getIntent().getExtras();
        String extraArticleId;
        if (extras != null) {
            extraArticleId = extras.getString("articleId");
        } else {
            extraArticleId = null;
        }

        if (extraArticleId == null) {
            extraArticleId = "";
        }

        this.articleId = extraArticleId;
        Favourites session = Favourites.INSTANCE;
        // For a logged-in user the session email pre-fills the email. That alone satisfies
        // the author half of the Send condition. The adapter's email callback can still overwrite
        // it.
        if (session.isLoggedIn()) {
            this.email = session.getUserEmail();
        }

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        SpannableString title = new SpannableString(LocalizedStrings.INSTANCE.getComments());
        Object typefaceSpan;
        // API 28 and later can put a Typeface straight into the platform TypefaceSpan. Earlier
        // levels use CustomTypefaceSpan with the same asset font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typefaceSpan = new TypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
        } else {
            typefaceSpan = new CustomTypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
        }

        title.setSpan(typefaceSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (actionBar != null) {
            actionBar.setTitle((CharSequence)title);
        }

        // This view model is scoped to this activity, separate from the one in CommentsFragment.
        // That fragment picks up the new comment through its onResume reload.
        ViewModel provided = ViewModelProviders.of(this).get(CommentsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provided, "of(this).get(CommentsViewModel::class.java)");
        this.viewModel = (CommentsViewModel)provided;
        CommentsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            currentViewModel = null;
        }

        currentViewModel.setArticleId(this.articleId);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // The RecyclerView needs a layout manager before the adapter's rows can be laid out.
        currentBinding.list.setLayoutManager(new LinearLayoutManager(this));
        // Each callback stores its value and then invalidates the menu, so Send's enabled state
        // follows every edit. For example, typing text with the email still "" keeps Send
        // disabled.
        this.adapter.setDescriptionCallback((String it) -> {
            this.setCommentText(it);
            this.invalidateOptionsMenu();
            return Unit.INSTANCE;
        });
        this.adapter.setEmailCallback((String it) -> {
            this.setEmail(it);
            this.invalidateOptionsMenu();
            return Unit.INSTANCE;
        });
        // The first-item callback writes firstName and the last-item callback writes lastName.
        // Both may pass null.
        this.adapter.setFirstItemCallback((String it) -> {
            this.setFirstName(it);
            this.invalidateOptionsMenu();
            return Unit.INSTANCE;
        });
        this.adapter.setLastItemCallback((String it) -> {
            this.setLastName(it);
            this.invalidateOptionsMenu();
            return Unit.INSTANCE;
        });
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.list.setAdapter((RecyclerView.Adapter)this.adapter);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // Forces the adapter to bind all its rows right after it is attached.
        RecyclerView.Adapter listAdapter = currentBinding.list.getAdapter();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        this.getMenuInflater().inflate(R.menu.create_comment, menu);
        return true;
    }
    // menu items: Go Back // Submit 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled = true;
        int itemId = item.getItemId();
        // Returns without posting, and the typed input is not kept anywhere.
        if (itemId == android.R.id.home) {
            this.finish();
        } else if (itemId == R.id.send_comment) {
            this.submitComment();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Runs on every menu invalidation. The Send title is restyled with the configured font each
     * time. Send is enabled only if both commentText and email are non-blank; a
     * whitespace-only value counts as blank. First and last name are not checked.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SpannableString title = new SpannableString(LocalizedStrings.INSTANCE.getSend());
        Object typefaceSpan;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typefaceSpan = new TypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
        } else {
            typefaceSpan = new CustomTypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
        }

        title.setSpan(typefaceSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MenuItem sendItem;
        // menu can be null here, so both lookups guard it.
        if (menu != null) {
            sendItem = menu.findItem(R.id.send_comment);
        } else {
            sendItem = null;
        }

        if (sendItem != null) {
            sendItem.setTitle((CharSequence)title);
        }

        if (menu != null) {
            sendItem = menu.findItem(R.id.send_comment);
        } else {
            sendItem = null;
        }

        if (sendItem != null) {
            boolean enabled;
            // For commentText "Nice" and email "  ", isBlank is true for the email, so Send is
            // disabled. An email of "a@b" enables it.
            if (!StringsKt.isBlank(this.commentText) && !StringsKt.isBlank(this.email)) {
                enabled = true;
            } else {
                enabled = false;
            }

            sendItem.setEnabled(enabled);
        }

        // The superclass result decides whether the menu is shown.
        return super.onPrepareOptionsMenu(menu);
    }
}
