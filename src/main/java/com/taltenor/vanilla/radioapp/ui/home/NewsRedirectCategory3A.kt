/*
 * Sends a tapped news item to the home fragment's detail redirect, labelled with the id, name and
 * taxonomy of the news category at index 3.
 */
package com.taltenor.vanilla.radioapp.ui.home

import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

/**
 * 新闻跳转：按索引3的新闻分类打开详情
 */
class NewsRedirectCategory3A(private val homeFragment: HomeFragment) : (NewsFeedItem) -> Unit {
    override fun invoke(item: NewsFeedItem) {
        homeFragment.appSettingData?.newsCategories?.let {
            // With fewer than four categories, or none loaded, the tap is ignored.
            if (it.size > 3) {
                homeFragment.redirectToNativeView(item, it[3]?.id.toString(), it[3]?.name.toString(), it[3].taxonomy)

            }
        }
    }
}
