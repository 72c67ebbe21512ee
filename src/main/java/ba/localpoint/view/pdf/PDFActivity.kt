/*
 * Shows one Pdf received in the intent extra "pdf" inside a PDFFragment placed in pdf_container,
 * and titles the toolbar with that pdf's date rewritten as day, full month name and year. onCreate
 * does all of the setup: binding and toolbar first, then the article, the fragment, the title, the
 * banner and a screen-view event tagged with the pdf id. The fragment is created only on a first
 * start; after a recreate the one the fragment manager restores is kept.
 */
package ba.localpoint.view.pdf

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import ads.BannerHost
import app.analytics.AnalyticsLogger.INSTANCE as AnalyticsLogger
import app.binding.PdfArticleBinding
import ch.wynentalerblatt.R
import app.config.AppConfig.INSTANCE as AppConfig
import app.pdf.Pdf
import ba.localpoint.view.pdf.PdfFragment as PDFFragment
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

class PDFActivity : AppCompatActivity(), BannerHost {

    private lateinit var binding: PdfArticleBinding
    private lateinit var article: Pdf

    private lateinit var fragment: PDFFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }

        // A missing extra falls back to a Pdf built from an empty JSONObject, so article is always
        // set before its fields are read below.
        article = intent.getParcelableExtra("pdf") ?: Pdf(JSONObject())
        // A non-null state means the fragment manager already restores the earlier fragment into
        // pdf_container, so a new one is only needed on the first creation.
        if (savedInstanceState == null) {
            loadFragment()
        }

        val locale = Locale(AppConfig.language)
        val formatIn = SimpleDateFormat("yyyy-MM-dd", locale)
        // The stored date is read as year-month-day, then written as day, full month name and year
        // in the configured language.
        val articleDate = formatIn.parse(article.date)

        val formatOut = SimpleDateFormat("dd MMMM yyyy", Locale(AppConfig.language))
        var date = formatOut.format(articleDate)!!
        // Only one leading zero is removed, so a day of 05 becomes 5 and a day of 15 stays
        // unchanged.
        date = date.removePrefix("0")

        title = date

        showBanner(this, binding.adView, binding.adViewContainer)

        AnalyticsLogger.logScreenViewed(
            PDFActivity::class.java.simpleName,
            hashMapOf(
                "pdfId" to article.id
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled above closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return false
    }

    private fun loadFragment() {
        // The tag "FRAGMENT" marks the fragment in the manager's transaction.
        fragment = PDFFragment.Companion.create(article)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.pdf_container, fragment, "FRAGMENT")
            .commit()
    }
}
