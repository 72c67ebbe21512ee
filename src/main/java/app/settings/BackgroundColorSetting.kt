/*
 * Backs the card background color setting with the "publisher" preferences file under the
 * CardBackgroundColor key, and getValue and setValue delegate to readColor and saveColor.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import app.config.AppConfig.INSTANCE as AppConfig
import ba.localpoint.App

object BackgroundColorSetting : ColorSetting {

    // Java callers reach the object as BackgroundColorSetting.instance.
    @JvmField val instance = this

    override fun getTitle(): String = "Background color"

    override fun getType(): SettingType = SettingType.COLOR

    override fun getValue(): Any = readColor()

    /**
     * Any value that is not a String throws ClassCastException here.
     */
    override fun setValue(newValue: Any) = saveColor(newValue as String)

    @SuppressLint("ResourceType")
    fun readColor() : String {
        // A saved color counts only while publisher mode is on; otherwise the configured card
        // color is returned.
        return when (AppConfig.publisher.isEnabled() ){
            true ->
                App.getContext().getSharedPreferences("publisher", Context.MODE_PRIVATE)
                    .getString("CardBackgroundColor" , AppConfig.articleUi.card.backgroundColor) as String
            false -> AppConfig.articleUi.card.backgroundColor
        }
    }

    fun saveColor(value: String) {
        // This saves even when publisher mode is off, and apply() writes to disk asynchronously.
        App.getContext().getSharedPreferences("publisher", Context.MODE_PRIVATE)
            .edit()
            .putString("CardBackgroundColor", value)
            .apply()
    }
}
