package com.taltenor.vanilla.radioapp.ui.stations

/**
 * A section of the station list that narrows its items to those matching the search query.
 */
interface FilterableSection {
    fun filter(query: String)
}
