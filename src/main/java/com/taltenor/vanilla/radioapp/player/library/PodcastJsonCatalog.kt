package com.taltenor.vanilla.radioapp.player.library

import com.taltenor.vanilla.radioapp.vo.Episode

/**
 * Wrapper object for our JSON in order to be processed easier through GSON.
 */
class PodcastJsonCatalog {
    /**
     * Gson keeps these defaults for absent fields, so missing keys read as empty values.
     */
    var id: String = "";
    var title: String = ""
    var image_url: String = ""
    var description:String = ""
    var link_url: String = ""
    var vast_url: String = ""
    var episodes : List<Episode> = ArrayList();
}
