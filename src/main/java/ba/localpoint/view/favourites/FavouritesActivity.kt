/*
 * Lists the user's saved articles or saved e-papers, taken from the Favourites session store. The
 * intent's "type" extra picks which list is shown, and the matching adapter is created once in
 * onCreate. The toolbar title uses the app's configured font. Tapping an entry opens
 * ArticleActivity or PDFActivity with that item as an extra.
 */
package ba.localpoint.view.favourites

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import article.ArticleItem as ArticleStreamItem
import app.articles.ArticleListAdapter
import app.articles.PdfListAdapter
import app.binding.FavouritesActivityBinding
import app.config.AppConfig.INSTANCE as AppConfig
import app.strings.LocalizedStrings.INSTANCE as LocalizedStrings
import font.CustomTypefaceSpan
import ba.localpoint.App
import ba.localpoint.view.article.ArticleActivity
import ba.localpoint.view.pdf.PDFActivity
import content.type.ContentType
import app.pdf.Pdf
import session.Favourites.INSTANCE as Favourites

class FavouritesActivity : AppCompatActivity() {
    private lateinit var binding: FavouritesActivityBinding

    /**
     * Used when the intent gives no usable type.
     */
    private var contentType = ContentType.ARTICLES

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FavouritesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)

            val title = SpannableString(LocalizedStrings.bookmarks)
            // Both branches load the same asset font. TypefaceSpan(Typeface) exists only from
            // Android P, so older versions wrap it in CustomTypefaceSpan. createFromAsset throws
            // if the file is missing.
            val typefaceSpan: MetricAffectingSpan =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val typeface = Typeface.createFromAsset(
                        App.getContext().assets,
                        "fonts/${AppConfig.ui.fontName}"
                    )
                    TypefaceSpan(typeface)
                } else {
                    val typeface = Typeface.createFromAsset(
                        App.getContext().assets,
                        "fonts/${AppConfig.ui.fontName}"
                    )
                    CustomTypefaceSpan(typeface)
                }
            // The span covers the whole title, from 0 to its length.
            title.setSpan(typefaceSpan, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.title = title
        }

        binding.list.layoutManager = LinearLayoutManager(this)

        // Bundle.getInt returns 0 when the key is absent, so extras without "type" select
        // ARTICLES. With no extras at all, or a value such as 5, the default is kept.
        contentType =
            when(intent.extras?.getInt("type")) {
                0 -> ContentType.ARTICLES
                1 -> ContentType.EPAPERS
                else -> contentType
            }

        when (contentType) {
            // Favourites' lists go to the adapters directly, so they are read once, when the
            // screen is created.
            ContentType.ARTICLES -> setupArticleStream(Favourites.savedArticles as ArrayList<ArticleStreamItem>)
            ContentType.EPAPERS -> setupEpaperStream(Favourites.savedEpapers)
        }

        // The adapter was attached just before this call, so this only redraws it.
        binding.list.adapter?.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar's up arrow closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupArticleStream(savedArticles: ArrayList<ArticleStreamItem>) {
        val adapter = ArticleListAdapter(savedArticles, supportFragmentManager)

        // The list argument is ignored; the "favourites" category extra tells ArticleActivity
        // where the article came from.
        adapter.setArticleClickListener { article, _ ->
            startActivity(Intent(this, ArticleActivity::class.java).apply {
                putExtra("article", article)
                putExtra("category", "favourites")
            })
        }
        binding.list.adapter = adapter
    }

    private fun setupEpaperStream(savedEpapers: ArrayList<Pdf>) {
        val adapter = PdfListAdapter(savedEpapers)

        adapter.setOnItemClickListener { pdfItem ->
            startActivity(Intent(this, PDFActivity::class.java).apply {
                putExtra("pdf", pdfItem)
            })
        }

        // The PDF click opens the same screen with the same extra as the item click.
        adapter.setOnPdfClickListener { pdfItem ->
            startActivity(Intent(this, PDFActivity::class.java).apply {
                putExtra("pdf", pdfItem)
            })
        }

        binding.list.adapter = adapter
    }
}
