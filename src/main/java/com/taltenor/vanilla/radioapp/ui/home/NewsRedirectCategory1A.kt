/*
 * Sends a tapped news item to the home fragment's detail redirect, labelled with the id, name and
 * taxonomy of the news category at index 1.
 */
package com.taltenor.vanilla.radioapp.ui.home

import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

/**
 * 新闻跳转：按索引1的新闻分类打开详情
 */
class NewsRedirectCategory1A(private val homeFragment: HomeFragment) : (NewsFeedItem) -> Unit {
    override fun invoke(item: NewsFeedItem) {
        homeFragment.appSettingData?.newsCategories?.let {
            // With fewer than two categories, or none loaded, the tap is ignored.
            if (it.size > 1) {
                homeFragment.redirectToNativeView(item, it[1]?.id.toString(), it[1]?.name.toString(), it[1].taxonomy)

            }
        }
    }
}
