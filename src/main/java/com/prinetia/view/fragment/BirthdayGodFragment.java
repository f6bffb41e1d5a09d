/*
 * Shows today's birthday list: the total count, a themed header image, an embedded web page and a
 * paged list of records. TodayBirthday requests one page at the current pageNum, decrypts and
 * parses the reply, updates the header parts, and either replaces or appends list data. pageNum is
 * shared by pull-to-refresh, load-more, first load and re-showing the fragment; each of those
 * except load-more resets it to 1 before calling. Tapping a record opens its detail screen for a
 * result.
 */
package com.prinetia.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseFragment;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.BirthdayGodBean;
import com.prinetia.common.Common;
import com.prinetia.config.AppConfig;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.recycleview.RecyclerManager;
import com.prinetia.view.activity.BirthdayGodMsgActivity;
import com.prinetia.view.activity.FirstSerchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class BirthdayGodFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds the items already shown; its size is compared with the server total to decide whether
     * another page may be appended.
     */
    private CommonRecyclerAdapter<BirthdayGodBean.GivingBean.RecordsBean> mAdapter;
    private List<BirthdayGodBean.GivingBean.RecordsBean> pageRecords;

    /**
     * The page number of the next request. It only advances after a non-empty page has been
     * applied, so a failed or empty load retries the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_god;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        birthdaypersonAdapter();

        // The WebView is set up once here and then loads whatever page URL the birthday response
        // supplies.
        WebSettings webSettings = mWebView.getSettings();
        //更改缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置WebView是否使用预览模式加载界面文本。
        webSettings.setLoadWithOverviewMode(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        // 设置WebView是否应该支持使用其屏幕缩放控件和手势缩放。
        webSettings.setBuiltInZoomControls(false);
        // 设置WebView是否应该支持缩放。
        webSettings.setSupportZoom(true);

        //设置是否开启 DOM 存储功能
        webSettings.setDomStorageEnabled(true);
        //是否允许File类型的URL 访问File类型的URL
        webSettings.setAllowFileAccessFromFileURLs(false);
        //是否允许File类型的URL访问来自任何来源的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置支持Javascript执行js代码
        webSettings.setJavaScriptEnabled(true);
        //是否允许File类型的URL 访问文件
        webSettings.setAllowFileAccess(true);
        //是否允许访问Content Provider中的内容
        webSettings.setAllowContentAccess(true);

        // setMixedContentMode exists only from API 21, hence the version check; on this path pages
        // may also load plain-http resources and their images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings.setBlockNetworkImage(false);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Combined with LOAD_NO_CACHE, each load fetches the page fresh rather than from a cached
        // copy.
        mWebView.clearCache(true);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        //开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        //开启定位
        webSettings.setGeolocationEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Returning true after loading the URL into the same view keeps link navigation inside
        // this WebView instead of handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Whenever the fragment becomes visible again, the list is reloaded from the first page.
        if (!hidden) {
            pageNum = 1;
            TodayBirthday();
        }
    }
    @Override
    protected void initData() {
        super.initData();
        TodayBirthday();
    }
    /**
     * Sets up the list adapter, vertical layout, item taps and the refresh/load-more callbacks;
     * called from initView so everything exists before initData's first request.
     */
    private void birthdaypersonAdapter() {
        mAdapter = new CommonRecyclerAdapter<BirthdayGodBean.GivingBean.RecordsBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, BirthdayGodBean.GivingBean.RecordsBean bean) {
                holder.setText(R.id.tv_names, bean.getName());
                holder.setText(R.id.tv_birthdaySolar, "公历：" + bean.getBirthdaySolar());

                // Each row shows name, solar and lunar birthday, a sex/city/star line, the gift
                // count and, when a URL is present, a greyscale avatar.
                holder.setText(R.id.tv_birthdaySolar, bean.getBirthdaySolar()+"｜"+bean.getLunarName());
                holder.setText(R.id.tv_msg, bean.getSex()+"｜"+bean.getCityName()+"｜"+bean.getStarName());

                holder.setText(R.id.tv_namuber,bean.getGiftNum()+"");
                ImageView img_head = holder.getView(R.id.img_head);
                String faceUrl = bean.getFaceUrl();
                if(IsNull.isNotEmpty(faceUrl)){
                    GlideUtil.loadGrayscaleImage(img_head,faceUrl, 30);
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_birthday_person;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BirthdayGodBean.GivingBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, BirthdayGodBean.GivingBean.RecordsBean data) {
                // Opens the detail screen with the record id and type "1", using the shared
                // request code so a result can be matched.
                mIntent = new Intent(mContext, BirthdayGodMsgActivity.class);
                mIntent.putExtra("id", data.getId());
                mIntent.putExtra("type", "1");
                startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
            }
        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // 下拉刷新与上拉加载
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            TodayBirthday();
        }).setOnLoadMoreListener(refreshLayout -> {
            TodayBirthday();
        });
    }


    @OnClick({R.id.ll_sousuo})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_sousuo:
                startActivity(FirstSerchActivity.class);
                break;
        }
    }


    /**
     * Sends page index, page size and the stored "cityCode" value as countyCode; the reply's data
     * field is AES-decrypted before parsing.
     */
    public void TodayBirthday() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        baseParams.put("countyCode", SPUtils.getInstance().getString("cityCode"));

        OkUtil.postJsonRequest("https://api.app.example/samebWebapp/sameb/app/birthday_today/todayBirthday", baseParams.toEncryptString()
                , new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String datas = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + datas);
                // An empty decrypted string skips all UI updates, but the refresh indicators below
                // are still stopped.
                if (IsNull.isNotEmpty(datas)) {
                    BirthdayGodBean godBean = GsonUtil.GsonToBean(datas, BirthdayGodBean.class);
                    tv_person.setText(godBean.getWholeCountryCount()+"");

                    String theme = godBean.getTheme();
                    LogUtils.e("theme======" + theme);
                    // Common.getDrawableId resolves the theme string to the header background; the
                    // test label is shown only for the "skin_birthday" and "skin_newyear" themes.
                    if (IsNull.isNotEmpty(theme)) {
                        img_1.setBackgroundResource(
                                Common.getDrawableId(theme)
                        );

                        if (theme.equals("skin_birthday")||theme.equals("skin_newyear")){
                            tv_test.setVisibility(View.VISIBLE);
                        }else{
                            tv_test.setVisibility(View.GONE);
                        }
                    }

                    String starH5 = godBean.getStarH5();
                    if(IsNull.isNotEmpty(starH5)){
                        // reload right after loadUrl forces the page to load again even when the
                        // URL is unchanged.
                        mWebView.loadUrl(starH5);
                        mWebView.reload();
                    }
                    pageRecords = godBean.getGiving().getRecords();
                    int total = godBean.getGiving().getTotal();

                    // An empty first page clears the list. An empty later page changes nothing, so
                    // pageNum does not move.
                    if (!IsNull.isNotEmpty(pageRecords) && pageNum == 1) {
                        mAdapter.setNewData(pageRecords);
                    } else if (IsNull.isNotEmpty(pageRecords)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(pageRecords);
                            pageNum++;
                        } else if (total > mAdapter.getData().size()) {
                            mAdapter.addData(pageRecords);
                            pageNum++;
                        }
                    }
                }
                // Both indicators are stopped whichever gesture started the request, since the
                // same callback serves refresh and load-more.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // A failed request leaves pageNum and the list unchanged and only stops the
                // indicators.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }




}
