package app.settings

import android.annotation.SuppressLint
import android.content.Context
import app.config.AppConfig
import ba.localpoint.App

object DateColorSetting : ColorSetting {

    override fun getTitle(): String = "Date color"

    override fun getType(): SettingType = SettingType.COLOR

    override fun getValue(): Any = readColor()

    /**
     * Throws ClassCastException unless newValue is a String.
     */
    override fun setValue(newValue: Any) = saveColor(newValue as String)

    @SuppressLint("ResourceType")
    fun readColor() : String {
        // Stored colour is used only in publisher mode; otherwise the configured date colour wins.
        return when (AppConfig.publisher.isEnabled() ){
            true ->
                App.instance
                    .getSharedPreferences("publisher", Context.MODE_PRIVATE)
                    .getString("DateColor" , AppConfig.colors.date) as String
            false -> AppConfig.colors.date
        }
    }

    fun saveColor(value: String) {
        // Shares the "publisher" preferences file with the other colour settings; keys must stay
        // distinct.
        App.instance.getSharedPreferences("publisher", Context.MODE_PRIVATE)
            .edit()
            .putString("DateColor", value)
            .apply()
    }
}
