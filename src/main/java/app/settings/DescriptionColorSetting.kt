package app.settings

import android.annotation.SuppressLint
import android.content.Context
import app.config.AppConfig
import ba.localpoint.App

object DescriptionColorSetting : ColorSetting {

    override fun getTitle(): String = "Description color"


    override fun getType(): SettingType = SettingType.COLOR

    override fun getValue(): Any = readColor()

    /**
     * Throws ClassCastException unless newValue is a String.
     */
    override fun setValue(newValue: Any) = saveColor(newValue as String)

    @SuppressLint("ResourceType")
    fun readColor() : String {
        // When publisher mode is off, any saved description colour is ignored.
        return when (AppConfig.publisher.isEnabled() ){
            true ->
                App.instance
                    .getSharedPreferences("publisher", Context.MODE_PRIVATE)
                    .getString("DescriptionColor" , AppConfig.colors.description) as String
            false -> AppConfig.colors.description
        }
    }

    fun saveColor(value: String) {
        App.instance.getSharedPreferences("publisher", Context.MODE_PRIVATE)
            .edit()
            .putString("DescriptionColor", value)
            .apply()
    }
}
