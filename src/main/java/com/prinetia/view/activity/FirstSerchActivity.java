/*
 * Runs a user search by phone number or by birthday, shows the results as a paged list, and opens
 * a detail screen when a row is tapped. The popup on tv_choose sets the mode in typer; the Done
 * key, an 11-character phone entry, or a date picked in the calendar each reset pageNum to 1 and
 * call selectUser. selectUser builds encrypted parameters from the shared fields (UserPhone, date,
 * gongli, pageNum) and sends them. Its callback decrypts and parses the reply, and setDatas either
 * replaces or appends to allLists depending on isRefreshs. Pull-to-refresh and load-more feed the
 * same path with pageNum reset or advanced.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.SelectUserBean;
import com.prinetia.calendar.CalendarSelector;
import com.prinetia.common.Common;
import com.prinetia.config.AppConfig;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.CTextView;
import com.prinetia.util.ClearEditText;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.recycleview.RecyclerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the calendar callback so that CalendarSelector can hand the picked date back through
 * transmitPeriod.
 */
public class FirstSerchActivity extends BaseActivity implements CalendarSelector.ICalendarSelectorCallBack {

    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.cl_name)
    ClearEditText cl_name;
    @BindView(R.id.RecyclerView_person)
    RecyclerView RecyclerView_person;
    @BindView(R.id.cTextView)
    CTextView cTextView;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * A new selector is created each time the calendar is opened, from the popup or by tapping the
     * field.
     */
    private CalendarSelector mCalendarSelector;
    /**
     * One-based page index sent as pageIndex; pull-to-refresh and every new search set it to 1,
     * and load-more adds 1 before requesting.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Its rows come from allLists, which setDatas hands over with setNewData and then mutates in
     * place.
     */
    private CommonRecyclerAdapter<SelectUserBean> birthdaypersonAdapter;

    // 公历还是农历
    private String gongli;
    // 阴历是否润年
    private String isLeap;
    // 是否隐藏年份
    private String isHideYear;
    // 月份
    private int Month;
    // 日期
    private int Day;
    /**
     * Built by transmitPeriod as year-MM-DD and sent as birthday only in birthday mode; the phone
     * auto-search empties it.
     */
    private String date;
    // 手机号
    private String UserPhone;
    /**
     * MM and DD hold Month and Day padded to two digits for the date string sent to the server.
     */
    private String MM;
    private String DD;
    // 数据
    private List<SelectUserBean> selectUserBeans = new ArrayList<>();
    /**
     * Accumulates the rows across pages and is the list the adapter displays, so clearing it plus
     * notifyDataSetChanged empties the screen.
     */
    private List<SelectUserBean> allLists = new ArrayList<>();
    // 判断按手机号查还是按生日查
    private String typer = "1";
    /**
     * True makes setDatas replace the rows and false makes it append; only the refresh and
     * load-more listeners change it, so the other search triggers reuse its last value.
     */
    boolean isRefreshs = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A saved theme name, when present, is mapped to a drawable for the img_1 background;
        // otherwise the layout's own background stays.
        String theme = SPUtils.getInstance().getString("theme");
        LogUtils.e("theme======" + theme);
        if (IsNull.isNotEmpty(theme)) {
            img_1.setBackgroundResource(Common.getDrawableId(theme));
        }

        birthdaypersonAdapter();
        // 监听回车
        cl_name.setOnEditorActionListener((v, actionId, event) -> {
            // Done starts a fresh search: back to page 1 with the old rows cleared first so stale
            // results never mix with the new query.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                pageNum = 1;
                if (allLists.size() > 0) {
                    allLists.clear();
                    birthdaypersonAdapter.notifyDataSetChanged();
                }
                selectUser();
                return true;
            }
            return false;
        });
        // 清除
        cl_name.setOnClearClickListener(() -> {
        });
        // 监听输入
        cl_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (IsNull.isNotEmpty(s)) {
                    // Phone searches fire as soon as 11 characters are typed, with no Done needed.
                    // The birthday fields are cleared so the request carries no leftover date or
                    // calendar type, and like Done it starts from page 1 with the old rows cleared.
                    if (s.length() == 11) {
                        UserPhone = cl_name.getText().toString();
                        gongli = "";
                        date = "";
                        pageNum = 1;
                        allLists.clear();
                        birthdaypersonAdapter.notifyDataSetChanged();
                        selectUser();
                    }
                }
            }
        });

    }

    @OnClick({R.id.tv_quxiao, R.id.tv_choose, R.id.cl_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quxiao:
                finish();
                break;
            case R.id.tv_choose: //选择项目

                // Attaches a two-item list to tv_choose: item 0 is phone search, any other item is
                // birthday search.
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .hasShadowBg(false)
                        .atView(tv_choose) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asAttachList(new String[]{"搜手机号", "搜生日"},
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Phone mode empties the field and switches it to numeric
                                        // input, so the 11-character watcher can fire on the next
                                        // number typed.
                                        if (position == 0) {
                                            tv_choose.setText("手机号");
                                            cl_name.setText("");
                                            cl_name.setInputType(InputType.TYPE_CLASS_NUMBER);
                                            cl_name.setHint("请输入手机号");
                                            typer = "1";
                                        } else {
                                            tv_choose.setText("生日");
                                            // 禁用输入框 点击弹出日历
                                            cl_name.setInputType(InputType.TYPE_NULL);
                                            cl_name.setEnabled(true);
                                            // In birthday mode the field takes no typed input and
                                            // the calendar opens anchored on it; the result
                                            // arrives later in transmitPeriod.
                                            mCalendarSelector = new CalendarSelector(FirstSerchActivity.this.mContext, 0, 1, FirstSerchActivity.this);
                                            mCalendarSelector.show(cl_name);
                                            typer = "2";
                                        }
                                    }
                                })
                        .show();

                break;
            case R.id.cl_name://点击输入框弹出日历
                // The label text is the only check for birthday mode here, so tapping the field
                // reopens the calendar only after the birthday option was chosen.
                String msg = tv_choose.getText().toString().trim();
                if (msg.equals("生日")) {
                    mCalendarSelector = new CalendarSelector(FirstSerchActivity.this.mContext, 0, 1, FirstSerchActivity.this);
                    mCalendarSelector.show(cl_name);
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_serch;
    }


    /**
     * Receives the calendar's map of strings, turns it into the date sent to the server and the
     * text shown in the field, then starts a page-1 birthday search.
     */
    @Override
    public void transmitPeriod(HashMap<String, String> hashMapTime) {
        // Old rows are dropped at once so the list is empty while the new search is loading.
        if (allLists.size() > 0) {
            allLists.clear();
            birthdaypersonAdapter.notifyDataSetChanged();
        }
        // 是否隐藏年
        isHideYear = hashMapTime.get("isHideYear");
        // 0公历 1阴历
        gongli = hashMapTime.get("gongli");
        // 闰年
        isLeap = hashMapTime.get("isLeap");

        String mMontPosition = hashMapTime.get("mMonthPosition");
        String mDayPosition = hashMapTime.get("mDayPosition");
        LogUtils.e("mMonthPosition=====" + mMontPosition);
        LogUtils.e("mDayPosition=====" + mDayPosition);

        // "0" means solar, and its month and day strings are used as they are; any other value is
        // treated as lunar and built from the picker positions.
        if (gongli.equals("0")) {
            Month = Integer.parseInt(hashMapTime.get("month"));
            Day = Integer.parseInt(hashMapTime.get("day"));
        } else {
            // 农历 特殊处理
            int mMonthPosition = Integer.valueOf(hashMapTime.get("mMonthPosition"));
            int dayPosition = Integer.valueOf(hashMapTime.get("mDayPosition"));
            // Positions are zero-based, so position 0 becomes month 1 and position 11 becomes
            // month 12.
            Month = mMonthPosition + 1;
            Day = dayPosition + 1;
        }
        // Pads to two digits: month 3 and day 7 give MM "03" and DD "07", so with year 1990 the
        // date becomes 1990-03-07.
        if (Month < 10) {
            MM = "0" + Month;
        } else {
            MM = String.valueOf(Month);
        }
        if (Day < 10) {
            DD = "0" + Day;
        } else {
            DD = String.valueOf(Day);
        }

        date = hashMapTime.get("year") + "-" + MM + "-" + DD;
        // The field shows the map's own year, month and day strings joined with dots, not the
        // padded MM and DD.
        if (isHideYear.equals("1")) {
            cl_name.setText(hashMapTime.get("month") + "." + hashMapTime.get("day"));
        } else {
            cl_name.setText(hashMapTime.get("year") + "." + hashMapTime.get("month") + "." + hashMapTime.get("day"));
        }
        LogUtils.e("date========" + date);
        if (IsNull.isNotEmpty(date)) {
            // The phone is blanked and paging reset; typer is already "2" on both paths that open
            // the calendar, so selectUser sends the date.
            UserPhone = "";
            pageNum = 1;
            selectUser();
        }
    }

    private void birthdaypersonAdapter() {
        birthdaypersonAdapter = new CommonRecyclerAdapter<SelectUserBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_birthday_person;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, SelectUserBean bean) {
                // The avatar is loaded in grayscale only when the URL is non-empty.
                ImageView img_head = holder.getView(R.id.img_head);
                String faceUrl = bean.getFaceUrl();
                if (IsNull.isNotEmpty(faceUrl)) {
                    GlideUtil.loadGrayscaleImage(img_head, faceUrl, 30);
                }
                holder.setText(R.id.tv_names, bean.getName());
                // 生日
                holder.setText(R.id.tv_birthdaySolar, bean.getBirthdaySolar() + "｜" + bean.getLunarName());
                // 性别
                holder.setText(R.id.tv_msg, bean.getSex() + "｜" + bean.getAreaName() + "｜" + bean.getStarName());
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, RecyclerView_person, RecyclerView.VERTICAL);
        RecyclerView_person.setAdapter(birthdaypersonAdapter);
        // Opens the detail screen for the tapped user's id with type "0" and waits for a result
        // using the shared request code.
        birthdaypersonAdapter.setOnItemClickListener((adapter, view, position, bean) -> {
            mIntent = new Intent(mContext, BirthdayGodMsgActivity.class);
            mIntent.putExtra("id", bean.getId());
            mIntent.putExtra("type", "0");
            startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
        });
        // 刷新和加载
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh reloads page 1 to replace the list, while load-more asks for the next page to
        // append.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            isRefreshs = true;
            selectUser();
        }).setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            isRefreshs = false;
            selectUser();
        });
    }

    // 查询用户
    public void selectUser() {
        // The field is read again in phone mode, so the request always uses the current text
        // rather than a stored number.
        BaseParams params = new BaseParams();
        if (typer.equals("1")) {
            UserPhone = cl_name.getText().toString();
            params.put("phone", UserPhone);
            params.put("birthday", "");
        } else {
            params.put("phone", "");
            params.put("birthday", date);
        }
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // Carries the calendar type from the last calendar pick; the phone auto-search empties it.
        params.put("birthdayType", gongli);
        OkUtil.postJsonRequest("https://api.birthday.example/samebWebapp/select/selectUser", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The reply's data is an encrypted string that decrypts to a JSON array of users.
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNotEmpty(data)) {
                    selectUserBeans = GsonUtil.jsonToList(data, SelectUserBean.class);
                    // An empty page on a refresh only stops the spinners, so the rows already
                    // shown stay in place.
                    if (!IsNull.isNotEmpty(selectUserBeans) && isRefreshs) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        // Any other page goes to setDatas, and the img_1 background is hidden once
                        // results have arrived.
                        setDatas(isRefreshs);
                        img_1.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // On failure both indicators are stopped so the list does not stay in a loading
                // state.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Applies the latest page: a refresh replaces all rows and a load-more appends, and each path
     * ends its own indicator.
     */
    private void setDatas(boolean refresh) {
        // A null parse result counts as zero rows, so an empty load-more adds nothing but still
        // ends the footer.
        int count = selectUserBeans == null ? 0 : selectUserBeans.size();
        if (refresh) {
            allLists.clear();
            allLists.addAll(selectUserBeans);
            // The adapter is handed allLists itself, which is why later addAll calls show up after
            // notifyDataSetChanged.
            birthdaypersonAdapter.setNewData(allLists);
            birthdaypersonAdapter.notifyDataSetChanged();
            mSmartRefreshLayout.finishRefresh();
        } else {

            if (count > 0) {
                allLists.addAll(selectUserBeans);
                birthdaypersonAdapter.notifyDataSetChanged();
            }
            mSmartRefreshLayout.finishLoadMore();
        }
    }


}
