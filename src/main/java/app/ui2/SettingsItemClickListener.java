package app.ui2;

import app.settings.ColorSetting;

/**
 * Callback for a selected settings item.
 */
public interface SettingsItemClickListener {

    /**
     * Receives the ColorSetting of the item that was selected.
     */
    void onItemSelected(ColorSetting item);
}
