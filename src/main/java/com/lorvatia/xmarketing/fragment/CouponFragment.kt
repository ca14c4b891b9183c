/*
 * Shows a paged, filterable list of coupons with a promotional banner on top, working as the view
 * half of a presenter that does the network requests. When the fragment is set up, it reads the
 * user id from shared preferences and asks for location permission. It then creates the list and
 * sends three requests: the first coupon page, the banner images and the filter options. The
 * presenter replies through the CardWalletView callbacks below. Refresh, load-more, search and the
 * two filter popups each change pageNo or one of the filter fields, then send the coupon request
 * again with the full set of current values.
 */
package com.lorvatia.xmarketing.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.ShowMarketingManager
import com.lorvatia.xmarketing.activity.CardWalletActivity
import com.lorvatia.xmarketing.activity.CouponCenterActivity
import com.lorvatia.xmarketing.adapter.CouponItemAdapter
import com.lorvatia.xmarketing.bean.CardWalletBean
import com.lorvatia.xmarketing.bean.CategoryAndNearbyBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.RowsBean
import com.lorvatia.xmarketing.popupWindow.CouponFilterPopwindow
import com.lorvatia.xmarketing.presenter.CardWalletPresenter
import com.lorvatia.xmarketing.utils.LocationUtils
import com.lorvatia.xmarketing.utils.banner.BannerView
import com.lorvatia.xmarketing.utils.banner.ImagePageAdapter
import com.lorvatia.xmarketing.view.CardWalletView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import om.rrtx.mobile.rrtxcommon.base.MVPWithLazyBaseFragment
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView

class CouponFragment : MVPWithLazyBaseFragment<CardWalletView, CardWalletPresenter>(), CardWalletView {
    /**
     * Both coordinates start at 0.0 and change only in the last-known-location callback in
     * locationInfo, so any request sent before that callback runs carries 0.0, 0.0.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Each popup is built on its first tap from whatever list the fragment holds at that moment,
     * and the same instance is reused after that.
     */
    var categoryPopwindow: CouponFilterPopwindow? = null
    var nearbyPopwindow: CouponFilterPopwindow? = null

    lateinit var itemList: ArrayList<RowsBean>
    lateinit var itemAdapter: CouponItemAdapter

    /**
     * Read only in initDate, so it must be set before that runs for the dialog to open.
     */
    var showDialog = false
    var appUserId: String? = null
    /**
     * Page numbers start at 1. Refresh, search and each filter reset it to 1, and load-more adds 1
     * before it sends the request.
     */
    var pageNo = 1
    var couponDetailStatus: String = "1"

    /**
     * requestCategoryAndNearbyData replaces both of these with new list references.
     */
    var categoryList = java.util.ArrayList<CategoryAndNearbyBean.FilterBean>()
    var nearbyList = java.util.ArrayList<CategoryAndNearbyBean.FilterBean>()
    var pageSize = 10
    /**
     * Every coupon request sends category, distance and merName together, so a search term and
     * both filters apply at the same time.
     */
    var category: String = ""
    var distance: String = ""
    var merName: String = ""


    companion object {
        /**
         * Opens the coupon center screen. The clicked view is not used.
         */
        @JvmStatic
        fun onMoreClick(context: CouponFragment, view: View) {
            context.mContext.startActivity(Intent(context.mContext, CouponCenterActivity::class.java))
        }
        @JvmStatic
        fun onCategoryClick(context: CouponFragment, view: View) {
            if (context.categoryPopwindow == null) {
                context.categoryPopwindow = CouponFilterPopwindow(context.requireContext(), context.categoryList, R.string.category)
            }
            context.categoryPopwindow?.let {
                it.animationStyle = R.style.AnimBottomIn // 设置动画
                it.showAtLocation(context.requireView().findViewById<ConstraintLayout>(R.id.parentId), Gravity.BOTTOM, 0, 0)
            }
        }
        /**
         * Kept private in the companion object, yet still reachable from initListener because the
         * companion belongs to this class.
         */
        private fun showNearbyPopup(context: CouponFragment, view: View) {
            if (context.nearbyPopwindow == null) {
                context.nearbyPopwindow = CouponFilterPopwindow(context.requireContext(), context.nearbyList, R.string.nearby)
            }
            context.nearbyPopwindow?.let {
                it.animationStyle = R.style.AnimBottomIn // 设置动画
                it.showAtLocation(context.requireView().findViewById<ConstraintLayout>(R.id.parentId), Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * Sends the link as an ACTION_VIEW intent to whatever app handles it. If the fragment is
     * detached, context is null and nothing happens.
     */
    fun geWebLink(imageLink: String){
        val uri = Uri.parse(imageLink)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        context?.startActivity(intent)
    }
    override fun createViewLayoutId(): Int {
        return R.layout.coupon_fragment
    }

    /**
     * Also stores the presenter in mPresenter, which every request in this class goes through.
     */
    override fun createPresenter(): CardWalletPresenter {
        mPresenter = CardWalletPresenter(requireContext())
        return mPresenter
    }

    /**
     * appUserId!! throws a NullPointerException if appUserId is still null here. initView sets it,
     * so that must run first.
     */
    override fun initDate() {
        super.initDate()
        // This one blank row is only a placeholder. The adapter starts with its own empty list,
        // and requestCouponCenterData replaces itemList when the first page arrives.
        itemList = arrayListOf(RowsBean())
        requireView().findViewById<EmptyRecycleView>(R.id.itemsRv).layoutManager = LinearLayoutManager(context)
        itemAdapter = CouponItemAdapter(requireContext(), arrayListOf<DirectReductionBean>())
        requireView().findViewById<EmptyRecycleView>(R.id.itemsRv).adapter = itemAdapter
        mPresenter.requestCouponCenter(appUserId!!, couponDetailStatus, pageSize, pageNo, longitude, latitude,category,distance,merName)

        mPresenter.requestCouponCenterBanner(appUserId!!)
        mPresenter.requestCategoryAndNearby(appUserId!!)
        if (showDialog) {
            ShowMarketingManager.getInstance().jumpCouponDialogActivity(appUserId)
        }
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<LinearLayout>(R.id.voucherLl).setOnClickListener { onMoreClick(this, it) }
        requireView().findViewById<LinearLayout>(R.id.categoryLl).setOnClickListener { onCategoryClick(this, it) }
        requireView().findViewById<LinearLayout>(R.id.nearbyLl).setOnClickListener { showNearbyPopup(this, it) }

        // Increments the page before sending, so the first pull asks for page 2 and the second
        // pull asks for page 3.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            pageNo +=1
            mPresenter.requestCouponCenterLoadMore(appUserId!!,couponDetailStatus,pageSize, pageNo, longitude, latitude,category,distance,merName)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            pageNo = 1

            // Resets to page 1 and keeps the current filters and search term.
            mPresenter.requestCouponCenterNoDialog(appUserId!!,couponDetailStatus,pageSize, pageNo, longitude, latitude,category,distance,merName)
        }

        // Only the keyboard's search action is handled and returns true to consume it. Any other
        // action returns false, so default handling still applies.
        requireView().findViewById<EditText>(R.id.searchEt).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    merName = requireView().findViewById<EditText>(R.id.searchEt).text.toString()
                    pageNo = 1
                    mPresenter.requestCouponCenter(appUserId!!, couponDetailStatus, pageSize, pageNo, longitude, latitude,category,distance,merName)
                    true
                }
                else -> {false}
            }
        }

    }

    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private val BAIDU_READ_PHONE_STATE = 100
    val LOCATIONGPS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Only coarse location is checked, but both permissions are requested. The cast requires the
     * host activity to be a CardWalletActivity; any other host throws a ClassCastException.
     */
    private fun showGPSContacts() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(requireContext() as CardWalletActivity,LOCATIONGPS,BAIDU_READ_PHONE_STATE)

        } else {
            locationInfo()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == BAIDU_READ_PHONE_STATE) {
            // Only the first result is checked. That is coarse location, the first entry in
            // LOCATIONGPS, so fine location can be denied and location is still read.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationInfo()
            } else {
                Toast.makeText(requireContext(), getString(R.string.common_lable_location_service_not_enable), Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun locationInfo(){
        LocationUtils.register(requireContext(), 0, 0, object : LocationUtils.OnLocationChangeListener {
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
     * Asks for location before reading appUserId, which initDate's requests depend on.
     */
    override fun initView(view: View?) {
        showGPSContacts()
        appUserId = SharedPreferencesUtils.getParam(context, "appUserId", "") as String
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun requestCategoryAndNearbyData(categoryAndNearbyBean: CategoryAndNearbyBean) {
        categoryList = categoryAndNearbyBean.categoryList
        nearbyList = categoryAndNearbyBean.nearbyList
    }

    override fun requestCouponCenterBannerData(cardWalletBean: CardWalletBean) {
        // The banner is set up only when there is at least one detail. With null or empty details
        // it is left untouched.
        if (cardWalletBean.details != null && cardWalletBean.details.size > 0) {
            requireView().findViewById<BannerView>(R.id.banner)
                .defaultInit(
                    ImagePageAdapter(requireContext(), cardWalletBean.details.size),
                    object : BannerView.ItemActionListener {
                        override fun displayedUrl(position: Int): String {
                            return cardWalletBean.details[position].imageUrl
                        }
                        // A tap opens the browser only for link type "1" whose link starts with
                        // "http", which covers https too. Every other tap does nothing.
                        override fun onItemClick(position: Int) {
                            val imageLinkType = cardWalletBean.details[position].imageLinkType
                            val imageLink = cardWalletBean.details[position].imageLink
                            if (imageLinkType.equals("1")) { //1-web
                                if (imageLink.startsWith("http")) {
                                    geWebLink(imageLink)
                                }
                            }
                        }
                    })
            requireView().findViewById<BannerView>(R.id.banner).setDot(R.drawable.banner_select, R.drawable.banner_unselect)
        }
    }

    override fun requestCouponCenterData(cardWalletBean: CardWalletBean) {
        // Stops both the load-more and refresh indicators, whichever one started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        // Replaces the whole list with this page, so earlier appended pages are dropped.
        itemList = cardWalletBean.rows
        itemAdapter.setData(itemList,"1")
        // The no-data hint text is set only while a search term is present.
        if(!TextUtils.isEmpty(merName))
            requireView().findViewById<TextView>(R.id.hint).text = getString(R.string.coupon_center_nodata_notice)
        requireView().findViewById<EmptyRecycleView>(R.id.itemsRv).setEmptyView(requireView().findViewById<ConstraintLayout>(R.id.emptyCl))
    }

    override fun requestCouponCenterDataLoadMore(cardWalletBean: CardWalletBean) {
        // Example with pageSize 10 and total 25: after page 2 the size is 20, below 25, so loading
        // stays enabled; after page 3 it is 25, so no-more-data is shown.
        itemList.addAll(cardWalletBean.rows)
        // itemList already holds the appended page, so this compares the accumulated count with
        // the server total; the more-data branch runs while the count is below total.
        if (itemList.size < cardWalletBean.total) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
            itemAdapter.isLastSize(true)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMoreWithNoMoreData()
        }
        // The full accumulated list goes to the adapter, not just the new rows.
        itemAdapter.addData(itemList)
    }

    fun categoryFilterResult(categoryCode: String, categoryString: String) {
        // Closes the popup, stores the chosen code and starts again from page 1 with the other
        // filters kept.
        categoryPopwindow?.dismiss()
        category = categoryCode
        pageNo = 1
        mPresenter.requestCouponCenter(appUserId!!, couponDetailStatus, pageSize, pageNo, longitude, latitude, category,distance,merName)
    }

    fun distanceFilterResult(distanceCode: String, distanceString: String) {
        // Same flow as the category filter, but for distance.
        nearbyPopwindow?.dismiss()
        distance = distanceCode
        pageNo = 1
        mPresenter.requestCouponCenter(appUserId!!, couponDetailStatus, pageSize, pageNo, longitude, latitude, category,distance,merName)
    }

    /** error msg */
    override fun requestFail(msg: String) {
        // On failure, stops both indicators and attaches the empty view, leaving the current list
        // in place.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        requireView().findViewById<EmptyRecycleView>(R.id.itemsRv).setEmptyView(requireView().findViewById<ConstraintLayout>(R.id.emptyCl))

    }

}
