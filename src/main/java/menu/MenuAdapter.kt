/*
 * There are always two rows, and each row's view type equals its position. The three callbacks
 * start as no-ops, so taps before the host sets them do nothing. Binding reads the default
 * preferences again each time, so a rebind shows the current values. The adapter itself never
 * writes those preferences.
 */
package menu

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GeneralSettingsItemBinding
import app.binding.SettingsInfoItemBinding
import app.strings.LocalizedStrings.INSTANCE as LocalizedStrings

/**
 * The rows of the general settings: the e-paper row (recent-e-paper toggle and the number of kept
 * e-papers, both read from the default preferences) and the row that opens the tiles editor.
 */
class MenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onDownloadPressed: () -> Unit = {}
    private var onRecentEpaperChanged: (Boolean) -> Unit = {}
    private var onBaYsionMarkPressed: () -> Unit = {}

    fun setOnDownloadPressed(callback: () -> Unit) {
        onDownloadPressed = callback
    }

    fun setOnRecentEpaperChanged(callback: (Boolean) -> Unit) {
        onRecentEpaperChanged = callback
    }

    fun setOnBaYsionMarkPressed(callback: () -> Unit) {
        onBaYsionMarkPressed = callback
    }

    class GeneralViewHolder(val binding: GeneralSettingsItemBinding) : RecyclerView.ViewHolder(binding.root)

    class InfoViewHolder(val binding: SettingsInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Exactly two rows: 0 is the e-paper settings row, 1 is the info row.
     */
    override fun getItemCount(): Int = 2

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 gets the info row.
        return if (viewType == 0) GeneralViewHolder(GeneralSettingsItemBinding.inflate(inflater, parent, false))
        else InfoViewHolder(SettingsInfoItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(holder.itemView.context)
        if (holder is GeneralViewHolder) {
            val binding = holder.binding
            binding.epaperBackgroundDownload.text = LocalizedStrings.downloadMostRecentEpaper
            // The listener is removed before isChecked is set, so showing the stored value does
            // not fire onRecentEpaperChanged; it is attached again afterwards.
            binding.epaperBackgroundDownloadSwitch.setOnCheckedChangeListener(null)
            binding.epaperBackgroundDownloadSwitch.isChecked = prefs.getBoolean("should_download_recent_epaper", false)
            binding.epaperBackgroundDownloadSwitch.setOnCheckedChangeListener { _, checked -> onRecentEpaperChanged(checked) }
            binding.maxEpapersDownloadable.text = LocalizedStrings.pdfSettingsTitle
            // Shows 5 when nothing is stored under "downloaded_pdfs".
            binding.maxEpapersDownloadableValue.text = prefs.getInt("downloaded_pdfs", 5).toString()
            // Both the title and its value open the same onDownloadPressed callback.
            binding.maxEpapersDownloadable.setOnClickListener { onDownloadPressed() }
            binding.maxEpapersDownloadableValue.setOnClickListener { onDownloadPressed() }
        } else if (holder is InfoViewHolder) {
            holder.binding.infoText.text = LocalizedStrings.menu
            // The whole info row is clickable, not just its text.
            holder.itemView.setOnClickListener { onBaYsionMarkPressed() }
        }
    }
}
