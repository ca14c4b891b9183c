/*
 * Delivers a result to a screen as a Runnable, casting target and payload according to kind. Kind
 * 0 appends a fetched history page to the list fragment and refills its adapter through
 * filterTransactions. Any other kind loads coupon data into the coupon screen, totals its points,
 * updates the points button and requests the remaining payment.
 */
package com.valdenix.hcesdk.history;

import com.lorvatia.xmarketing.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.gov.norlenix.paybills.bean.CouponInfoBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.marketing.CouponActivity;

/**
 * 按类型处理结果：0 为历史记录列表，其它为优惠券信息
 */
public final class ResultRunnable implements Runnable {
	public final Object target;
	public final Object payload;
	public final int kind;
	
	public ResultRunnable(Object target, Object payload, int type) {
		this.kind = type;
		this.target = target;
		this.payload = payload;
	}
	
	@Override
	public final void run() {
		switch (kind) {
			// Runs for every non-zero kind; target must be a CouponActivity and payload a
			// CouponInfoBean, or the casts throw.
			default: {
				CouponActivity top = (CouponActivity) target;
				CouponInfoBean result = (CouponInfoBean) payload;
				top.couponData = result.getCouponData();
				// 需要校验最终的返回结果
				if (null == top.couponData) {
					// Without coupon data the screen keeps its coupon-free amounts, and couponData
					// stays null, which the coupon button and the payment check.
					top.dismissLoading();
				} else {
					if (top.couponData.getPoints().getPointsDetail() != null && top.couponData.getPoints().getPointsDetail().size() > 0) {
						// Points are added onto the existing totalPoint, which this branch never
						// resets; details of 30 and 20 raise it by 50 and set the button to points
						// available.
						for (int i = 0; i < top.couponData.getPoints().getPointsDetail().size(); i++) {
							// 获取积分
							int pointStr = top.couponData.getPoints().getPointsDetail().get(i).getTotalPoints();
							top.totalPoint = top.totalPoint + pointStr;
						}
					}
					
					if (top.totalPoint > 0) {
						top.membersPointsButton.setText(top.mContext.getString(R.string.string_points_available));
						top.membersPointsButton.setTextColor(top.mContext.getResources().getColor(R.color.color_131313));
					} else {
						top.membersPointsButton.setText(top.mContext.getString(R.string.string_no_available));
						top.membersPointsButton.setTextColor(top.mContext.getResources().getColor(R.color.hint_text));
					}
					
					// After totalling, the points detail and amount are cleared, and the remaining
					// payment is requested with the merchant amount and "0".
					top.couponData.getPoints().setPointsDetail(new ArrayList<>());
					top.couponData.getPoints().setAmount("");
					top.requestRemainingPayment(result.getCouponData().getMerAmount(), "0");
				}
				break;
			}

			case 0: {
				HistoryListFragment presenter = (HistoryListFragment) target;
				HistoryListBean result = (HistoryListBean) payload;
				presenter.dismissLoading();
				presenter.refreshLayout.finishLoadMore();
				if (result != null) {
					// An existing non-empty list is kept, so each page is appended to earlier
					// ones; the list is recreated only when it is null or empty.
					if (presenter.transactions == null || presenter.transactions.size() == 0) {
						presenter.transactions = new ArrayList<>();
					}
					List<HistoryListBean.TransactionOrderListBean> list = result.getTransactionOrderList();
					// An empty or null page changes neither transactions nor the adapter.
					if (list != null && list.size() != 0) {
						presenter.transactions.addAll(list);
						String mId = presenter.merchantName;
						Date sDate = presenter.startDate;
						Date eDate = presenter.endDate;
						// The filter runs over all accumulated transactions, and its whole result
						// is appended to the adapter's list.
						List<HistoryListBean.TransactionOrderListBean> loadMore = presenter.filterTransactions(mId, sDate, eDate);
						if (loadMore != null) {
							if (presenter.adapter.getItemCount() == 0) {
								presenter.adapter.dataList = new ArrayList<>();
								presenter.adapter.notifyDataSetChanged();
							}
							presenter.adapter.dataList.addAll(loadMore);
							presenter.adapter.notifyDataSetChanged();
						}
					}
					
				}
				break;
			}
		}
	}
}
