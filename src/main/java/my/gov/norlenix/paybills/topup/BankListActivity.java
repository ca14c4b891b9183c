/*
 * Lists online banks for an FPX top-up and starts payment with the bank the user taps. initDate
 * sets up the RecyclerView and requests the bank list, and bankListSuccess fills the adapter with
 * it. A tap asks for an FPX signature for the transaction flow number, and signatureSuccess opens
 * TopUpWaitActivity with the returned HTML. Failures only hide the loading indicator.
 */
package my.gov.norlenix.paybills.topup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.bankcard.BankCardPresenter;
import com.valdenix.hcesdk.bankcard.BankCardView;
import com.valdenix.hcesdk.bankcard.BankListCallback;
import com.valdenix.hcesdk.bankcard.NetBankAdapter;
import com.valdenix.hcesdk.bankcard.SignatureCallback;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.NetBankBean;

public class BankListActivity extends BaseSuperActivity<BankCardView, BankCardPresenter> implements BankCardView {

    public ImageView backButton;
    public RecyclerView bankRecyclerView;
    public NetBankAdapter bankAdapter;
    /**
     * Transaction flow number from the launching intent, carried into each signature request and
     * passed on to TopUpWaitActivity.
     */
    public String tranFlowNo;

    public static void jumpBankListActivity(Context context, String tranFlowNo) {
        Intent intent = new Intent(context, BankListActivity.class);
        intent.putExtra("tranFlowNo", tranFlowNo);
        context.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        tranFlowNo = getIntent().getStringExtra("tranFlowNo");
    }

    @Override
    public void initDate() {
        super.initDate();
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before initListener runs, because that method assigns its item
        // click listener.
        bankAdapter = new NetBankAdapter(mContext);
        bankRecyclerView.setAdapter(bankAdapter);
        showLoading();
        // Request the list of online banks
        HashMap map = new HashMap<>();
        // Posts an empty request body to the bank list endpoint, with a callback built around the
        // presenter.
        new HttpCommon((Context) mPresenter.httpService.context, new BankListCallback(mPresenter)).post(map, ApiUrls.BANK_LIST, 6);
    }

    @Override
    public void initListener() {
        super.initListener();
        bankAdapter.itemClickListener = new OnItemClickListener() {
            @Override
            public void itemClickListener(Object t, int position) {
                // Items are cast to BankListBean, so the adapter must hand over objects of that
                // type.
                NetBankBean.BankListBean bankListBean = (NetBankBean.BankListBean) t;
                showLoading();
                String bankSvc = bankListBean.getBank_svc();
                // For FPX no card fields are sent. The chosen bank's service code goes into the
                // signature request and, together with the flow number, into SignatureCallback.
                mPresenter.httpService.requestSignature(tranFlowNo, "FPX", null, "", null, null, bankSvc, "N",
                        new SignatureCallback(mPresenter, tranFlowNo, bankSvc));
            }
        };
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        ConstraintLayout title = findViewById(R.id.title);
        title.setBackgroundResource(R.color.color_f5931e);
        backButton = findViewById(R.id.iconRightImg);
        backButton.setImageResource(R.mipmap.close);
        TextView titleName = findViewById(R.id.tvTitle);
        titleName.setText(R.string.fpx);
        titleName.setTextColor(getResources().getColor(R.color.white));
        bankRecyclerView = findViewById(R.id.bankList);

    }

    @Override
    public void requestFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    @Override
    public int createContentView() {
        return R.layout.activity_banklist;
    }

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter(mContext);
    }

    @Override
    public void bankListSuccess(NetBankBean netBankBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // A null result or an empty bank list leaves the adapter's current data in place.
                if (netBankBean == null) return;
                List<NetBankBean.BankListBean> bankList = netBankBean.getBankList();
                if (bankList == null || bankList.size() == 0) return;
                // The adapter's list is replaced by reference and then redrawn as a whole.
                bankAdapter.bankList = bankList;
                bankList.size();
                bankAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void signatureSuccess(String htmlMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // This page is not finished, so it stays in the back stack beneath the waiting
                // page.
                startActivity(new Intent(BankListActivity.this, TopUpWaitActivity.class)
                        .putExtra("htmlMsg", htmlMsg)
                        .putExtra("tranFlowNo", tranFlowNo));
            }
        });
    }
}
