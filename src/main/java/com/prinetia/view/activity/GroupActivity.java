/*
 * Shows one group's birthday details and its paged member list. initData reads the "id" extra and
 * calls CommDetails, which posts an encrypted request, decrypts the reply into a GroupBean, fills
 * the header texts and feeds records into birthdaypersonAdapter. Pull-to-refresh and load-more
 * call CommDetails again and share pageNum with it. Clicks use fields saved from the last reply:
 * tv_jinru either opens customer service or a bottom popup. That popup's save-image choice
 * downloads an image on a Task, which stores it in bitmap and signals handler to show it in a
 * CodeDialog.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.GroupBean;
import com.prinetia.config.AppConfig;
import com.prinetia.dialog.CodeDialog;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;
import com.prinetia.util.popup.GroupBottomPopup;
import com.prinetia.util.popup.JianJiePopup;
import com.prinetia.util.recycleview.RecyclerManager;
import com.prinetia.wxapi.WxLogin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class GroupActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.RecyclerView_person)
    RecyclerView RecyclerView_person;
    @BindView(R.id.tv_tianhous)
    TextView tv_tianhous;
    @BindView(R.id.tv_first_date)
    TextView tv_first_date;
    @BindView(R.id.tv_second_day)
    TextView tv_second_day;
    @BindView(R.id.tv_second_date)
    TextView tv_second_date;
    @BindView(R.id.tv_study)
    TextView tv_study;
    @BindView(R.id.tv_first_day)
    TextView tv_first_day;
    @BindView(R.id.tv_tianhou)
    TextView tv_tianhou;
    @BindView(R.id.tv_jinru)
    TextView tv_jinru;
    @BindView(R.id.tv_left)
    ImageView tv_left;
    @BindView(R.id.ll_xiaochengqu)
    LinearLayout ll_xiaochengqu;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, and advances only after a
     * non-empty page has been shown.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * profiles, permanentCode, corpId, staffUrl, Path, UserName and MiniprogramType hold values
     * from the last successful reply and stay null or 0 until one arrives; the click handlers read
     * them.
     */
    private String profiles;
    private String permanentCode;
    private String corpId;
    private String staffUrl;
    private CommonRecyclerAdapter<GroupBean.PageBean.RecordListBean> birthdaypersonAdapter;
    /**
     * When true, tv_jinru goes straight to customer service instead of opening the group popup.
     */
    private boolean types;
    private String Id;
    private String Path;
    private String UserName;
    /**
     * Written by Task on a background thread and read by handler once Task has finished.
     */
    private Bitmap bitmap;
    private int MiniprogramType;


    @Override
    protected void initView(Bundle savedInstanceState) {
        birthdaypersonAdapter();
    }

    @Override
    protected void initData() {
        // Reuses the inherited mIntent field; onItemClick later overwrites it with the
        // detail-screen intent.
        mIntent = getIntent();
        Id = mIntent.getStringExtra("id");
        LogUtils.e("commId======" + Id);
        CommDetails(Id);
    }


    /**
     * Requests page pageNum of the group commId and updates the header and list from the reply. It
     * is called from initData and from both refresh callbacks, so it must work for a first load, a
     * reload and a next page.
     */
    public void CommDetails(String commId) {
        BaseParams params = new BaseParams();
        params.put("commId", commId);
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // The parameters are sent encrypted by toEncryptString, and the reply's data field comes
        // back encrypted in turn.
        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/home_page/commDetails", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {


            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data field is decrypted before parsing. If the result is empty, every UI
                // update is skipped, but the refresh states are still finished below.
                String json = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + json);
                if (IsNull.isNotEmpty(json)) {
                    GroupBean groupBean = GsonUtil.GsonToBean(json, GroupBean.class);
                    profiles = groupBean.getProfiles();
                    permanentCode = groupBean.getPermanentCode();
                    corpId = groupBean.getCorpId();
                    staffUrl = groupBean.getStaffUrl();
                    types = groupBean.isType();
                    Path = groupBean.getPath();
                    UserName = groupBean.getUserName();
                    MiniprogramType = groupBean.getMiniprogramType();

                    if (types == true) {
                        tv_jinru.setText("联系客服");
                    } else {
                        tv_jinru.setText("进群");
                    }

                    tv_title.setText(groupBean.getShortName());
                    // A birthdayType of 0 puts the solar date first and the lunar date second; any
                    // other value swaps them. A day difference of 0 shows "今" and "天" ("today").
                    // Any other value shows the number followed by "天后" ("days later"), for
                    // example a getDisparityGL of 5 shows "5" and "天后".
                    if (groupBean.getBirthdayType() == 0) {
                        tv_first_date.setText("公历");
                        tv_second_date.setText("农历");
                        if (groupBean.getDisparityGL() == 0) {
                            tv_first_day.setText("今");
                            tv_tianhou.setText("天");
                        } else {
                            tv_first_day.setText(groupBean.getDisparityGL() + "");
                            tv_tianhou.setText("天后");
                        }
                        if (groupBean.getDisparityNL() == 0) {
                            tv_second_day.setText("今");
                            tv_tianhous.setText("天");
                        } else {
                            tv_second_day.setText(groupBean.getDisparityNL() + "");
                            tv_tianhous.setText("天后");
                        }
                    } else {
                        tv_first_date.setText("农历");
                        tv_second_date.setText("公历");
                        if (groupBean.getDisparityNL() == 0) {
                            tv_first_day.setText("今");
                            tv_tianhou.setText("天");
                        } else {
                            tv_first_day.setText(groupBean.getDisparityNL() + "");
                            tv_tianhou.setText("天后");
                        }
                        if (groupBean.getDisparityGL() == 0) {
                            tv_second_day.setText("今");
                            tv_tianhous.setText("天");
                        } else {
                            tv_second_day.setText(groupBean.getDisparityGL() + "");
                            tv_tianhous.setText("天后");
                        }
                    }
                    tv_study.setText(groupBean.getBirthdaySolar() + "/" + groupBean.getLunarName());
                    GroupBean.PageBean page = groupBean.getPage();
                    if (IsNull.isNotEmpty(page)) {
                        List<GroupBean.PageBean.RecordListBean> pagedata = groupBean.getPage().getRecordList();
                        int total = page.getTotal();
                        // If page 1 comes back with no records, passing the empty list to
                        // setNewData clears rows left over from before the refresh, and pageNum
                        // stays at 1.
                        if (!IsNull.isNotEmpty(pagedata) && pageNum == 1) {
                            birthdaypersonAdapter.setNewData(pagedata);
                        } else {
                            if (IsNull.isNotEmpty(pagedata)) {
                                // Page 1 replaces the list. Later pages are appended only while
                                // total exceeds the rows already held. For example, with total 23
                                // and pageSize 10, three loads give 10, 20 and 23 rows. After that
                                // a further reply is not added and pageNum stops advancing.
                                if (pageNum == 1) {
                                    birthdaypersonAdapter.setNewData(pagedata);
                                    pageNum = pageNum + 1;
                                } else if (total > birthdaypersonAdapter.getData().size()) {
                                    birthdaypersonAdapter.addData(pagedata);
                                    pageNum = pageNum + 1;
                                }
                            }
                        }
                    }
                }
                // Both spinners are finished after every success, whichever gesture started the
                // request, so neither is left running.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Errors also stop both spinners. pageNum is unchanged, so the next load-more asks
                // for the same page again.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds the list adapter, its vertical layout manager, the row click handler and the refresh
     * callbacks. The adapter must exist before CommDetails's reply arrives, because onSuccess
     * writes into it.
     */
    private void birthdaypersonAdapter() {
        birthdaypersonAdapter = new CommonRecyclerAdapter<GroupBean.PageBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, GroupBean.PageBean.RecordListBean item) {
                holder.setText(R.id.tv_names, item.getName());
                holder.setText(R.id.tv_birthdaySolar, "公历：" + item.getBirthdaySolar());
                holder.setText(R.id.tv_birthdaySolar, item.getBirthdaySolar() + "｜" + item.getLunarName());
                holder.setText(R.id.tv_msg, item.getSex() + "｜" + item.getCityName() + "｜" + item.getStarName());
                holder.setText(R.id.tv_namuber, item.getGiftNum() + "");
                ImageView img_head = holder.getView(R.id.img_head);
                String faceUrl = item.getFaceUrl();
                // Rows without a face URL skip the load and leave img_head as it is; otherwise the
                // avatar is loaded through GlideUtil's grayscale loader.
                if (IsNull.isNotEmpty(faceUrl)) {
                    /*灰色图片*/
                    GlideUtil.loadGrayscaleImage(img_head, faceUrl, 30);
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_birthday_persons;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, RecyclerView_person, LinearLayoutManager.VERTICAL);
        RecyclerView_person.setAdapter(birthdaypersonAdapter);
        birthdaypersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GroupBean.PageBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, GroupBean.PageBean.RecordListBean item) {
                // Opens the member's detail screen with its record id and type "0", started for a
                // result under AppConfig.ACTIVITY_REQUEST_CODE.
                mIntent = new Intent(mContext, BirthdayGodMsgActivity.class);
                mIntent.putExtra("id", item.getId());
                mIntent.putExtra("type", "0");
                startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
            }
        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A refresh resets pageNum to 1 so the reply replaces the list, while load-more keeps the
        // current pageNum and appends.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            CommDetails(Id);
        }).setOnLoadMoreListener(refreshLayout -> CommDetails(Id));
    }

    @OnClick({R.id.tv_left, R.id.tv_jinru, R.id.tv_jianjie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_jinru:
                // When types is true, customer service is opened directly with the corpId and
                // staffUrl from the last reply.
                if (types == true) {/*联系客服*/
                    tv_jinru.setText("联系客服");
                    WxLogin.Cusmoter(mContext, corpId, staffUrl);
                } else {
                    /*点击进群*/
                    GroupBottomPopup commonBottom = new GroupBottomPopup(mContext, new GroupBottomPopup.onChatClickListener() {
                        @Override
                        public void Customer() {
                            WxLogin.Cusmoter(mContext, corpId, staffUrl);
                        }

                        @Override
                        public void SaveImag() {
                            // permanentCode is used as the image URL. A new Task is created on
                            // each tap because an AsyncTask instance can be executed only once.
                            Task task = new Task();
                            task.execute(permanentCode);
                        }

                        @Override
                        public void RuGroup() {
                            // Launches the mini program with the Path, UserName and
                            // MiniprogramType from the last reply.
                            WxLogin.SmallProgram(Path, UserName, MiniprogramType);
                        }
                    });
                    new XPopup.Builder(mContext).hasShadowBg(true)
                            .asCustom(commonBottom).show();
                }
                break;
            case R.id.tv_jianjie:
                /*简介*/
                JianJiePopup cummonPopup = new JianJiePopup(mContext, profiles);
                new XPopup.Builder(mContext).hasShadowBg(true).hasBlurBg(true)
                        .asCustom(cummonPopup)
                        .show();
                break;
            default:
                break;
        }
    }

    /*异步加载图片*/
    class Task extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // strings[0] is the URL passed to execute. The bitmap is kept in the activity field
            // rather than returned, and stays null if the download fails.
            bitmap = GetImageInputStream(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            // onPostExecute runs on the main thread. It posts the 0x123 code that handler checks
            // for, and handler then reads bitmap.
            Message message = new Message();
            message.what = 0x123;
            handler.sendMessage(message);
        }
    }

    /**
     * @param imageurl:加载图片
     *                   Bitmap
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return bitmap;
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {//处理接收到的信息
            if (msg.what == 0x123) {
                LogUtils.e("bitmaps========" + bitmap);
                // A null bitmap, from a failed download or an undecodable image, shows the
                // "网络请求失败" (network request failed) toast instead of the dialog.
                if (IsNull.isNotEmpty(bitmap)) {
                    CodeDialog mCodeDialog = CodeDialog.show(mContext, bitmap, R.style.dianfu_full_window_dialog, new CodeDialog.BtnClickListener() {
                        @Override
                        public void btnOK() {
                            LogUtils.e("1111111111111");
                        }
                    });
                    mCodeDialog.show();
                    // Tapping outside the dialog does not dismiss it.
                    mCodeDialog.setCanceledOnTouchOutside(false);
                } else {
                    T.showShort("网络请求失败");
                }
            }
        }
    };

    @Override
    protected int setLayoutContent() {
        // The layout that supplies every id bound by GroupActivity_ViewBinding.
        return R.layout.activity_groups;
    }
}
