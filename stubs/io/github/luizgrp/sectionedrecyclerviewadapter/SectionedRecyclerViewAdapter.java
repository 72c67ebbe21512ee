// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter, which no registry here serves: a
// RecyclerView adapter that lays out its sections one after another, each header before its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Section> sections = new ArrayList<>();

    /**
     * Returns the section's index as its tag, where the library returns a random UUID string.
     */
    public String addSection(Section section) {
        sections.add(section);
        return String.valueOf(sections.size() - 1);
    }

    @Override
    public int getItemCount() {
        // Sums all sections; the library counts only visible ones.
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    // View type = section index * 2, plus 1 for an item row.
    @Override
    public int getItemViewType(int position) {
        // The library reserves six view types per section, not two.
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            if (position < section.getSectionItemsTotal()) {
                return i * 2 + (section.hasHeader() && position == 0 ? 0 : 1);
            }
            position -= section.getSectionItemsTotal();
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        int layout = header ? section.parameters.headerResourceId : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections) {
            if (position < section.getSectionItemsTotal()) {
                if (section.hasHeader() && position == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            position -= section.getSectionItemsTotal();
        }
    }
}
