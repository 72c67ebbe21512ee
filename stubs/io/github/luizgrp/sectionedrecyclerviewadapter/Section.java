// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter, which no registry here serves: one
// section of a SectionedRecyclerViewAdapter, an optional header followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    final SectionParameters parameters;

    public Section(SectionParameters sectionParameters) {
        parameters = sectionParameters;
    }

    public final boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    /**
     * Header plus content only; the library adds a footer and shows one row when not loaded.
     */
    public final int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("getHeaderViewHolder not overridden");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
