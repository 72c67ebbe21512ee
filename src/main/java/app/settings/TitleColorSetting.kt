/*
 * Persists the article title color under TitleColor in the "publisher" preferences file, behind
 * the COLOR setting interface.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import app.config.AppConfig.INSTANCE as AppConfig
import ba.localpoint.App

object TitleColorSetting : ColorSetting {

    // Java callers reach the object as TitleColorSetting.instance.
    @JvmField val instance = this

    override fun getTitle(): String = "Title color"

    override fun getType(): SettingType = SettingType.COLOR

    override fun getValue(): Any = readColor()

    /**
     * Expects a String color, and other types throw ClassCastException.
     */
    override fun setValue(newValue: Any) = saveColor(newValue as String)

    @SuppressLint("ResourceType")
    fun readColor() : String {
        // Publisher mode decides the source: when on, the stored TitleColor is used with
        // articleUi.titleColor as the fallback; when off, only the config value is used.
        return when (AppConfig.publisher.isEnabled() ){
            true ->
                App.getContext()
                    .getSharedPreferences("publisher", Context.MODE_PRIVATE)
                    .getString("TitleColor" , AppConfig.articleUi.titleColor) as String
            false -> AppConfig.articleUi.titleColor
        }
    }

    fun saveColor(value: String) {
        // Saves unconditionally, so the value takes effect once publisher mode is enabled.
        App.getContext().getSharedPreferences("publisher", Context.MODE_PRIVATE)
            .edit()
            .putString("TitleColor", value)
            .apply()
    }
}
