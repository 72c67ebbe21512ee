/*
 * Drives a comment form of text rows: first name, then last name, then an email row only when the
 * user is not logged in, and finally a description. Each row's EditText gets a TextWatcher that
 * forwards the field's full current text to the matching callback on every change. Row count,
 * holder creation and binding each read Favourites.INSTANCE.isLoggedIn() when they are called, so
 * they agree only while that value stays the same.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreateCommentFirstItemBinding;
import app.binding.CreateCommentLastItemBinding;
import app.binding.SupportRequestDescriptionItemBinding;
import app.binding.SupportRequestEmailItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import session.Favourites;

/**
 * Form rows for a comment. View type equals position, so onCreateViewHolder and
 * onBindViewHolder must branch the same way.
 */
public final class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each callback may be null, in which case edits to that row are ignored; watchers read the
     * field at change time, so a callback set after binding still receives later edits.
     */
    private Function1<? super String, Unit> firstItemCallback;
    private Function1<? super String, Unit> lastItemCallback;
    private Function1<? super String, Unit> descriptionCallback;
    private Function1<? super String, Unit> emailCallback;

    @Override
    public int getItemCount() {
        // Logged in: row 0 is first name, 1 is last name, 2 is description. Logged out adds a
        // fourth row: 2 is email and 3 is description.
        return Favourites.INSTANCE.isLoggedIn() ? 3 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at the same position and
        // the casts in onBindViewHolder match the holder built for it.
        return position;
    }

    /**
     * The cast narrows the wildcard type; the watchers only pass Strings to these functions.
     */
    public final Function1<String, Unit> getDescriptionCallback() {
        return (Function1<String, Unit>) this.descriptionCallback;
    }

    public final Function1<String, Unit> getEmailCallback() {
        return (Function1<String, Unit>) this.emailCallback;
    }

    public final Function1<String, Unit> getFirstItemCallback() {
        return (Function1<String, Unit>) this.firstItemCallback;
    }

    public final Function1<String, Unit> getLastItemCallback() {
        return (Function1<String, Unit>) this.lastItemCallback;
    }

    /**
     * Replaces the callback; passing null stops forwarding for that row.
     */
    public final void setDescriptionCallback(Function1<? super String, Unit> function) {
        this.descriptionCallback = function;
    }

    public final void setEmailCallback(Function1<? super String, Unit> function) {
        this.emailCallback = function;
    }

    public final void setFirstItemCallback(Function1<? super String, Unit> function) {
        this.firstItemCallback = function;
    }

    public final void setLastItemCallback(Function1<? super String, Unit> function) {
        this.lastItemCallback = function;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditText editText;
        TextWatcher textWatcher;

        // Branch order mirrors onCreateViewHolder: 0 is first name, 1 is last name, then the login
        // state picks description at 2, or, when logged out, email at 2 and description at 3.
        if (position != 0) {
            if (position != 1) {
                // When logged in, every position past 1 is the description row; with three rows
                // that is only position 2.
                if (Favourites.INSTANCE.isLoggedIn()) {
                    editText = ((DescriptionViewHolder) holder).getDescriptionInput();
                    textWatcher = new TextWatcher() {
                        @Override
                        public void afterTextChanged(Editable editable) {}

                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            Function1<String, Unit> cb = getDescriptionCallback();
                            if (cb != null) cb.invoke(String.valueOf(charSequence));
                        }
                    };
                } else {
                    // When logged out, position 2 is email and any later position is the
                    // description row.
                    if (position == 2) {
                        editText = ((EmailViewHolder) holder).getEmailInput();
                        textWatcher = new TextWatcher() {
                            @Override
                            public void afterTextChanged(Editable editable) {}

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                Function1<String, Unit> cb = getEmailCallback();
                                if (cb != null) cb.invoke(String.valueOf(charSequence));
                            }
                        };
                    } else {
                        editText = ((DescriptionViewHolder) holder).getDescriptionInput();
                        textWatcher = new TextWatcher() {
                            @Override
                            public void afterTextChanged(Editable editable) {}

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                Function1<String, Unit> cb = getDescriptionCallback();
                                if (cb != null) cb.invoke(String.valueOf(charSequence));
                            }
                        };
                    }
                }
            } else {
                // Position 1 is the last-name row whatever the login state.
                editText = ((LastItemViewHolder) holder).getLastItemInput();
                textWatcher = new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {}

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        Function1<String, Unit> cb = getLastItemCallback();
                        if (cb != null) cb.invoke(String.valueOf(charSequence));
                    }
                };
            }
        } else {
            // Position 0 is the first-name row; its field may be hidden but still gets a watcher.
            editText = ((FirstItemViewHolder) holder).getFirstItemInput();
            textWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    Function1<String, Unit> cb = getFirstItemCallback();
                    if (cb != null) cb.invoke(String.valueOf(charSequence));
                }
            };
        }

        // The watcher of an earlier bind (kept in the tag) is removed, so each field has one.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Stores the new watcher so the next bind of this holder can remove it; the field's tag
        // must not be used for anything else, or the old watcher stays attached.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Must branch exactly like onBindViewHolder, or the cast there throws ClassCastException.
        // Each binding is inflated without attaching it to the parent, leaving that to the
        // RecyclerView.
        if (viewType != 0) {
            if (viewType != 1) {
                // Only a logged-out form has an email row, at view type 2; any other type past 1
                // gets a description row.
                if (!Favourites.INSTANCE.isLoggedIn()) {
                    if (viewType == 2) {
                        viewHolder = new EmailViewHolder(
                                SupportRequestEmailItemBinding.inflate(
                                        LayoutInflater.from(parent.getContext()), parent, false));
                    } else {
                        viewHolder = new DescriptionViewHolder(
                                SupportRequestDescriptionItemBinding.inflate(
                                        LayoutInflater.from(parent.getContext()), parent, false));
                    }
                } else {
                    viewHolder = new DescriptionViewHolder(
                            SupportRequestDescriptionItemBinding.inflate(
                                    LayoutInflater.from(parent.getContext()), parent, false));
                }
            } else {
                viewHolder = new LastItemViewHolder(
                        CreateCommentLastItemBinding.inflate(
                                LayoutInflater.from(parent.getContext()), parent, false));
            }
        } else {
            viewHolder = new FirstItemViewHolder(
                    CreateCommentFirstItemBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent, false));
        }
        return viewHolder;
    }
}
