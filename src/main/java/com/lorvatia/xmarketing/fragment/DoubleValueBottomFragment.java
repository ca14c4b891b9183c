/*
 * Shows one membership right in a bottom sheet: its name, description, HTML detail and icon, plus
 * a close button. Callers pass the right to setData, which stores it in the arguments bundle, and
 * then call show. initDate reads the bean back from the arguments after initView has bound the
 * views. Empty texts are skipped, so the layout's defaults stay. There is no presenter.
 */
package com.lorvatia.xmarketing.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.bean.MembershipLevelInfoRightsBean;
import com.lorvatia.xmarketing.utils.GlideUtil;

import om.rrtx.mobile.rrtxcommon.base.BasePresenter;

public class DoubleValueBottomFragment extends BaseBottomFragment {
    private ImageView mIvBack;
    private TextView doubleValueDetailTv;
    private ImageView valueIv;
    private TextView valueTitleTv;
    private TextView valueDescTv;
    private TextView closeTv;
    private String mPassword;
    private MembershipLevelInfoRightsBean membershipLevelInfoRightsBean;

    @Override
    public int createViewLayoutId() {
        return R.layout.double_value_fragment;
    }

    @Override
    public void initView(View rootView) {
        closeTv = rootView.findViewById(R.id.closeTv);
        doubleValueDetailTv = rootView.findViewById(R.id.doubleValueDetailTv);
        valueTitleTv = rootView.findViewById(R.id.valueTitleTv);
        valueDescTv = rootView.findViewById(R.id.valueDescTv);
        valueIv = rootView.findViewById(R.id.valueIv);
    }

    @Override
    public BasePresenter createPresenter() {
        // With a null presenter, the base class attaches and detaches nothing.
        return null;
    }

    @Override
    public void initDate() {
        super.initDate();
        // Read back from the arguments, which a sheet recreated without setData keeps.
        membershipLevelInfoRightsBean = getArguments().getParcelable("rightsBean");
        // setData must have run before the sheet is created. If there are no arguments or no bean
        // under "rightsBean", the calls below throw.
        if (!TextUtils.isEmpty(membershipLevelInfoRightsBean.getRightName())) {
            valueTitleTv.setText(membershipLevelInfoRightsBean.getRightName());
        }
        if (!TextUtils.isEmpty(membershipLevelInfoRightsBean.getRightDescription())) {
            valueDescTv.setText(membershipLevelInfoRightsBean.getRightDescription());
        }

        if (!TextUtils.isEmpty(membershipLevelInfoRightsBean.getRightDetail())) {
            // The detail is parsed as HTML, so its markup is shown as styled text rather than
            // literally.
            doubleValueDetailTv.setText(Html.fromHtml(membershipLevelInfoRightsBean.getRightDetail()));
        }


        // mContext was set by the base class in onCreate, before this runs.
        GlideUtil.Companion.getInstance().getImgUrl(mContext, membershipLevelInfoRightsBean.getRightIcon(), valueIv);
    }

    @Override
    public void initListener() {
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must come before super.onCreateDialog, which builds the dialog with the theme
        // set here.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Both the field and the arguments are set, but only the arguments survive recreation.
     * setArguments throws if the fragment is already added and its state has been saved.
     */
    public void setData(MembershipLevelInfoRightsBean membershipLevelInfoRightsBean) {
        this.membershipLevelInfoRightsBean = membershipLevelInfoRightsBean;
        Bundle bundle = new Bundle();
        bundle.putParcelable("rightsBean", membershipLevelInfoRightsBean);
        setArguments(bundle);
    }

    /**
     * Queues a removal of this fragment ahead of the add that super.show commits, so the two run
     * in that order. Any exception, such as a commit after state was saved, is only printed, and
     * the sheet then does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
