/*
 * Shows the user's timeline: a birth record in the header and a paged, pull-to-refresh list of
 * later records, all loaded through QueryBiog. Each response is decrypted with AESUtils and parsed
 * into TrackBean. It then fills the header, caches the birth record's fields for the click
 * handlers, and replaces or extends the list depending on pageNum. Tapping the header or a row
 * opens TrackMsgActivity, and the add button opens AddTrackActivity. A RESULT_OK return, like
 * every onResume, resets pageNum to 1 and reloads. Sharing fetches a link description from the
 * server and hands it to WxLogin.shareWeb.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.ShareTrackBean;
import com.prinetia.bean.TrackBean;
import com.prinetia.config.AppConfig;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.popup.ShrePopup;
import com.prinetia.util.recycleview.RecyclerManager;
import com.prinetia.wxapi.WxLogin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class TrackActivity extends BaseActivity {

    /**
     * Next page to request, with pageSize records each. It is 1 on refresh and advances only after
     * a page's records have been shown, so a load that adds nothing retries the same page next
     * time.
     */
    private int pageNum = 1;
    private int pageSize = 100;

    private CommonRecyclerAdapter<TrackBean.UserBiogsBean.RecordListBean> mAdapter;
    /**
     * Birth record fields cached by QueryBiog for the header click and the add button. They are
     * null until a response with a birth record arrives, and are passed on as null extras before
     * then.
     */
    private String birthDateTimeStr;
    private String birthBiogContent;
    private String birthId;
    private String dateTimeStr;

    @Override
    protected void initData() {

        QueryBiog();
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_track;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initAdapter();
    }


    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_button)
    ImageView img_button;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<TrackBean.UserBiogsBean.RecordListBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.adapter_track;
            }

            @Override
            protected void onBind(RecyclerViewHolder viewHolder, int position, TrackBean.UserBiogsBean.RecordListBean bean) {
                // 绑定数据
                viewHolder.setText(R.id.tv_time, bean.getDateTimeStr());
                viewHolder.setText(R.id.tv_msg, bean.getBiogContent());
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-down restarts from page 1. Pull-up requests whatever pageNum currently holds, which
        // QueryBiog advanced after the last page it showed.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            QueryBiog();
        }).setOnLoadMoreListener(refreshLayout -> {
            QueryBiog();
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TrackBean.UserBiogsBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TrackBean.UserBiogsBean.RecordListBean data) {

                // Opens the detail screen for this row without the "type" extra, unlike the header
                // path, which adds type "1". The result comes back to onActivityResult.
                mIntent = new Intent(mContext, TrackMsgActivity.class);
                mIntent.putExtra("id", data.getId());
                mIntent.putExtra("dateTimeStr", data.getDateTimeStr());
                mIntent.putExtra("biogContent", data.getBiogContent());
                startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
            }
        });
    }

    /**
     * Posts pageIndex and pageSize and, on success, updates the header and the list. The refresh
     * and load-more indicators are finished on both success and error, so neither spinner keeps
     * running.
     */
    public void QueryBiog() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.app-host.example/samebWebapp/userBiog/queryBiog", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                // The response data arrives encrypted. An empty decrypt result skips all UI
                // updates but still reaches the finish calls below.
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);

                if (IsNull.isNotEmpty(decrypt)) {
                    TrackBean trackBean = GsonUtil.GsonToBean(decrypt, TrackBean.class);
                    LogUtils.e("birthday===" + trackBean.getBirth());

                    // The list update is nested inside this check, so a response without a birth
                    // record leaves both the header and the list as they were.
                    if (IsNull.isNotEmpty(trackBean.getBirth())) {
                        birthDateTimeStr = trackBean.getBirth().getDateTimeStr();
                        birthBiogContent = trackBean.getBirth().getBiogContent();
                        birthId = trackBean.getBirth().getId();
                        tv_birthday.setText(trackBean.getBirth().getDateTimeStr());
                        // The birth date is also kept in preferences under "DateTimeStr".
                        SPUtils.getInstance().put("DateTimeStr",trackBean.getBirth().getDateTimeStr());
                        tv_msg.setText(trackBean.getBirth().getBiogContent());
                        String header = trackBean.getFaceUrl();
                        // With no face URL, the image already shown stays in place.
                        if (IsNull.isNotEmpty(header)) {
                            GlideUtil.loadCircleImage(header, img_1);
                        }


                        List<TrackBean.UserBiogsBean.RecordListBean> recordList = trackBean.getUserBiogs().getRecordList();
                        // An empty first page still replaces the data, clearing any rows left from
                        // before. An empty later page changes nothing and leaves pageNum as it
                        // was.
                        if (!IsNull.isNotEmpty(recordList) && pageNum == 1) {
                            mAdapter.setNewData(recordList);
                        } else {
                            if (IsNull.isNotEmpty(recordList)) {

                                // Page 1 replaces the list, and later pages append only while
                                // total exceeds the rows held. Example: page 1 brings 100 rows and
                                // pageNum becomes 2. A load-more then appends if total is above
                                // 100 and pageNum becomes 3; otherwise the rows are dropped and
                                // pageNum stays 2.
                                if (pageNum == 1) {
                                    mAdapter.setNewData(recordList);
                                    pageNum++;
                                } else {
                                    if (total > mAdapter.getData().size()) {
                                        mAdapter.addData(recordList);
                                        pageNum++;
                                    }
                                }
                            }
                        }
                    }
                }

                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


    @OnClick({R.id.img_button, R.id.tv_msg, R.id.tv_birthday, R.id.add_track, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_button:

                finish();
                break;
            case R.id.tv_birthday:
            // Both header views open the birth record in TrackMsgActivity with type "1" set.
            case R.id.tv_msg:
                mIntent = new Intent(mContext, TrackMsgActivity.class);
                mIntent.putExtra("id", birthId);
                mIntent.putExtra("dateTimeStr", birthDateTimeStr);
                mIntent.putExtra("biogContent", birthBiogContent);
                mIntent.putExtra("type", "1");
                startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
                break;
            case R.id.add_track:
                mIntent = new Intent(mContext, AddTrackActivity.class);
                // The add screen receives the cached birth date under "DateTimeStr".
                mIntent.putExtra("DateTimeStr",birthDateTimeStr);
                startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
                break;
            case R.id.tv_share:

                // onsginWeixin shares with type "1" and onsginCircle with type "2". The popup is
                // shown over a shaded, blurred background.
                ShrePopup sharePopup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin() {
                        shareBiog("1");
                    }

                    @Override
                    public void onsginCircle() {
                        shareBiog("2");
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)//设置背景阴影
                        .hasBlurBg(true)
                        .asCustom(sharePopup)//添加自定义布局
                        .show();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AppConfig.ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reload from page 1 after a child screen reports RESULT_OK.
            pageNum = 1;
            QueryBiog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground restarts at page 1, so the header and first page are
        // fetched again.
        pageNum = 1;
        QueryBiog();
    }


    /**
     * Posts an empty body, and the decrypted ShareTrackBean supplies the link path, title and
     * content. Nothing is shared if the decrypted text is empty.
     */
    public void shareBiog(String type) {

        OkUtil.postJsonRequest("https://api.app-host.example/samebWebapp/sameb/app/share/app", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);

                if (IsNull.isNotEmpty(decrypt)) {
                    ShareTrackBean bean = GsonUtil.GsonToBean(decrypt, ShareTrackBean.class);

                    // The server's path names the track by itself; the session token stays off a public link.
                    String path = bean.getPath();
                    // Only type "1" passes "1" as the fourth argument of shareWeb; "2" and any
                    // other value pass an empty string.
                    if (type.equals("1")) {

                        WxLogin.shareWeb(path, bean.getTitle(), "", "1", bean.getContent());
                    } else {
                        WxLogin.shareWeb(path, bean.getTitle(), "", "", bean.getContent());

                    }
                }
            }
        });


    }
}
