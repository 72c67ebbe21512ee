/*
 * Backs the date color setting with the "publisher" preferences file under the DateColor key,
 * reached through getValue and setValue.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import app.config.AppConfig.INSTANCE as AppConfig
import ba.localpoint.App

object DateColorSetting : ColorSetting {

    // Java callers reach the object as DateColorSetting.instance.
    @JvmField val instance = this

    override fun getTitle(): String = "Date color"

    override fun getType(): SettingType = SettingType.COLOR

    override fun getValue(): Any = readColor()

    /**
     * Throws ClassCastException when newValue is not a String.
     */
    override fun setValue(newValue: Any) = saveColor(newValue as String)

    @SuppressLint("ResourceType")
    fun readColor() : String {
        // With publisher mode off the saved value is ignored; with it on, articleUi.dateColor only
        // fills in for a missing key.
        return when (AppConfig.publisher.isEnabled() ){
            true ->
                App.getContext()
                    .getSharedPreferences("publisher", Context.MODE_PRIVATE)
                    .getString("DateColor" , AppConfig.articleUi.dateColor) as String
            false -> AppConfig.articleUi.dateColor
        }
    }

    fun saveColor(value: String) {
        // The value is stored regardless of the publisher flag.
        App.getContext().getSharedPreferences("publisher", Context.MODE_PRIVATE)
            .edit()
            .putString("DateColor", value)
            .apply()
    }
}
