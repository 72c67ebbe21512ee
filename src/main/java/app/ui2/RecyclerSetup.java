/*
 * Attaches a vertical linear layout and a sectioned adapter to a settings RecyclerView. The
 * adapter holds three sections, built from ArticleCardGroup, ArticleGroup and PublisherGroup, and
 * all three share the same click delegate. setupRecyclerView can be called again to replace both
 * the layout manager and the adapter.
 */
package app.ui2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.ArticleCardGroup;
import app.settings.ArticleGroup;
import app.settings.PublisherGroup;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import ba.localpoint.adapter.ui_settings.SectionAdapter;

/**
 * Sets up the settings list.
 * */
public final class RecyclerSetup extends ViewModel {

    public void setupRecyclerView(
            RecyclerView recyclerView,
            Context context,
            SettingsItemClickListener delegate
    ) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

        // Sections appear in the list in the order they are added here.
        sectionAdapter.addSection(new SectionAdapter(delegate, new ArticleCardGroup()));
        sectionAdapter.addSection(new SectionAdapter(delegate, new ArticleGroup()));
        sectionAdapter.addSection(new SectionAdapter(delegate, new PublisherGroup()));
        recyclerView.setAdapter(sectionAdapter);

        // Reads back the adapter just set, which is non-null at this point, so a full rebind of
        // the list is requested.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if ((adapter != null)) {
            adapter.notifyDataSetChanged();
        }
    }
}
