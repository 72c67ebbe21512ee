/*
 * Kind of value a setting holds; CardDimens uses NUMBER and PublisherSetting uses PUBLISHER.
 */
package app.settings;

public enum SettingType {
    COLOR,
    NUMBER, FONT, PUBLISHER
}
