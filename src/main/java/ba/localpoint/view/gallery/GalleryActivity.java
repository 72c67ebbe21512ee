/*
 * Takes a GalleryAlbum from the "gallery" extra and shows its photos in a grid of four columns on
 * tablets and three otherwise; a tapped photo opens GalleryImagesActivity at that photo. The
 * photos come from GalleryViewModel. loadItems runs only while the view model has no list yet, so
 * a rotation reuses the list it already has. The observer writes the photos into the album before
 * it refreshes the adapter and hides the loading bar.
 */
package ba.localpoint.view.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.GalleryBinding;
import app.gallery.model.GalleryAlbum;
import app.ui.GalleryItemAdapter;
import app.viewmodel.GalleryViewModel;

import kotlin.Unit;

import util.AppInitializer;

/**
 * The photos of one album (extra "gallery") as a grid; a tapped photo opens full screen.
 */
public final class GalleryActivity extends AppCompatActivity {
    private GalleryBinding binding;
    private GalleryAlbum album;
    private GalleryItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The album extra must be present, since its title and id are read without a null check.
        album = getIntent().getParcelableExtra("gallery");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(album.getTitle());
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, AppInitializer.isTablet(this) ? 4 : 3));
        adapter = new GalleryItemAdapter(album, (gallery, item) -> {
            Intent intent = new Intent(this, GalleryImagesActivity.class);
            intent.putExtra("gallery", gallery);
            // The tapped photo's index in the album, e.g. 2 for the third photo, tells the
            // full-screen pager where to start.
            intent.putExtra("position", gallery.getItems().indexOf(item));
            startActivity(intent);
            return Unit.INSTANCE;
        });
        binding.recyclerView.setAdapter(adapter);

        GalleryViewModel viewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
        viewModel.getItems().observe(this, items -> {
            // Storing the photos in the album means the album passed on a tap carries them on to
            // the pager.
            album.setItems(items);
            adapter.setGallery(album);
            adapter.notifyDataSetChanged();
            binding.loadingBar.setVisibility(View.GONE);
        });
        if (viewModel.getItems().getValue() == null) {
            viewModel.loadItems(album.getId());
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
