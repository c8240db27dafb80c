/*
 * Shows three data-sharing partners with their authorization state and opens each partner's
 * authorization screen on tap. mineFunList is the shared state. onResume asks three endpoints in
 * turn, writes each answer into an entry's desc as the localized authorized or unauthorized text,
 * and refreshes that row. EntranceAdapter draws the rows from the same list, and the click handler
 * reads desc back to build the status flag it sends. The adapter is created in initialize, so
 * bindEvent and onResume can only use it after that.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.home

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.HealthKitAuthStatus
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.personal.HuaweiHealthKitAuthActivity
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.tryAwait
import rxhttp.toParser

class DataShareAuthActivity : CommonActivity(){


    /**
     * Entries start with an empty desc, so the status text stays blank until onResume fills it.
     * The click branches and the refresh steps address these rows by fixed indexes 0 to 2, so the
     * order here must match them.
     */
    private val mineFunList = mutableListOf<Entrance>(
        Entrance(0, R.string.huawei_sport_health_data_sync, R.mipmap.ic_hw_sport_health, ""),
        Entrance(1, R.string.wei_tai_dy, R.mipmap.ic_wei_tai, ""),
        Entrance(2, R.string.sanno_name, R.mipmap.ic_sanno, ""),
    )

    companion object{
        fun start(ctx:Context){
            val intent = Intent(ctx,DataShareAuthActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    /**
     * Wraps mineFunList itself, so a changed desc shows up once the matching notifyItemChanged
     * call runs.
     */
    lateinit var adapter: EntranceAdapter

    override fun setViewLayout(): Int  = R.layout.activity_data_share_auth

    override fun initialize() {
        setAppBarTitle(R.string.title_data_share_form)
        adapter = EntranceAdapter(this)
        findViewById<RecyclerView>(R.id.rvDataShare).run {
            this.adapter = this@DataShareAuthActivity.adapter
        }
    }

    override fun bindEvent() {
        // The position picks the partner. For rows 1 and 2, status is 1 only when the row
        // currently shows the authorized text and 0 otherwise. For example, a tap before loading
        // has finished sends status=0.
        adapter.setOnItemClickBlock { _, position, _ ->
            runTask({
                when(position){
                    0->{
                        startActivity(Intent(this@DataShareAuthActivity,HuaweiHealthKitAuthActivity::class.java))
                    }
                    1->{
                        val isAuthorized = adapter.getItem(position).desc == forString(R.string.be_authorized)
                        val url = "https://m.app.example/#/pages/dataAuthorization/weitai?uid=${UserConfigMMKV.user?.uid}&status=${if(isAuthorized) 1 else 0}"
                        // Only this partner's page is opened with requestCode 4; the next branch
                        // passes none.
                        ShowWebActivity.loadUrl(this@DataShareAuthActivity,url,requestCode = 4)
                    }
                    2->{
                        val isAuthorized = adapter.getItem(position).desc == forString(R.string.be_authorized)
                        val url = "https://m.app.example/#/pages/dataAuthorization/sannuo?uid=${UserConfigMMKV.user?.uid}&status=${if(isAuthorized) 1 else 0}"
                        ShowWebActivity.loadUrl(this@DataShareAuthActivity,url)
                    }
                }
            }, onStart = {
                showProgressDialog(R.string.loading)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    /**
     * Runs on every return to the foreground, so statuses refresh after coming back from an
     * authorization page. With no user the task returns early, and the rows keep their previous
     * text. The three requests run one after another, and each null result counts as unauthorized.
     */
    override fun onResume() {
        super.onResume()
        runTask({
            val uid = UserConfigMMKV.user?.uid ?: return@runTask
            // 华为
            val authStatus = getRequest("/huawei-healthKit/getAuthorizeStatusV2", hashMapOf("uid" to uid))
                .toParser(ResultBodyDataParser<HealthKitAuthStatus>(typeOf<HealthKitAuthStatus>().javaType)).tryAwait()
            // Authorized only when every scope has status 1. Statuses [1,1,0] give false, and a
            // null response or null scopeList gives false. An empty scopeList gives true, because
            // all holds vacuously.
            val isHuaweiAuthorized = authStatus?.scopeList?.all { it.status == 1 } == true
            mineFunList[0].desc = if(isHuaweiAuthorized) forString(R.string.be_authorized) else forString(R.string.unauthorized)
            adapter.notifyItemChanged(0)
            // 微泰
            val weitaiStatus = getRequest("/aidex/glucose/sync/hasUserAuthorized", hashMapOf("uid" to uid))
                .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait()
            // Only an explicit true counts; false or null shows unauthorized.
            val isWeitaiAuthorized = weitaiStatus == true
            mineFunList[1].desc = if(isWeitaiAuthorized) forString(R.string.be_authorized) else forString(R.string.unauthorized)
            adapter.notifyItemChanged(1)
            // 三诺
            val sannoStatus = getRequest("/sinocare-auth-info/hasUserAuthorized", hashMapOf("uid" to uid,"source" to 1))
                .toParser(ResultBodyDataParser<Int>(typeOf<Int>().javaType)).tryAwait()
            // Only the integer 1 counts; for example 0, 2 or null show unauthorized.
            val isSannoAuthorized = sannoStatus == 1
            mineFunList[2].desc = if(isSannoAuthorized) forString(R.string.be_authorized) else forString(R.string.unauthorized)
            adapter.notifyItemChanged(2)
        }, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    inner class EntranceAdapter(context: Context) :
        ListAdapter<Entrance>(context,mineFunList) {
        override fun setViewLayout(viewType:Int) = R.layout.item_rv_data_auth_status
        override fun fillContent(holder: BaseRecyclerAdapter.Holder, pos: Int, entity: Entrance) {
            holder.containerView.findViewById<ShapeableImageView>(R.id.icon).setImageResource(entity.icon)
            holder.containerView.findViewById<TextView>(R.id.title).setText(entity.name)
            holder.containerView.findViewById<TextView>(R.id.status).setText(entity.desc)
            // The colour is chosen by comparing desc with the localized authorized label, so desc
            // must hold exactly that resource's text.
            if(entity.desc == forString(R.string.be_authorized)){
                holder.containerView.findViewById<TextView>(R.id.status).setTextColor(forColor(R.color.label_normal))
            }else{
                holder.containerView.findViewById<TextView>(R.id.status).setTextColor(forColor(R.color.text_4))
            }
        }
    }

}
