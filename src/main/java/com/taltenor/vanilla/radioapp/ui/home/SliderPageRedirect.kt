/*
 * Opens a tapped slider page item's detail through the home fragment, labelled with the id and
 * name of the slider category from app settings.
 */
package com.taltenor.vanilla.radioapp.ui.home

import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

//详情页跳转：点击轮播分页项
class SliderPageRedirect(private val homeFragment: HomeFragment) : (NewsFeedItem) -> Unit {
    override fun invoke(item: NewsFeedItem) {

        // If the settings, slider or category is null, each label argument becomes the text
        // "null".
        homeFragment.redirectToNativeView(
            item,
            homeFragment.appSettingData?.slider?.sliderCategory?.id.toString(),
            homeFragment.appSettingData?.slider?.sliderCategory?.name.toString()
        )
    }
}
