package com.taltenor.vanilla.radioapp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.ui.stations.StreamSections
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * The station list as a screen of its own (MainActivity's older flow): the playable streams of the
 * settings loaded at start. A tap returns the stream's id as the result, under "id", and closes it.
 */
class StationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fragment_stations)
        findViewById<TextView>(R.id.cancelDialog).setOnClickListener { finish() }
        val appSettings = OneTimeRunUtil.getInstance().appSettings ?: return
        val sectionedAdapter = SectionedRecyclerViewAdapter()
        sectionedAdapter.addSection(StreamSections(this, "", appSettings.playableStreams() ?: listOf(), appSettings.theme) { stream ->
            setResult(Activity.RESULT_OK, Intent().putExtra("id", stream.id))
            finish()
        })
        findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(this@StationActivity)
            adapter = sectionedAdapter
        }
    }
}
