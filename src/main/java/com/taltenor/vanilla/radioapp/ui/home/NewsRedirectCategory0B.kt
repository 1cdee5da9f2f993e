/*
 * Sends a tapped news item to the home fragment's detail redirect, labelled with the first
 * configured news category's id, name and taxonomy.
 */
package com.taltenor.vanilla.radioapp.ui.home

import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

/**
 * 新闻跳转：按第一个新闻分类打开详情
 */
class NewsRedirectCategory0B(private val homeFragment: HomeFragment) : (NewsFeedItem) -> Unit {
    override fun invoke(item: NewsFeedItem) {
        homeFragment.appSettingData?.newsCategories?.let {

            // A null or empty category list leaves the tap ignored.
            if (it.isNotEmpty()) {
                homeFragment.redirectToNativeView(item, it[0]?.id.toString(), it[0]?.name.toString(), it[0].taxonomy)
            }
        }
    }
}
