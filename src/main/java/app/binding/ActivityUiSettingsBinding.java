/*
 * Binds the UI settings screen: a ConstraintLayout root with a RecyclerView and a Toolbar. Callers
 * use the inflate overloads or pass an existing root to bind. bind looks up both children by id
 * and returns a binding only when both exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class ActivityUiSettingsBinding implements ViewBinding {
    /**
     * Exposed through getRoot, typed as ConstraintLayout to match the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView uiSettingsList;

    @NonNull
    public final Toolbar uiSettingsToolbar;

    private ActivityUiSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView uiSettingsList,
            @NonNull Toolbar uiSettingsToolbar) {
        this.rootView = rootView;
        this.uiSettingsList = uiSettingsList;
        this.uiSettingsToolbar = uiSettingsToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUiSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only; attaching happens after inflation and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ui_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityUiSettingsBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // With ui_settings_list present and ui_settings_toolbar absent, the second check breaks
        // out and id stays on ui_settings_toolbar.
        missingId: {
            id = R.id.ui_settings_list;
            RecyclerView uiSettingsList = ViewBindings.findChildViewById(rootView, id);
            if (uiSettingsList == null) {
                break missingId;
            }

            id = R.id.ui_settings_toolbar;
            Toolbar uiSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (uiSettingsToolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other view passed to
            // bind throws ClassCastException here.
            return new ActivityUiSettingsBinding((ConstraintLayout) rootView, uiSettingsList,
                    uiSettingsToolbar);
        }
        // Looks up the full resource name for id so the exception message names the view, not a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
