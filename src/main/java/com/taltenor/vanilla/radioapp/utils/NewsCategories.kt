package com.taltenor.vanilla.radioapp.utils

/**
 * Fixed categories of news items opened outside a news list. categoryId and categoryName travel
 * with the item to its detail screen, which reports them in its select_news_content event.
 */
enum class NewsCategories(val categoryId: String, val categoryName: String) {
    BREAKING("breaking", "Breaking News"),
    ALERT("alert", "Alert"),
    BLOGS("blogs", "Blogs")
}
