package app.settings;

import java.util.ArrayList;

/**
 * A section of the app settings, grouping its individual settings.
 */
public interface SettingsSection {

    /**
     * @return section items
     */
    ArrayList<ColorSetting> getItems();

    /**
     * @return human readable string
     */

    String getTitle();

}
