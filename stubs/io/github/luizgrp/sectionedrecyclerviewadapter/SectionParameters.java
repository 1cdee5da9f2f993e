// Stand-in for the SectionedRecyclerViewAdapter library's SectionParameters (io.github.luizgrp.sectionedrecyclerviewadapter),
// written from the app's callers: a section's layouts.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {

    public static final class Builder {
        private int itemResourceId;
        private int headerResourceId;

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /**
         * Unset layouts stay 0 here; the library keeps them null, so such a section shows no
         * header.
         */
        public SectionParameters build() {
            return new SectionParameters(itemResourceId, headerResourceId);
        }
    }

    final int itemResourceId;
    final int headerResourceId;

    private SectionParameters(int itemResourceId, int headerResourceId) {
        this.itemResourceId = itemResourceId;
        this.headerResourceId = headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }
}
