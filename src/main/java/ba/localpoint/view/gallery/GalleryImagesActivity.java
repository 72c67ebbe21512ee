/*
 * Pages through the photos of the GalleryAlbum in the "gallery" extra, one page per photo from
 * GalleryPagerAdapter; the up arrow finishes the activity.
 */
package ba.localpoint.view.gallery;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.GalleryImagesBinding;
import app.gallery.model.GalleryAlbum;
import app.ui.GalleryPagerAdapter;

/**
 * The photos of an album (extra "gallery") full screen, one page each, starting at extra "position".
 */
public final class GalleryImagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryImagesBinding binding = GalleryImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The album extra must be present, since its title is read without a null check.
        GalleryAlbum album = getIntent().getParcelableExtra("gallery");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(album.getTitle());
        }
        binding.galleryView.setAdapter(new GalleryPagerAdapter(album, getSupportFragmentManager()));
        // Jumps to the start position only on first creation; after recreation the pager keeps the
        // page the user had reached, which the extra would overwrite. false skips the scroll
        // animation, so position 5 opens straight on the sixth photo.
        if (savedInstanceState == null) {
            binding.galleryView.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
