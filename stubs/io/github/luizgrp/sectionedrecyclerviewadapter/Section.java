// Stand-in for the SectionedRecyclerViewAdapter library's Section (io.github.luizgrp.sectionedrecyclerviewadapter), written
// from the app's callers: a header followed by the section's items; a hidden section shows neither.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    final SectionParameters parameters;
    private boolean visible = true;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    /** Rows the section takes in the list: its header and its items, none when hidden. */
    final int getSectionItemsTotal() {
        return visible ? 1 + getContentItemsTotal() : 0;
    }
}
