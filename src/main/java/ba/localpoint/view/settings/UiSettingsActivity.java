/*
 * Shows the look settings in a list and edits one value at a time in a dialog. RecyclerSetup, a
 * ViewModel scoped to this activity, fills the list and reports taps to onItemSelected, which
 * picks a number picker for NUMBER settings and a text field for the rest. Confirming a dialog
 * writes the value into the ColorSetting and rebinds the list; cancelling changes nothing.
 */
package ba.localpoint.view.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.binding.ActivityUiSettingsBinding;
import app.settings.ColorSetting;
import app.settings.SettingType;
import app.strings.LocalizedStrings;
import app.ui2.RecyclerSetup;
import app.ui2.SettingsItemClickListener;

import ch.wynentalerblatt.R;

/**
 * The look settings of publisher mode: card and text colours, card corner radius and the current
 * publisher, listed in sections by RecyclerSetup. A tapped setting opens its picker.
 */
public final class UiSettingsActivity extends AppCompatActivity implements SettingsItemClickListener {
    private ActivityUiSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUiSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.uiSettingsToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(LocalizedStrings.INSTANCE.getUiSettings());
        }
        // The activity is passed again as the SettingsItemClickListener that receives taps.
        ViewModelProviders.of(this).get(RecyclerSetup.class).setupRecyclerView(binding.uiSettingsList, this, this);
    }

    @Override
    public void onItemSelected(ColorSetting item) {
        // Every type other than NUMBER, COLOR included, gets the text dialog.
        if (item.getType() == SettingType.NUMBER) {
            showNumberPicker(item);
        } else {
            showTextPicker(item);
        }
    }

    // Corner radius: 0 to 50.
    private void showNumberPicker(ColorSetting item) {
        View view = getLayoutInflater().inflate(R.layout.number_picker_dialog, null);
        NumberPicker picker = view.findViewById(R.id.dialog_number_picker);
        picker.setMinValue(0);
        picker.setMaxValue(50);
        // The value of a NUMBER setting must be an Integer here.
        picker.setValue((Integer) item.getValue());
        // Stops the wheel from wrapping from 50 back to 0.
        picker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(this).setTitle(item.getTitle()).setView(view)
                .setPositiveButton(LocalizedStrings.INSTANCE.getOk(), (dialog, which) -> {
                    item.setValue(picker.getValue());
                    refresh();
                })
                .setNegativeButton(LocalizedStrings.INSTANCE.getCancel(), null)
                .show();
    }

    // Colours as "#RRGGBB" (a value Color.parseColor rejects is not stored), the publisher as text.
    private void showTextPicker(ColorSetting item) {
        EditText input = new EditText(this);
        // Values of other settings must be Strings.
        input.setText((String) item.getValue());
        new AlertDialog.Builder(this).setTitle(item.getTitle()).setView(input)
                .setPositiveButton(LocalizedStrings.INSTANCE.getOk(), (dialog, which) -> {
                    // Trimmed so spaces around a pasted colour do not fail parsing.
                    String value = input.getText().toString().trim();
                    if (item.getType() == SettingType.COLOR) {
                        try {
                            // Called only to validate; parseColor throws IllegalArgumentException
                            // on a value it cannot read, and returning then closes the dialog with
                            // the old value kept.
                            Color.parseColor(value);
                        } catch (IllegalArgumentException e) {
                            return;
                        }
                    }
                    // A blank entry never replaces a value.
                    if (!value.isEmpty()) {
                        item.setValue(value);
                        refresh();
                    }
                })
                .setNegativeButton(LocalizedStrings.INSTANCE.getCancel(), null)
                .show();
    }

    private void refresh() {
        if (binding.uiSettingsList.getAdapter() != null) {
            binding.uiSettingsList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
