/*
 * Keeps the home screen's entry lists in one shared object: the bottom-bar entries and a flat list
 * of the other groups with their entries. Catalog data arrives from the server through
 * fetchCatalog or from a bundled asset through loadDefaultEntries, and both pass it to
 * applyCatalog, which rebuilds the two lists in place. syncBottomEntries fetches the default
 * bottom tabs and posts them back to be saved.
 */
package com.zenvolix.xintai.module.home

import com.zenvolix.xintai.module.home.personal.PersonalXtV2Fragment
import app.support.AppContextHolder
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.entity.HomeEntry
import com.zenvolix.xintai.entity.HomeEntrySave
import com.zenvolix.xintai.entity.HomeEntrySum
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.FileUtils
import com.zenvolix.xintai.tools.JsonUtils
import com.google.gson.JsonParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait

object HomeEntryRepository {

    /**
     * Mixes group headers made by toHead with HomeEntry items, so elements are typed Any; each
     * header is followed by its group's entries.
     */
    val heads = ArrayList<Any>()
    val entries = ArrayList<HomeEntry>()

    // Keeps the bottom-tab entries apart and lists the other groups with their entries that are not on the bottom bar.
    fun applyCatalog(list: List<HomeEntrySum>) {
        val homeTab = list.find { it.bottomTab }
        // If no group is a bottom tab, both lists keep their previous contents.
        homeTab ?: return
        entries.clear()
        homeTab.entries?.let { entries.addAll(it) }

        heads.clear()
        // Groups are ordered by sortOrder and entries by listSortOrder, so groups A(2) and B(1)
        // give B's header, B's entries, A's header, A's entries.
        list.sortedBy { it.sortOrder }.forEach { sum ->
            if (sum.bottomTab) return@forEach
            heads.add(sum.toHead())
            sum.entries?.sortedBy { it.listSortOrder }?.forEach { entry ->
                if (entries.any { it.id == entry.id }) return@forEach
                heads.add(entry)
            }
        }
    }

    val typeClassMap: HashMap<Long, Class<*>> = hashMapOf(
        9L to HomeFragment::class.java,
        6L to PersonalXtV2Fragment::class.java,
    )

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetchBottomTabs(uid: String?): List<HomeEntry> {
        val params = HashMap<String, Any?>()
        params["uid"] = uid
        // With this cache mode, a failed network call is answered from the cached response.
        return getRequest(
            "/home/entry/bottom/default", params, false, false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toAwait(ResultBodyArrayParser<HomeEntry>(typeOf<HomeEntry>().javaType))
            .await()
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetchCatalog(
        uid: String? = UserRepository.getUser()?.uid
    ): List<HomeEntrySum> {
        val params = hashMapOf("uid" to uid)
        val request = getRequest(
            "/home/entry/catalog", params, false, false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
        val parser = request.toAwait(ResultBodyArrayParser<HomeEntrySum>(typeOf<HomeEntrySum>().javaType))
        val list = parser.await()
        // Besides returning the list, this replaces the shared heads and entries.
        applyCatalog(list)
        return list
    }

    fun loadDefaultEntries(): MutableList<HomeEntrySum> {
        val context = AppContextHolder.get()
        val entriesJson =
            FileUtils.getFromAssets(context, "xt_home_def_entries.json")

        // The asset must hold a JSON array, or asJsonArray throws.
        val jsonArray = JsonParser.parseString(entriesJson).asJsonArray
        var list: MutableList<HomeEntrySum> = mutableListOf()
        jsonArray.forEach {
            val fromJson = JsonUtils.gson().fromJson(it, HomeEntrySum::class.java)
            list.add(fromJson)
        }
        applyCatalog(list)
        return list
    }


    suspend fun syncBottomEntries(uid: String? = UserRepository.getUser()?.uid): List<HomeEntry> {
        val fetched = fetchBottomTabs(uid)
        var bottomTabs: List<HomeEntrySave> = fetched.map {
            // Each entry's own listSortOrder is passed as its saved order.
            it.toHomeEntrySave(it.listSortOrder)
        }
        // If saving throws, the error propagates and the fetched list is not returned.
        saveBottomEntries(bottomTabs)
        return fetched
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun saveBottomEntries(entries: List<HomeEntrySave>) {
        val params: MutableMap<String, Any?> = HashMap()
        // The uid is read from the stored user, not from the uid given to syncBottomEntries.
        params["uid"] = UserRepository.getUser()?.uid
        params["entries"] = entries
        postRequest(
            "/home/entry/bottom/save", params, false, false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

}
