/*
 * Sends a tapped news item to the home fragment's detail redirect, labelled with the id, name and
 * taxonomy of the news category at index 2.
 */
package com.taltenor.vanilla.radioapp.ui.home

import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

/**
 * 新闻跳转：按索引2的新闻分类打开详情
 */
class NewsRedirectCategory2B(private val homeFragment: HomeFragment) : (NewsFeedItem) -> Unit {
    override fun invoke(item: NewsFeedItem) {
        homeFragment.appSettingData?.newsCategories?.let {
            // With fewer than three categories, or none loaded, the tap is ignored.
            if (it.size > 2) {
                homeFragment.redirectToNativeView(item, it[2]?.id.toString(), it[2]?.name.toString(), it[2].taxonomy)

            }
        }
    }
}
