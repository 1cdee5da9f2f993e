// Stand-in for the SectionedRecyclerViewAdapter library's adapter (io.github.luizgrp.sectionedrecyclerviewadapter), written
// from the app's callers: lays the visible sections out in the order added, each as its header row then its item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();

    /** Adds the section after the others; returns the tag it is kept under. */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        return tag;
    }

    public LinkedHashMap<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) count += section.getSectionItemsTotal();
        return count;
    }

    // View types: 2 * the section's index for its header, 2 * index + 1 for its items.
    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        return 2 * place[0] + (place[1] == 0 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = new ArrayList<>(sections.values()).get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(
                header ? section.parameters.headerResourceId : section.parameters.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        Section section = new ArrayList<>(sections.values()).get(place[0]);
        if (place[1] == 0) section.onBindHeaderViewHolder(holder);
        else section.onBindItemViewHolder(holder, place[1] - 1);
    }

    /** The index of the section holding this list position, and the row within it (0 is the header). */
    private int[] locate(int position) {
        List<Section> list = new ArrayList<>(sections.values());
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            int total = list.get(i).getSectionItemsTotal();
            if (position < start + total) return new int[] {i, position - start};
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
