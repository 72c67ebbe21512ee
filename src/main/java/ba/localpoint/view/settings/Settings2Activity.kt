/*
 * Hosts the settings list built by MenuAdapter and wires its three callbacks: opening a number
 * picker for how many pdfs to download, storing the recent-epaper switch, and opening
 * TilesActivity. The picker reads and writes the "downloaded_pdfs" count and saves every wheel
 * change at once. It has no confirm button. Closing the dialog in any way rebinds the list rows,
 * so the values shown in the list are drawn again after the picker is closed.
 */
package ba.localpoint.view.settings

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.Settings2Binding
import app.strings.LocalizedStrings.INSTANCE as LocalizedStrings
import ba.localpoint.App
import ba.localpoint.view.tiles.TilesActivity
import ch.wynentalerblatt.R
import menu.MenuAdapter

/**
 * Settings list built by MenuAdapter. Its callbacks write straight to the default
 * SharedPreferences through App.getContext(), so every reader of those keys sees the same file.
 */
class Settings2Activity : AppCompatActivity() {

    private lateinit var binding: Settings2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = Settings2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)


        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = LocalizedStrings.settings
        }

        binding.settingsList.layoutManager = LinearLayoutManager(this)

        val adapter = MenuAdapter()
        // Each callback runs in response to a row action inside MenuAdapter. This activity only
        // decides what happens next.
        adapter.setOnDownloadPressed { this.showDownloadPicker() }
        // The switch state goes under "should_download_recent_epaper" each time it changes.
        adapter.setOnRecentEpaperChanged { this.saveRecentEpaper(it) }
        adapter.setOnBaYsionMarkPressed {
            startActivity(Intent(this, TilesActivity::class.java))
        }
        binding.settingsList.adapter = adapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Finishing on the Up arrow still lets the superclass handle the same item afterwards.
        return super.onOptionsItemSelected(item)
    }

    private fun saveRecentEpaper(state: Boolean) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext())
        // apply() commits to memory at once and writes to disk in the background, so a reader
        // right after sees the new value.
        prefs.edit().putBoolean("should_download_recent_epaper", state).apply()
    }

    private fun showDownloadPicker() {
        val builder = AlertDialog.Builder(this)
        // Get the layout inflater
        val inflater = this.layoutInflater
        // Inflated without a parent because the AlertDialog owns the view once setView attaches
        // it.
        val dialogView = inflater.inflate(R.layout.number_picker_dialog, null)
        builder.setView(dialogView)

        // The layout must contain dialog_number_picker. The !! fails at once when it does not.
        val numberPicker: NumberPicker = dialogView.findViewById(R.id.dialog_number_picker)!!
        // The allowed range is 1 to 50. When no value has been stored yet, the picker starts at 5.
        numberPicker.maxValue = 50
        numberPicker.minValue = 1
        numberPicker.value = PreferenceManager.getDefaultSharedPreferences(App.getContext())
            .getInt("downloaded_pdfs", 5)
        // With wrapping off, scrolling past 50 does not jump back to 1.
        numberPicker.wrapSelectorWheel = false
        // Every step of the wheel is written straight away, so the last value shown when the
        // dialog closes is the one kept.
        numberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            savePdfSetting(picker, oldVal, newVal)
        }
        // Runs on any dismissal, whether by back press or a tap outside the dialog.
        builder.setOnDismissListener {
            refreshAdapter()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun savePdfSetting(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext())
        prefs.edit().putInt("downloaded_pdfs", newVal).apply()
    }

    private fun refreshAdapter() {
        // A full data-set change makes the adapter bind every row again.
        binding.settingsList.adapter?.notifyDataSetChanged()
    }

}
