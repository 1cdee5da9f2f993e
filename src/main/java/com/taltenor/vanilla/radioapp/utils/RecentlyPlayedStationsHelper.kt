/*
 * Keeps one shared, in-memory list of station ids in play order and answers which known stream was
 * played most recently. Ids are appended oldest to newest, and readers work on a reversed copy.
 * Each lookup falls back to the first stream when the newest id is not among the given streams.
 */
package com.taltenor.vanilla.radioapp.utils

import com.taltenor.vanilla.radioapp.vo.AppSettings

import javax.inject.Singleton

@Singleton
class RecentlyPlayedStationsHelper {

    var stations: ArrayList<String> = ArrayList()

    var streams: List<AppSettings.Streams>? = null

    companion object {
        @JvmField
        val instance = RecentlyPlayedStationsHelper()

        /**
         * The same instance; most callers reach it this way.
         */
        fun getInstance(): RecentlyPlayedStationsHelper = instance
    }

    /**
     * A repeated id moves to the end, so each id appears once: adding A, B, A leaves [B, A].
     */
    fun addStation(id: String){
        if(stations.contains(id)){
            stations.remove(id)
        }
        stations.add(id)
    }

    /**
     * Returns a newest-first copy, so [B, A] gives [A, B]. An empty list is returned as the live
     * list itself.
     */
    fun getRecentlyPlayedStationsIds(): ArrayList<String>{
        if(stations != null && stations.size >0){
            val stationsCopy : ArrayList<String> = ArrayList(stations)

            stationsCopy.reverse()

            return stationsCopy
        }

        return stations

    }

    fun getTopRecentlyPlayedStationId(streams: List<AppSettings.Streams>?): String?{
        if(streams == null || streams.isEmpty()){
            return null
        }
        val streamsIds = getColumn(streams)

        val recentStationsIds = getRecentlyPlayedStationsIds()
        if(recentStationsIds != null && recentStationsIds.size> 0){
            // Only the single newest id is checked; older ids are not tried when it is missing
            // from streams.
            if(streamsIds.contains(recentStationsIds?.get(0))){
                return recentStationsIds?.get(0)
            }
        }
        return  streams[0].id
    }

    fun getTopRecentlyPlayedStation(streams: List<AppSettings.Streams>?): AppSettings.Streams?{
        if(streams == null || streams.isEmpty()){
            return null
        }
        val streamsIds = getColumn(streams)
        val recentStationsIds = getRecentlyPlayedStationsIds()
        val index = if(recentStationsIds != null && recentStationsIds.size> 0){
            if(streamsIds.contains(recentStationsIds?.get(0))){
                streamsIds.indexOf(recentStationsIds?.get(0))
            }else 0
        }else 0
        return streams[index]
    }

    /**
     * Changes the matching stream object in the passed list in place, and does nothing if the
     * newest id is not in that list.
     */
    fun setTopRecentlyPlayedStationReaction(streams: List<AppSettings.Streams>?, reaction: Int){
        if(streams == null || streams.isEmpty()){
            return
        }
        val streamsIds = getColumn(streams)
        val recentStationsIds = getRecentlyPlayedStationsIds()
        if(recentStationsIds != null && recentStationsIds.size> 0){
            if(streamsIds.contains(recentStationsIds?.get(0))){
                streams[streamsIds.indexOf(recentStationsIds?.get(0))].reactionStatus = reaction
            }
        }
    }
}
