/*
 * Shows one settings section in a sectioned RecyclerView as a header with the section title,
 * followed by one row per setting. The library inflates the two layouts named in the constructor
 * and passes each view to the holder factories below. It then calls the bind methods with
 * positions counted within this section. Tapping a row passes the setting shown in that row to the
 * delegate.
 */
package ba.localpoint.adapter.ui_settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerViewHeaderBinding
import app.binding.UiSettingsItemBinding
import app.ui2.SettingsItemClickListener
import app.settings.ColorSetting
import app.settings.SettingType
import app.settings.SettingsSection
import ba.localpoint.view.custom.CustomTextView
import ch.wynentalerblatt.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class SectionAdapter(private val delegate: SettingsItemClickListener, private val section: SettingsSection) : Section(
    SectionParameters.builder().itemResourceId(R.layout.ui_settings_item)
        .headerResourceId(R.layout.recycler_view_header)
        .build()
) {

    private fun onItemClick(item: ColorSetting, view: View) {
        delegate.onItemSelected(item)
    }

    inner class UISettingsItemViewHolder(private val binding: UiSettingsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val titleView: CustomTextView = binding.uiSettingsItemTitle
        private val valueView: CustomTextView = binding.uiSettingsItemValue

        fun bind(item: ColorSetting) {
            titleView.text = item.title
            // The background is cleared first so that a recycled row does not keep the colour
            // swatch of an earlier colour setting.
            valueView.background = null

            // Types other than the four listed return early, so the value text is left as it was.
            val value = when (item.type) {
                // Colour settings show a swatch behind the colour string.
                SettingType.COLOR -> {
                    // Color.parseColor accepts strings such as "#FF0000" and throws for text it
                    // cannot parse, so the row is then not finished.
                    valueView.setBackgroundColor(
                        Color.parseColor(
                            item.value as String
                        )
                    )
                    item.value as String
                }
                SettingType.FONT, SettingType.PUBLISHER -> item.value as String
                // NUMBER values must be Int; for example, 12 shows as "12".
                SettingType.NUMBER -> (item.value as Int).toString()
                else -> return
            }

            valueView.text = value
        }
    }

    inner class UISettingsHeaderViewHolder(private val binding: RecyclerViewHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title: CustomTextView = binding.uiSettingsHeaderTitle
    }

    // Binds the section header.
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // The cast relies on getHeaderViewHolder creating this type.
        holder as UISettingsHeaderViewHolder

        holder.title.text = section.title
    }

    // Binds the item at the given position.
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val item: ColorSetting = section.items[position]

        holder as UISettingsItemViewHolder

        holder.bind(item)
        // The listener is set again on every bind, so a recycled row reports the setting it shows
        // now.
        holder.itemView.setOnClickListener { view -> onItemClick(item, view) }
    }

    // Number of items in the section.
    override fun getContentItemsTotal(): Int {
        return section.items.size
    }

    // Creates the header view holder.
    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return UISettingsHeaderViewHolder(RecyclerViewHeaderBinding.bind(view!!))
    }

    // Creates an item view holder.
    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        // The library passes in the inflated ui_settings_item layout here.
        return UISettingsItemViewHolder(UiSettingsItemBinding.bind(view!!))
    }
}
