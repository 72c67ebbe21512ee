package app.settings;

/**
 * A single entry of a {@link SettingsSection}.
 */
public interface ColorSetting {

    SettingType getType();

    /**
     * The value's runtime type follows getType: Integer for NUMBER, String for PUBLISHER.
     */
    void setValue(final Object value);

    Object getValue();

    /**
     * @return human readable string of the section item
     */
    String getTitle();
}
