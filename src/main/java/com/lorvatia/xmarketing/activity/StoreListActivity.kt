/*
 * Lists stores for a membership card in a pull-to-refresh, paged list and hands the tapped store
 * back to the caller. On start it asks for coarse and fine location, reads the last known position
 * into longitude and latitude, and sends those with memberCardNo, pageNo and pageSize to
 * StoreListPresenter. The presenter answers through requestStoresData for the first page,
 * requestStoresDataLoadMore for later pages, or requestFail. itemList is shared by reference with
 * StoreItemAdapter, so pages appended to it show in the adapter, and a tap on a row sets the
 * result and finishes this activity.
 */
package com.lorvatia.xmarketing.activity

import kotlin.jvm.internal.Ref
import android.view.View
import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.MembershipLevelInfoRightsBean
import com.lorvatia.xmarketing.bean.StoreBean
import com.lorvatia.xmarketing.bean.StoreListBean
import com.lorvatia.xmarketing.bean.StoreRightsBean
import com.lorvatia.xmarketing.presenter.StoreListPresenter
import com.lorvatia.xmarketing.utils.LocationUtils
import com.lorvatia.xmarketing.view.StoreListView
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_store_list.*
import om.rrtx.mobile.rrtxcommon.base.BaseHolder

class StoreListActivity : BaseSuperActivity<StoreListView, StoreListPresenter>(), StoreListView {
    /**
     * Holds every loaded store; after requestStoresData it is the same ArrayList object the
     * adapter shows.
     */
    lateinit var itemList: ArrayList<StoreBean>
    lateinit var itemAdapter: StoreItemAdapter
    /**
     * Page index starting at 1; reset to 1 on refresh and after location permission is granted,
     * and raised before each load-more request.
     */
    var pageNo: Int = 1
    var pageSize: Int = 20
    /**
     * Both stay 0.0 until a last known location is delivered, so requests sent before that carry
     * 0.0 for each.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var memberCardNo = ""
    /**
     * Index into each store's info list that picks the rights returned on tap; read from the
     * intent with default 0.
     */
    var curPosition = 0
    /**
     * Request code that ties the permission request in showGPSContacts to the check in
     * onRequestPermissionsResult.
     */
    private val BAIDU_READ_PHONE_STATE = 100
    val LOCATIONGPS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION)

    override fun createContentView(): Int {
        return R.layout.activity_store_list
    }

    /**
     * Sends the first-page request with memberCardNo read from the intent in initView and the
     * current coordinates, which may still be 0.0.
     */
    override fun initDate() {
        mPresenter.requestStore(memberCardNo, pageSize, pageNo, longitude, latitude)
    }

    override fun initListener() {
        backIv.setOnClickListener {
            finish()
        }
        // pageNo is raised before the call, so the presenter gets the next page, for example 2
        // right after the first page.
        srl.setOnLoadMoreListener {
            pageNo++
            mPresenter.requestStoreLoadMore(memberCardNo, pageSize, pageNo, longitude, latitude)
        }
        srl.setOnRefreshListener {
            pageNo = 1
            mPresenter.requestStore(memberCardNo, pageSize, pageNo, longitude, latitude)
        }
    }

    override fun initView() {
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.init()
        showGPSContacts()
        memberCardNo = intent.getStringExtra("memberCardNo")
        curPosition = intent.getIntExtra("curPosition", 0)

        itemList = ArrayList<StoreBean>()
        itemsRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        itemAdapter= StoreItemAdapter(this, curPosition)
        itemsRv.adapter = itemAdapter
    }

    /**
     * Only the coarse permission is checked; if it is already granted the location is read at
     * once, otherwise the answer arrives in onRequestPermissionsResult.
     */
    private fun showGPSContacts() {
        //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, LOCATIONGPS[0]) != PackageManager.PERMISSION_GRANTED) {
            //申请定位权限
            androidx.core.app.ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE)
        } else {
            locationInfo()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults[0] matches LOCATIONGPS[0], the coarse permission; an empty result array
        // skips both the location read and the reload.
        if (requestCode == BAIDU_READ_PHONE_STATE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationInfo()
            // The first page is fetched again after the location has been requested, with whatever
            // coordinates are set by then.
            pageNo = 1
            mPresenter.requestStore(memberCardNo, pageSize, pageNo, longitude, latitude)
        }
    }

    @SuppressLint("MissingPermission")
    fun locationInfo() {
        // Only getLastKnownLocation updates the coordinates; a null location keeps the previous
        // values, and the other two callbacks do nothing.
        LocationUtils.register(this, 0, 0, object : LocationUtils.OnLocationChangeListener {
            override fun getLastKnownLocation(location: Location?) {
               location?.let {
                   longitude = it.longitude
                   latitude = it.latitude
               }
            }
            override fun onLocationChanged(location: Location?) {
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }
        })
    }

    /**
     * Ends both indicators because the failed call may have come from either a refresh or a
     * load-more.
     */
    override fun requestFail(msg: String) {
        srl.finishLoadMore()
        srl.finishRefresh()
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestStoresData(bean: StoreListBean?) {
        srl.finishLoadMore()
        srl.finishRefresh()
        // Replaces the list with the first page instead of appending, so a refresh drops all
        // earlier pages.
        itemList = bean?.merCstInfs as ArrayList<StoreBean>
        itemAdapter.setData(itemList)
        itemsRv.scrollToPosition(0)
        itemAdapter.notifyDataSetChanged();
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestStoresDataLoadMore(bean: StoreListBean?) {
        bean?.let {
            val moreList = it.merCstInfs
            itemList.addAll(moreList)
            // With pageSize 20 and total 45: page 2 gives 40, less than 45, so loading stays open;
            // page 3 gives 45, not less than 45, so further load-more is turned off.
            if (itemList.size < it.total) {
                srl.finishLoadMore()
                itemAdapter.isLastSize(true)
            } else {
                srl.finishLoadMoreWithNoMoreData()
            }
            // Passes the whole accumulated list, which the adapter takes as its new list.
            itemAdapter.addData(itemList)
        }
    }

    override fun createPresenter(): StoreListPresenter {
        return StoreListPresenter(this)
    }

    /**
     * 门店列表Adapter
     */
    class StoreItemAdapter(context: Context, curPos: Int) : RecyclerView.Adapter<BaseHolder>() {
        var mContext: Context? = context
        var mCurPos: Int = curPos
        /**
         * Replaced by reference in setData and addData, not copied, so changes the activity makes
         * to that list show after the next notify.
         */
        private var mListBeans: ArrayList<StoreBean> = ArrayList()
        var isLastSize: Boolean = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.store_item, parent, false)
            return BaseHolder(view)
        }

        override fun getItemCount(): Int {
            return mListBeans.size
        }

        fun addData(recordsBeans: ArrayList<StoreBean>) {
            this.mListBeans = recordsBeans
            notifyDataSetChanged()
        }

        fun setData(listBeans: ArrayList<StoreBean>) {
            this.mListBeans = listBeans
            notifyDataSetChanged()
        }

        fun isLastSize(lastSize: Boolean) {
            this.isLastSize = lastSize
        }

        override fun onBindViewHolder(holder: BaseHolder, pos: Int) {
            val item = mListBeans[pos]
            val nameTv = holder.getView<TextView>(R.id.nameTv)
            val descTv = holder.getView<TextView>(R.id.descTv)
            val distanceTv = holder.getView<TextView>(R.id.distanceTv)
            // Shows brand and store name as, for example, "Cafe  (Main St)", with two spaces
            // before the parenthesis.
            nameTv.text = item.brandName + "  (" + item.merCstName + ")"
            descTv.text = item.merAddress
            distanceTv.text = item.distance
            // The row's store is carried in a Ref.ObjectRef to the shared static click handler in
            // the companion.
            val itemHolder = Ref.ObjectRef<StoreBean>()
            itemHolder.element = item
            holder.itemView.setOnClickListener { onStoreItemClick(itemHolder, this, it) }
        }

        companion object {
            // Returns the picked store, with the rights of the current level, to the caller
            @JvmStatic
            fun onStoreItemClick(itemHolder: Ref.ObjectRef<*>, adapter: StoreItemAdapter, v: View?) {
                // rightsList stays an empty list unless info has an entry at mCurPos whose rights
                // are non-empty; getOrNull turns a too-short info list into the empty result
                // instead of an index error.
                val item = itemHolder.element as StoreBean
                var rightsList : ArrayList<MembershipLevelInfoRightsBean>? = ArrayList()
                if(item.info!=null && item.info.getOrNull(adapter.mCurPos)?.rights!=null && item.info.getOrNull(adapter.mCurPos)?.rights!!.size > 0) {
                    rightsList = item.info.getOrNull(adapter.mCurPos)?.rights
                }
                (adapter.mContext as StoreListActivity).setResult(Activity.RESULT_OK, Intent().putExtra("storeName", item.merCstName)
                    .putExtra("distance", item.distance).putExtra("rights",rightsList))
                (adapter.mContext as StoreListActivity).finish()
            }
        }
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun handleClick(activity: StoreListActivity, v: View?) {
            activity.finish()
        }
    }
}
