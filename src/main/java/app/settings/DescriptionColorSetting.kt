/*
 * Stores the article description color as a COLOR setting in the "publisher" preferences file
 * under DescriptionColor, read by readColor and written by saveColor.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import app.config.AppConfig.INSTANCE as AppConfig
import ba.localpoint.App

object DescriptionColorSetting : ColorSetting {

    // Java callers reach the object as DescriptionColorSetting.instance.
    @JvmField val instance = this

    override fun getTitle(): String = "Description color"


    override fun getType(): SettingType = SettingType.COLOR

    override fun getValue(): Any = readColor()

    /**
     * Any argument that is not a String fails the cast with ClassCastException.
     */
    override fun setValue(newValue: Any) = saveColor(newValue as String)

    @SuppressLint("ResourceType")
    fun readColor() : String {
        // Example: with publisher disabled and "#333333" saved, readColor still returns
        // articleUi.descriptionColor; with it enabled, it returns "#333333".
        return when (AppConfig.publisher.isEnabled() ){
            true ->
                App.getContext()
                    .getSharedPreferences("publisher", Context.MODE_PRIVATE)
                    .getString("DescriptionColor" , AppConfig.articleUi.descriptionColor) as String
            false -> AppConfig.articleUi.descriptionColor
        }
    }

    fun saveColor(value: String) {
        // apply() updates memory at once and disk later.
        App.getContext().getSharedPreferences("publisher", Context.MODE_PRIVATE)
            .edit()
            .putString("DescriptionColor", value)
            .apply()
    }
}
