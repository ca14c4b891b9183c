/*
 * Shows messages of type 01 in a paged list, ten per request. initView, a tap on the empty view,
 * and pull-to-refresh reset paging to page 1, while load-more requests the next page until
 * pageCount is reached. Replies go to a MessageListCallback built with this fragment; it fills
 * messages and pageCount, then posts a MessageListRefresher to redraw.
 */
package com.valdenix.hcesdk.listing;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.gov.cn.rrtx.bean.MessageBean;
import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.view.xListView.XListView;
import my.gov.norlenix.paybills.R;

import com.valdenix.hcesdk.adapter.MessageListAdapter;
import com.valdenix.hcesdk.util.ApiUrls;

public class MessageListFragment extends BaseFragment {
    public int currentPage, pageCount;
    public MessageListAdapter adapter;
    public List<MessageBean> messages = new ArrayList<>();
    public XListView listView;
    public TextView emptyView;
    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.listView);
        emptyView = view.findViewById(R.id.empty_view);
        listView.setXListViewListener(refreshListener);
        listView.setPullLoadEnable(true);
        // The footer starts hidden; onLoadMore hides it again whenever currentPage has reached
        // pageCount.
        listView.setHideFoot();
        adapter = new MessageListAdapter(getActivity());
        adapter.contentType = "01";

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                pageCount = 0;
                loadPage(1);
            }
        });
        currentPage = 1;
        pageCount = 0;
        loadPage(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    public XListView.XListViewListener refreshListener = new XListView.XListViewListener() {

        @Override
        public void onRefresh() {
            currentPage = 1;
            pageCount = 0;
            loadPage(1);
            listView.setPullLoadEnable(true);
            listView.stopRefresh();
        }

        @Override
        public void onLoadMore() {
            // pageCount is 0 until a reply with rows arrives, so load-more before then only hides
            // the footer.
            if (currentPage >= pageCount) {
                listView.setHideFoot();
                return;
            } else {
                currentPage++;
                loadPage(currentPage);
            }
            listView.stopLoadMore();
        }
    };

    public final void loadPage(int page) {
        // Skipped while a request is still in progress
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("beginPos", "" + page);
            map.put("pageSize", "10");
            map.put("type", "01");
            showLoading();
            // Request code 2 is the one MessageListCallback acts on; a reply with any other code
            // only hides the dialog.
            new HttpCommon(getActivity(), httpCallback).post(map, ApiUrls.MESSAGE_LIST_URL, 2);
        }
    }

    /**
     * Built with the fragment itself, so the callback can update its fields and views directly.
     */
    public HttpEventCallBack httpCallback = new MessageListCallback(this);
}
