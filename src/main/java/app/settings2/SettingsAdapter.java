/*
 * Backs a two-row RecyclerView form for sending a support request: a spinner that chooses the
 * request topic, and a form with email and message fields. onCreateViewHolder picks the holder
 * from the view type, which equals the row position, and onBindViewHolder wires that row's widgets
 * to three optional Kotlin function listeners held by the adapter. User edits and selections leave
 * only through those listeners; the adapter itself stores no form values. Listeners are looked up
 * when an event fires, so they can be set before or after binding.
 */
package app.settings2;

import app.binding.SupportRequestInputItemBinding;
import app.binding.SupportRequestTitleItemBinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import ba.localpoint.App;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.strings.LocalizedStrings;

import session.Favourites;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each listener may be null; events that arrive while it is null are dropped, not queued.
     */
    private Function1<? super String, Unit> emailListener;
    private Function1<? super String, Unit> messageListener;
    private Function1<? super Integer, Unit> spinnerListener;

    /**
     * The unchecked cast only narrows the wildcard: a function that accepts any supertype of
     * String can take a String, so callers get a plainly typed function back.
     */
    public final Function1<String, Unit> getEmailListener() {
        return (Function1<String, Unit>) this.emailListener;
    }

    public final Function1<String, Unit> getMessageListener() {
        return (Function1<String, Unit>) this.messageListener;
    }

    public final Function1<Integer, Unit> getSpinnerListener() {
        return (Function1<Integer, Unit>) this.spinnerListener;
    }

    public final void setEmailListener(Function1<? super String, Unit> function) {
        this.emailListener = function;
    }

    public final void setMessageListener(Function1<? super String, Unit> function) {
        this.messageListener = function;
    }

    public final void setSpinnerListener(Function1<? super Integer, Unit> function) {
        this.spinnerListener = function;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Fixed row count; it must match the branches of onCreateViewHolder and onBindViewHolder,
        // which treat every position other than 0 as the form row.
        return 2;
    }

    // The position doubles as the view type: 0 is the spinner row, 1 the input form.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // The cast relies on position 0 having been created as a SpinnerHolder, which holds
        // because the view type equals the position.
        if (i == 0) {
            SpinnerHolder spinnerHolder = (SpinnerHolder) holder;
            // setOnItemSelectedListener replaces any earlier listener, so rebinding this row still
            // leaves a single handler.
            spinnerHolder.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onNothingSelected(AdapterView<?> parent) {
                }

                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long j) {
                    // Fetched through the getter on each selection rather than captured at bind
                    // time, so a listener set later is still reached. pos indexes the label list
                    // built in SpinnerHolder: 0 is contact redaction, 1 support, 2 other.
                    Function1<Integer, Unit> spinnerListener = SettingsAdapter.this.getSpinnerListener();
                    if (spinnerListener != null) {
                        spinnerListener.invoke(pos);
                    }
                }
            });
            return;
        }
        SupportFormHolder supportFormHolder = (SupportFormHolder) holder;
        // Both watchers forward the field's full current text after every change; typing "hi", for
        // example, sends "h" and then "hi". Only onTextChanged does any work.
        supportFormHolder.getMessageField().addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                Function1<String, Unit> messageListener = SettingsAdapter.this.getMessageListener();
                if (messageListener != null) {
                    // String.valueOf gives the listener a String of the field's content at this
                    // moment rather than the live editable text.
                    messageListener.invoke(String.valueOf(charSequence));
                }
            }
        });
        // Attached even when the email field is hidden for a logged-in user; in that case the user
        // cannot type into it, so it stays silent unless code changes the text.
        supportFormHolder.getEmailField().addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                Function1<String, Unit> emailListener = SettingsAdapter.this.getEmailListener();
                if (emailListener != null) {
                    emailListener.invoke(String.valueOf(charSequence));
                }
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // View type 0 inflates the spinner row, and any other type inflates the form. Both inflate
        // with attachToRoot false because RecyclerView attaches item views itself.
        if (i == 0) {
            SupportRequestTitleItemBinding inflate = SupportRequestTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SpinnerHolder(inflate);
        }
        SupportRequestInputItemBinding inflate2 = SupportRequestInputItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SupportFormHolder(inflate2);
    }

    public static final class SupportFormHolder extends RecyclerView.ViewHolder {
        private final SupportRequestInputItemBinding binding;
        private final EditText emailField;
        private final EditText messageField;

        /**
         * Takes both EditTexts out of the binding once, so each bind reaches them without a
         * lookup.
         */
        public SupportFormHolder(SupportRequestInputItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            EditText editText = this.binding.supportEmailTextView;
            this.emailField = editText;
            EditText editText2 = this.binding.supportMessageTextView;
            this.messageField = editText2;
            // Logged-in users are not asked for an email, so the field is removed from the layout
            // with GONE rather than only made invisible.
            if (Favourites.INSTANCE.isLoggedIn()) {
                editText.setVisibility(View.GONE);
            }
            // The first use of LocalizedStrings loads its string table, and the hint getters throw
            // if the language file or a key is missing.
            LocalizedStrings localizedStrings = LocalizedStrings.INSTANCE;
            editText.setHint(localizedStrings.getEmail());
            editText2.setHint(localizedStrings.getMessage());
        }

        public final EditText getEmailField() {
            return this.emailField;
        }

        public final EditText getMessageField() {
            return this.messageField;
        }
    }

    public static final class SpinnerHolder extends RecyclerView.ViewHolder {
        private final SupportRequestTitleItemBinding binding;
        private final Spinner spinner;

        public SpinnerHolder(SupportRequestTitleItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            Spinner spinner = this.binding.spinner;
            this.spinner = spinner;
            // The order of the labels fixes the positions reported to spinnerListener. The
            // ArrayAdapter uses the application context from App rather than the parent's, and the
            // same dropdown-item layout for both the closed and the open spinner.
            this.spinner.setAdapter(new ArrayAdapter(App.Companion.getContext(), android.R.layout.simple_spinner_dropdown_item, CollectionsKt.arrayListOf(LocalizedStrings.INSTANCE.getContactRedaction(), LocalizedStrings.INSTANCE.getSupport(), LocalizedStrings.INSTANCE.getOther())));
        }

        public final Spinner getSpinner() {
            return this.spinner;
        }
    }
}
