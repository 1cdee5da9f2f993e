package com.taltenor.vanilla.radioapp

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Checks the resources the code reads in unusual ways: strings that hold drawable ids as numbers
 * (MainActivity parses them with toInt(), values/public.xml pins the ids), and the launcher
 * activity the manifest declares. A plain Application keeps the app's own start-up out of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun drawableIdIn(stringRes: Int): Int = context.getString(stringRes).toInt()

    @Test
    fun playBtnNamesThePlayDrawable() {
        assertEquals(R.drawable.ic_play_white, drawableIdIn(R.string.playBtn))
        assertNotNull(context.getDrawable(drawableIdIn(R.string.playBtn)))
    }

    @Test
    fun pauseBtnNamesThePauseDrawable() {
        assertEquals(R.drawable.ic_pause_white, drawableIdIn(R.string.pauseBtn))
        assertNotNull(context.getDrawable(drawableIdIn(R.string.pauseBtn)))
    }

    @Test
    fun defRepPlayReplacesTheTemplateWithThePlayDrawable() {
        val template = context.getString(R.string.rep)
        val id = template.replace(context.getString(R.string.rep), context.getString(R.string.defRepPlay)).toInt()
        assertEquals(R.drawable.ic_play_white, id)
        assertNotNull(context.getDrawable(id))
    }

    @Test
    fun launcherActivityIsSplashActivity() {
        val launcher = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)
        val found = context.packageManager.queryIntentActivities(launcher, 0)
        assertEquals(1, found.size)
        assertEquals(
            "com.taltenor.vanilla.radioapp.ui.splashActivity.SplashActivity",
            found[0].activityInfo.name
        )
    }
}
