/*
 * Builds the home screen: a calendar, a header about the user's own birthday, a grid of people
 * sharing the chosen date, and three lists (reminders, same-day people, same-city groups). Each
 * refresh posts an encrypted BaseParams body, decrypts the response data with AESUtils, parses it
 * with GsonUtil and writes the result into views or adapters. Picking a date reloads the header
 * and grid for that date, while city and group choices reload the lower lists. The fragment shares
 * cityCode and cityName in SPUtils between the location callbacks, the city picker and
 * HomePageBelow; groupId carries the chosen group into HomePageBelow. A delayed handler message
 * starts location four seconds after initData and is cancelled in onDestroyView.
 */
package com.prinetia.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseFragment;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.CommDetailsBean;
import com.prinetia.bean.HomePageAboveBean;
import com.prinetia.bean.LoginBean;
import com.prinetia.bean.PageAboveBean;
import com.prinetia.bean.PersonBirthdayBean;
import com.prinetia.common.Common;
import com.prinetia.config.AppConfig;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.DateUtils;
import com.prinetia.util.GDLocationUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.LiveDataBus;
import com.prinetia.util.SpaceItemDecoration;
import com.prinetia.util.StringUtils;
import com.prinetia.util.popup.FirstShrePopup;
import com.prinetia.util.recycleview.RecyclerManager;
import com.prinetia.view.activity.AddGroupingActivity;
import com.prinetia.view.activity.BirthdayGodMsgActivity;
import com.prinetia.view.activity.BirthdayRemindMsgActivity;
import com.prinetia.view.activity.FirstSerchActivity;
import com.prinetia.view.activity.GiftMsgActivity;
import com.prinetia.view.activity.GroupActivity;
import com.prinetia.view.activity.MainActivity;
import com.prinetia.view.activity.NoGroupActivity;
import com.prinetia.view.activity.SelectCityActivity;
import com.prinetia.view.activity.TrackActivity;
import com.prinetia.wxapi.WxLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainFragment extends BaseFragment implements CalendarView.OnViewChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {
    /**
     * Two-column grid of the people returned by ChoiceBirthday for the selected date.
     */
    private CommonRecyclerAdapter<PersonBirthdayBean> whopersonAdapter;
    /**
     * Reminder rows from the groups list of HomePageBelow; each row shows solar and lunar
     * countdowns.
     */
    private CommonRecyclerAdapter<HomePageAboveBean.GroupsBean> remindAdapter;
    /**
     * Same-city group rows; binding a row also changes header views outside the list.
     */
    private CommonRecyclerAdapter<HomePageAboveBean.SameCityBean.RecordListBean> birthdaygroupAdapter;
    /**
     * Rows of people who share the birthday, taken from the sameDay list of HomePageBelow.
     */
    private CommonRecyclerAdapter<HomePageAboveBean.SameDayBean.RecordListBeanX> birthdaypersonAdapter;
    @BindView(R.id.img_head)
    ImageView img_heads;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_nation_number)
    TextView tv_nation_number;
    @BindView(R.id.tv_flower)
    TextView tv_flower;
    @BindView(R.id.tv_study)
    TextView tv_study;
    @BindView(R.id.tv_cake)
    TextView tv_cake;
    @BindView(R.id.tv_myborthday)
    TextView tv_myborthday;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.RecyclerView_group)
    RecyclerView RecyclerView_group;
    @BindView(R.id.RecyclerView_person)
    RecyclerView RecyclerView_person;
    @BindView(R.id.rv_who)
    RecyclerView rv_who;
    @BindView(R.id.ll_person)
    LinearLayout ll_person;
    @BindView(R.id.ll_samecity)
    LinearLayout ll_samecity;
    @BindView(R.id.ll_tixing)
    LinearLayout ll_tixing;
    @BindView(R.id.img_group_title)
    ImageView img_group_title;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_jintian)
    TextView tv_jintian;
    @BindView(R.id.rl_date)
    RelativeLayout rl_date;
    @BindView(R.id.tv_grouping)
    TextView tv_grouping;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.ll_nobirthday)
    LinearLayout ll_nobirthday;
    @BindView(R.id.tv_names)
    TextView tv_names;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.tv_todayisbirthday)
    TextView tv_todayisbirthday;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.ll_rqi)
    LinearLayout ll_rqi;
    @BindView(R.id.tv_tianhou)
    TextView tv_tianhou;
    @BindView(R.id.tv_tianhous)
    TextView tv_tianhous;
    @BindView(R.id.tv_first_day)
    TextView tv_first_day;
    @BindView(R.id.tv_first_date)
    TextView tv_first_date;
    @BindView(R.id.tv_second_date)
    TextView tv_second_date;
    @BindView(R.id.tv_second_day)
    TextView tv_second_day;
    @BindView(R.id.tv_quanbu)
    TextView tv_quanbu;
    @BindView(R.id.tv_test)
    TextView tv_test;

    /**
     * Holds the latest WebView capture so it can be handed to the share popup.
     */
    private Bitmap bitmap;
    private List<String> days = new ArrayList<>();
    /**
     * The list shown by whopersonAdapter; ChoiceBirthday empties it at once and later replaces the
     * reference with the parsed response.
     */
    private List<PersonBirthdayBean> personBirthdayBeans = new ArrayList<>();
    /**
     * Group filter sent by HomePageBelow; "0" is the default, and onActivityResult maps a returned
     * "-1" back to "0".
     */
    private String groupId = "0";
    /**
     * Overwritten on every reminder bind, so it ends up holding the label of the most recently
     * bound row.
     */
    private String Name;
    /**
     * Set from each HomePageAbove response; 0 puts the solar countdown first, and any other value
     * puts the lunar one first.
     */
    private int birthdayType;
    /**
     * The what code of the delayed message that triggers userLocation.
     */
    private static final int LOCATE = 1002;
    /**
     * Delay in milliseconds between initData and the LOCATE message.
     */
    private static final long LOCATE_DELAY_MILLIS = 4000;


    @Override
    protected int setLayoutContent() {
        // enableSlowWholeDocumentDraw must be called before any WebView exists, and the layout is
        // inflated only after this returns. It lets the share capture draw the whole page rather
        // than only the visible part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        return R.layout.fragment_main;
    }

    /**
     * Sets up location, the calendar listeners, the four list adapters and the WebView. The
     * response handlers later call setNewData on these adapters, so they must exist before any
     * reply arrives.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View mView) {
        super.initView(savedInstanceState, mView);
        String[] permissionlist = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Location starts only if all four permissions are already granted; nothing asks for them
        // here. Without them the stored city stays unchanged until userLocation runs.
        if (EasyPermissions.hasPermissions(mContext, permissionlist)) {
            Log.e("location", "已获取权限");
            // The located area code and city name go into SPUtils, where HomePageBelow, the city
            // picker and userLocation read them.
            GDLocationUtils.getInstance().startLocalService((location, latitude, longitude) -> {
                SPUtils.getInstance().put("cityCode", location.getAdCode());
                SPUtils.getInstance().put("cityName", location.getCity());
            });
        }
        SPUtils.getInstance().put("jump", true);
        // With these listeners set, tapping a day, swiping a month or switching between month and
        // week view calls back into this fragment.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnViewChangeListener(this);
        calendarView.getCurYear();
        calendarView.getCurMonth();
        initAdapter();
        birthdaygroupAdapter();
        birthdaypersonAdapter();
        whoAdapter();
        // Adds the spacing decoration, with value 80, between reminder rows.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(80));
        //webview适配
        WebSettings settings = mWebView.getSettings();
        // These settings serve the page that ConfirmBir loads on the user's birthday: JavaScript,
        // DOM storage and database storage are on, and cross-origin access from file URLs is off.
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setBlockNetworkImage(false);
        }

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);

        // A wide viewport combined with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);//dom storage
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Passing true also clears disk-cached resources, so the page is fetched again.
        mWebView.clearCache(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Every link loads inside this same WebView. Returning true stops the system from handing
        // the URL to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * Runs when the host shows or hides this fragment. On being shown (hidden == false) it reloads
     * the birthday check, the header and grid for today's date, and the lower lists for the stored
     * city. This resets the header to today even if another calendar day was selected.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
//表示不在最前端显示 相当于调用了onPause();
        if (!hidden) {
            ConfirmBir();
//        生日统计
            long time = System.currentTimeMillis();
            // DateUtils gives a zero-padded date such as "Y-03-05". The calendar callbacks build
            // "Y-3-5" instead, and HomePageAbove splits both the same way.
            String today = DateUtils.convertToString(time, "yyyy-MM-dd");
            HomePageAbove(today);
//        选择生日/(日历选择调用)

            ChoiceBirthday(today);
//        首页下半部分
            HomePageBelow(SPUtils.getInstance().getString("cityCode"));
        }
    }

    /**
     * First load: the birthday check, the header for today and the lower lists for the stored city
     * code, which may still be empty at this point. Unlike onHiddenChanged, it does not load the
     * who-grid.
     */
    @Override
    protected void initData() {
        super.initData();
        ConfirmBir();
//        生日统计
        long time = System.currentTimeMillis();
        String today = DateUtils.convertToString(time, "yyyy-MM-dd");
        HomePageAbove(today);
//        首页下半部分
        HomePageBelow(SPUtils.getInstance().getString("cityCode"));
//        延时定位
        mHandler.sendEmptyMessageDelayed(LOCATE, LOCATE_DELAY_MILLIS);
        // Observed with this fragment as the lifecycle owner, so the observer stops when the
        // fragment is gone. Posting 1 on the "MainFragment" channel reloads the lower lists, and
        // other values are ignored.
        LiveDataBus.get().with("MainFragment", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    HomePageBelow(SPUtils.getInstance().getString("cityCode"));
                }
            }
        });
    }

    @Override //不在日历控件内
    public void onCalendarOutOfRange(Calendar calendar) {
        // Handled the same way as a normal day selection: the label reads "Y.M.D" and both
        // date-based requests use "Y-M-D".
        tv_date.setText(calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay());
        HomePageAbove(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        ChoiceBirthday(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
    }

    @Override //天选择
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tv_date.setText(calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay());
        // Each day pick sends two requests for the same date: header statistics and calendar
        // marks, then the who-grid.
        HomePageAbove(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        ChoiceBirthday(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
    }

    @Override //月切换
    public void onMonthChange(int year, int month) {
        // A month swipe only relabels to "year.month", so no data reloads until a day is selected.
        tv_date.setText(year + "." + month);
    }

    @Override //视图切换
    public void onViewChange(boolean isMonthView) {
        // In month view the date bar is shown and its label reset to the selected day. In week
        // view the bar is hidden. Both views reload data for the selected day.
        if (isMonthView) {
            rl_date.setVisibility(View.VISIBLE);
            Calendar selected = calendarView.getSelectedCalendar();
            HomePageAbove(selected.getYear() + "-" + selected.getMonth() + "-" + selected.getDay());
            ChoiceBirthday(selected.getYear() + "-" + selected.getMonth() + "-" + selected.getDay());
            tv_date.setText(selected.getYear() + "." + selected.getMonth() + "." + selected.getDay());
        } else {
            rl_date.setVisibility(View.GONE);
            Calendar selected = calendarView.getSelectedCalendar();
            HomePageAbove(selected.getYear() + "-" + selected.getMonth() + "-" + selected.getDay());
            ChoiceBirthday(selected.getYear() + "-" + selected.getMonth() + "-" + selected.getDay());
        }
    }

    /**
     * 通用适配器
     */
    private void initAdapter() {
        // Type "1" marks the user's own birthday, which shows "我的生日" instead of the stored name.
        remindAdapter = new CommonRecyclerAdapter<HomePageAboveBean.GroupsBean>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_birthday;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, HomePageAboveBean.GroupsBean remind) {
                if (remind.getType().equals("1")) {
                    holder.setText(R.id.tv_name, "我的生日");
                    Name = "我的生日";
                } else {
                    holder.setText(R.id.tv_name, remind.getName());
                    Name = remind.getName();
                }
                /** 拿到农历数据 */
                String birthdayLunar = remind.getBirthdayLunar();
                TextView tv_day1 = holder.getView(R.id.tv_day1);
                TextView tv_day2 = holder.getView(R.id.tv_day2);
                RelativeLayout rl_l2 = holder.getView(R.id.rl_l2);
                RelativeLayout rl_l1 = holder.getView(R.id.rl_l1);
                // The lunar line appears only when the row has a lunar birthday. A countdown of 0
                // shows "今" + "天"; otherwise the number is followed by "天后", for example 12 gives
                // "12" and "天后".
                if (IsNull.isNotEmpty(birthdayLunar)) {
                    rl_l2.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_birthdayLunar, "农历：" + remind.getBirthdayLunarStr());
                    if (remind.getLunarDays() == 0) {
                        holder.setText(R.id.tv_lunarDays, "今");
                        tv_day2.setText("天");
                    } else {
                        holder.setText(R.id.tv_lunarDays, remind.getLunarDays() + "");
                        tv_day2.setText("天后");
                    }
                } else {
                    rl_l2.setVisibility(View.GONE);
                }
                // Same rule for the solar line, which uses the row's solar countdown and its own
                // pair of views.
                if (IsNull.isNotEmpty(remind.getBirthdaySolar())) {
                    rl_l1.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_birthdaySolar, "公历：" + remind.getBirthdaySolar());
                    if (remind.getSolarDays() == 0) {
                        holder.setText(R.id.tv_solarDays, "今");
                        tv_day1.setText("天");
                    } else {
                        holder.setText(R.id.tv_solarDays, remind.getSolarDays() + "");
                        tv_day1.setText("天后");
                    }
                } else {
                    rl_l1.setVisibility(View.GONE);
                }
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayout.VERTICAL);
        mRecyclerView.setAdapter(remindAdapter);
        // Opens the reminder detail screen with the row id, the type and the same display-name
        // rule. Its result comes back through onActivityResult under the shared request code.
        remindAdapter.setOnItemClickListener((adapter, view, position, remind) -> {
            mIntent = new Intent(mContext, BirthdayRemindMsgActivity.class);
            mIntent.putExtra("id", remind.getId());
            mIntent.putExtra("type", remind.getType());
            mIntent.putExtra("name", remind.getType().equals("1") ? "我的生日" : remind.getName());
            startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
        });
    }


    /**
     * Builds the same-city group list. Each bind also updates fragment-level header views, so the
     * last row bound decides what the header shows.
     */
    private void birthdaygroupAdapter() {
        birthdaygroupAdapter = new CommonRecyclerAdapter<HomePageAboveBean.SameCityBean.RecordListBean>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_birthday_group;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, HomePageAboveBean.SameCityBean.RecordListBean team) {
                ImageView group_head = holder.getView(R.id.img_head);
                String imgJson = team.getImgJson();
                if (IsNull.isNotEmpty(imgJson)) {
                    group_head.setBackgroundResource(Common.getDrawableId(imgJson));
                }
                holder.setText(R.id.tv_group_name, team.getShortName());
                // A missing area name becomes "未知", so a row reads, for example, "未知｜25人".
                if (IsNull.isNotEmpty(team.getAreaName())) {
                    holder.setText(R.id.tv_city_person, team.getAreaName() + "｜" + team.getCurrentNum() + "人");
                } else {
                    holder.setText(R.id.tv_city_person, "未知" + "｜" + team.getCurrentNum() + "人");
                }
                TextView tv_join = holder.getView(R.id.tv_join);
                boolean isJoin = team.isIsJoin();
                LogUtils.e("状态====" + isJoin);
                // Joined groups show "进入" and the joined title image. The header then uses
                // tv_first_day, which HomePageAbove writes: "今" hides the countdown block and
                // shows the today banner, and any number is copied into tv_number. The result
                // therefore depends on which response arrived first.
                if (isJoin) {
                    tv_join.setText("进入");
                    img_group_title.setBackgroundResource(R.mipmap.group_title_ruqun);
                    String days = tv_first_day.getText().toString().trim();
                    LogUtils.e("days=======" + days);
                    if (days.equals("今")) {
                        ll_rqi.setVisibility(View.GONE);
                        tv_todayisbirthday.setVisibility(View.VISIBLE);
                    } else {
                        tv_number.setText(days);
                        ll_rqi.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Not joined shows "加群", the default title image and hides the countdown
                    // block.
                    tv_join.setText("加群");
                    img_group_title.setBackgroundResource(R.mipmap.group_title);
                    ll_rqi.setVisibility(View.GONE);
                }

            }
        };
        RecyclerManager.LinearLayoutManager(mContext, RecyclerView_group, LinearLayout.VERTICAL);
        RecyclerView_group.setAdapter(birthdaygroupAdapter);
        // A tap does not open a screen directly; CommDetails first asks whether the user has
        // joined, then picks the screen.
        birthdaygroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomePageAboveBean.SameCityBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, HomePageAboveBean.SameCityBean.RecordListBean team) {
                String id = team.getId();
                CommDetails(id);
            }
        });
    }

    /**
     * 今天梯队
     */
    private void birthdaypersonAdapter() {
        // Same-day person rows: name, solar date with lunar name, "sex｜city｜star" and a gift
        // count.
        birthdaypersonAdapter = new CommonRecyclerAdapter<HomePageAboveBean.SameDayBean.RecordListBeanX>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_birthday_person;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, HomePageAboveBean.SameDayBean.RecordListBeanX person) {
                holder.setText(R.id.tv_names, person.getName());
                holder.setText(R.id.tv_birthdaySolar, "公历：" + person.getBirthdaySolar());
                holder.setText(R.id.tv_birthdaySolar, person.getBirthdaySolar() + "｜" + person.getLunarName());
                holder.setText(R.id.tv_msg, person.getSex() + "｜" + person.getCityName() + "｜" + person.getStarName());
                holder.setText(R.id.tv_namuber, person.getGiftNum() + "");
                ImageView img_head = holder.getView(R.id.img_head);
                String faceUrl = person.getFaceUrl();
                if (IsNull.isNotEmpty(faceUrl)) {
                    // The avatar is drawn through GlideUtil's grayscale loader with the argument
                    // 30; rows without a face URL skip the load.
                    GlideUtil.loadGrayscaleImage(img_head, faceUrl, 30);
                }
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, RecyclerView_person, LinearLayout.VERTICAL);
        RecyclerView_person.setAdapter(birthdaypersonAdapter);
        birthdaypersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomePageAboveBean.SameDayBean.RecordListBeanX>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, HomePageAboveBean.SameDayBean.RecordListBeanX person) {
                // Opens the person detail screen with the person's id and a fixed type of "0".
                mIntent = new Intent(mContext, BirthdayGodMsgActivity.class);
                mIntent.putExtra("id", person.getId());
                mIntent.putExtra("type", "0");
                startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
            }
        });
    }


    private void whoAdapter() {
        whopersonAdapter = new CommonRecyclerAdapter<PersonBirthdayBean>() {

            @Override
            public int setLayoutId(int position) {
                return R.layout.item_who;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, PersonBirthdayBean person) {
                // When age is present, the label reads "Name(30岁)" for age 30; otherwise it shows
                // only the name.
                if (IsNull.isNotEmpty(person.getAge())) {
                    holder.setText(R.id.tv_whoname, person.getName() + "(" + person.getAge() + "岁" + ")");
                } else {
                    holder.setText(R.id.tv_whoname, person.getName());
                }
            }
        };
        // Two columns, laid out vertically.
        RecyclerManager.GridLayoutManager(mContext, rv_who, 2, LinearLayout.VERTICAL);

        rv_who.setAdapter(whopersonAdapter);

    }


    /**
     * One click handler for all header and section buttons, dispatched by view id.
     */
    @OnClick({R.id.img_pre, R.id.tv_back, R.id.im_next, R.id.tv_track, R.id.tv_grouping, R.id.tv_quanbu, R.id.ll_l1, R.id.ll_fenxiang, R.id.ll_l2, R.id.tv_sousuo, R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                // Sends the stored city to the picker. Its result comes back with no "name" extra,
                // which is how onActivityResult tells it apart.
                Intent intent = new Intent(mContext, SelectCityActivity.class);
                String cityCode = SPUtils.getInstance().getString("cityCode");
                String cityName = SPUtils.getInstance().getString("cityName");
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
                startActivityForResult(intent, AppConfig.ACTIVITY_REQUEST_CODE);
                break;
            case R.id.tv_track:
                startActivity(TrackActivity.class);
                break;
            case R.id.img_pre:
                // Scrolling the calendar can fire the month and selection callbacks, which then
                // reload data.
                calendarView.scrollToPre();
                break;
            case R.id.tv_back:
                calendarView.scrollToCurrent();
                break;
            case R.id.im_next:
                calendarView.scrollToNext();
                break;
            case R.id.ll_l1:
            case R.id.ll_l2:
                startActivity(GiftMsgActivity.class);
                break;
            case R.id.tv_grouping:
                mIntent = new Intent(mContext, AddGroupingActivity.class);
                startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
                break;
            // Casts the host to MainActivity, which throws ClassCastException under any other
            // host.
            case R.id.tv_quanbu:
                ((MainActivity) getActivity()).show(1);
                break;
            case R.id.tv_sousuo:
                startActivity(FirstSerchActivity.class);
                break;
            case R.id.ll_fenxiang:
                // Captures the WebView as a bitmap; the whole page is included because of
                // setLayoutContent. The two popup callbacks send the same bitmap to
                // WxLogin.shareImage with "1" and with an empty string.
                bitmap = StringUtils.captureWebView(mWebView);
                FirstShrePopup popup = new FirstShrePopup(mContext, bitmap, new FirstShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin(Bitmap bitmap) {
                        WxLogin.shareImage(bitmap, "1");
                    }

                    @Override
                    public void onsginCircle(Bitmap bitmap) {
                        WxLogin.shareImage(bitmap, "");
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(popup)
                        .show();
                break;
        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the fragment. It
     * only acts on LOCATE.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOCATE) {
                userLocation();

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroyView() {
        // Drops a pending LOCATE so userLocation cannot write to views after they are unbound.
        mHandler.removeMessages(LOCATE);
        super.onDestroyView();
    }


    /**
     * Handles RESULT_OK for the shared request code only. A non-empty groupId replaces the filter,
     * with "-1" becoming "0", while a missing one keeps the current filter. A non-empty name means
     * a grouping result, which relabels and reloads with the stored city. Otherwise the result is
     * treated as a city pick and reloads with the returned code. That code is not written to
     * SPUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConfig.ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String pickedGroupId = data.getStringExtra("groupId");
                if (IsNull.isNotEmpty(pickedGroupId)) {
                    if (pickedGroupId.equals("-1")) {
                        groupId = "0";
                    } else {
                        groupId = pickedGroupId;
                    }
                }
                if (IsNull.isNotEmpty(name)) {
                    tv_grouping.setText(name);
                    HomePageBelow(SPUtils.getInstance().getString("cityCode"));
                } else {
                    HomePageBelow(data.getStringExtra("cityCode"));
                    tv_city.setText(data.getStringExtra("cityName"));
                }
            }
        }


    }

    /**
     * Shows the current city name, set by the city picker result or by userLocation.
     */
    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * 确认生日
     */

    public void ConfirmBir() {
        // Birthday check with no extra parameters. A non-empty theme sets img_1's background and
        // is stored in SPUtils; tv_test shows only for "skin_birthday" and "skin_newyear". On the
        // birthday the user block, avatar and name are shown and the "today" URL loads into the
        // WebView. Otherwise the nationwide label and the no-birthday block are shown.
        OkUtil.postJsonRequest("https://app.example/samebWebapp/sameb/app/home_page/confirmBir", new BaseParams().toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                LoginBean loginBean = GsonUtil.GsonToBean(decrypt, LoginBean.class);
                String theme = loginBean.getTheme();
                LogUtils.e("theme======" + theme);
                if (IsNull.isNotEmpty(theme)) {
                    img_1.setBackgroundResource(Common.getDrawableId(theme));
                    if (theme.equals("skin_birthday") || theme.equals("skin_newyear")) {
                        tv_test.setVisibility(View.VISIBLE);
                    } else {
                        tv_test.setVisibility(View.GONE);
                    }
                    SPUtils.getInstance().put("theme", theme);
                }
                if (loginBean.isBirthday()) {
                    ll_birthday.setVisibility(View.VISIBLE);
                    ll_nobirthday.setVisibility(View.GONE);
                    String faceUrl = loginBean.getFaceUrl();
                    if (IsNull.isNotEmpty(faceUrl)) {
                        GlideUtil.loadGrayscaleImage(img_heads, faceUrl, 30);
                    }
                    tv_names.setText(loginBean.getName());
                    String today = loginBean.getToday();
                    tv_jintian.setText("今天有");
                    if (IsNull.isNotEmpty(today)) {
                        mWebView.loadUrl(today);
                        // Called right after loadUrl, so the page is requested again instead of
                        // relying on the earlier load.
                        mWebView.reload();
                    }
                } else {
                    tv_jintian.setText("全国有");
                    ll_birthday.setVisibility(View.GONE);
                    ll_nobirthday.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 生日统计
     */

    public void HomePageAbove(String time) {
        // Clears old calendar marks before sending, so a date whose response has no days is left
        // unmarked.
        calendarView.clearSchemeDate();
        BaseParams jsonParams = new BaseParams();
        jsonParams.put("time", time);
        OkUtil.postJsonRequest("https://app.example/samebWebapp/sameb/app/home_page/homePageAbove", jsonParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                PageAboveBean pageAboveBean = GsonUtil.GsonToBean(decrypt, PageAboveBean.class);
                birthdayType = pageAboveBean.getBirthdayType();
                // birthdayType picks which countdown comes first. For example, type 0 with solar
                // gap 0 and lunar gap 40 shows "今天" first and "40天后" second; any other type swaps
                // the order.
                if (birthdayType == 0) {
                    tv_first_date.setText("公历");
                    tv_second_date.setText("农历");
                    if (pageAboveBean.getDisparityGL() == 0) {
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    } else {
                        tv_first_day.setText(pageAboveBean.getDisparityGL() + "");
                        tv_tianhou.setText("天后");
                    }
                    if (pageAboveBean.getDisparityNL() == 0) {
                        tv_second_day.setText("今");
                        tv_tianhous.setText("天");
                    } else {
                        tv_second_day.setText(pageAboveBean.getDisparityNL() + "");
                        tv_tianhous.setText("天后");
                    }

                } else {
                    tv_first_date.setText("农历");
                    tv_second_date.setText("公历");
                    if (pageAboveBean.getDisparityNL() == 0) {
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    } else {
                        tv_first_day.setText(pageAboveBean.getDisparityNL() + "");
                        tv_tianhou.setText("天后");
                    }
                    if (pageAboveBean.getDisparityGL() == 0) {
                        tv_second_day.setText("今");
                        tv_tianhous.setText("天");
                    } else {
                        tv_second_day.setText(pageAboveBean.getDisparityGL() + "");
                        tv_tianhous.setText("天后");
                    }
                }
                tv_myborthday.setText("(" + pageAboveBean.getAge() + "岁" + ")");
                tv_study.setText(pageAboveBean.getBirthdaySolar() + "/" + pageAboveBean.getLunarName());
                tv_nation_number.setText(pageAboveBean.getSameDayCount() + "");
//            生日梯队赋值
                List<PageAboveBean.GiftCountBean> giftCountLists = pageAboveBean.getGiftCount();
                // Index 0 is the flower count and index 1 the cake count. A shorter list leaves
                // the earlier texts unchanged.
                if (giftCountLists.size() > 0) {
                    tv_flower.setText("鲜花" + " " + giftCountLists.get(0).getGiftNum());
                }
                if (giftCountLists.size() > 1) {
                    tv_cake.setText("蛋糕" + " " + giftCountLists.get(1).getGiftNum());
                }

//        给指定日期打点
                List<String> markedDays = pageAboveBean.getDays();
                LogUtils.e("days.size()=====" + days.size());
                // Year and month come from the time argument. Each entry drops its first three
                // characters and the rest is parsed as the day, so an entry ending in "15" marks
                // day 15 of that month.
                if (IsNull.isNotEmpty(markedDays)) {
                    calendarView.clearSchemeDate();
                    HashMap<String, Calendar> map = new HashMap<>();
                    int year = Integer.parseInt(time.split("-")[0]);
                    int month = Integer.parseInt(time.split("-")[1]);
                    for (int i = 0; i < markedDays.size(); i++) {
                        // The key is the built Calendar's toString, and the value is a second
                        // Calendar built from the same arguments. The scheme colour is
                        // transparent.
                        map.put(getSchemeCalendar(year, month, Integer.parseInt(markedDays.get(i).substring(3)), Common.getColor(R.color.transparent), "").toString(),
                                getSchemeCalendar(year, month, Integer.parseInt(markedDays.get(i).substring(3)), Common.getColor(R.color.transparent), ""));
                    }
                    calendarView.addSchemeDate(map);
                }
            }
        });
    }

    /**
     * 首页下半部分
     */

    public void HomePageBelow(String cityCode) {
        // countyCode carries the city code; it is null or empty if no location has been stored
        // yet. One page of up to 100 records is requested, filtered by groupId.
        BaseParams jsonParams = new BaseParams();
        jsonParams.put("countyCode", cityCode);
        jsonParams.put("pageIndex", pageNum);
        jsonParams.put("pageSize", 100);
        jsonParams.put("groupId", groupId);
        OkUtil.postJsonRequest("https://app.example/samebWebapp/sameb/app/home_page/homePageBelow", jsonParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                HomePageAboveBean bean = GsonUtil.GsonToBean(decrypt, HomePageAboveBean.class);
//        提醒
                List<HomePageAboveBean.GroupsBean> groups = bean.getGroups();
                if (IsNull.isNotEmpty(groups)) {
                    ll_tixing.setVisibility(View.VISIBLE);
                    remindAdapter.setNewData(groups);
                    // The "全部" link shows only when there are three or more reminders.
                    if (groups.size() >= 3) {
                        tv_quanbu.setVisibility(View.VISIBLE);
                    } else {
                        tv_quanbu.setVisibility(View.GONE);
                    }
                } else {
                    ll_tixing.setVisibility(View.GONE);
                }
//        人
                List<HomePageAboveBean.SameDayBean.RecordListBeanX> sameDayRecords = bean.getSameDay().getRecordList();
                // An empty section is hidden, but its adapter keeps the previous rows.
                if (IsNull.isNotEmpty(sameDayRecords)) {
                    ll_person.setVisibility(View.VISIBLE);
                    birthdaypersonAdapter.setNewData(sameDayRecords);
                } else {
                    ll_person.setVisibility(View.GONE);
                }
//        群
                List<HomePageAboveBean.SameCityBean.RecordListBean> sameCityRecords = bean.getSameCity().getRecordList();
                if (IsNull.isNotEmpty(sameCityRecords)) {
                    ll_samecity.setVisibility(View.VISIBLE);
                    birthdaygroupAdapter.setNewData(sameCityRecords);
                } else {
                    ll_samecity.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 将某日期变成背景色
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a marked Calendar for one day with the given colour and text, plus two schemes.
        // HomePageAbove calls it with a transparent colour and empty text.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(Common.getColor(R.color.transparent), null);//设置两个小圆点颜色
        return calendar;
    }

    /**
     * Triggered by LOCATE. With a stored city code it only reloads the lower lists. Otherwise it
     * locates the device, stores the code and name, shows the name and reloads with the new code.
     */
    public void userLocation() {
        String cityCode = SPUtils.getInstance().getString("cityCode");
        if (IsNull.isNotEmpty(cityCode)) {
            HomePageBelow(cityCode);
        } else {
            GDLocationUtils.getInstance().startLocalService((location, latitude, longitude) -> {

                String locatedCityCode = location.getAdCode();
                SPUtils.getInstance().put("cityCode", locatedCityCode);
                SPUtils.getInstance().put("cityName", location.getCity());
                LogUtils.e("cityCode11========" + location.getAdCode());
                LogUtils.e("cityName222========" + location.getCity());
                tv_city.setText(location.getCity());
                HomePageBelow(locatedCityCode);

            });
        }
    }

    /**
     * 群探情
     */

    public void CommDetails(String id) {
        // Fetches the first page of 10 group details only to read isJoin. It then opens the joined
        // or not-joined group screen with the group id; an empty reply opens nothing.
        BaseParams jsonParams = new BaseParams();
        jsonParams.put("commId", id);
        jsonParams.put("pageIndex", "1");
        jsonParams.put("pageSize", "10");
        OkUtil.postJsonRequest("https://app.example/samebWebapp/sameb/app/home_page/commDetails", jsonParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);

                if (IsNull.isNotEmpty(decrypt)) {
                    CommDetailsBean detailsBean = GsonUtil.GsonToBean(decrypt, CommDetailsBean.class);
                    boolean isJoin = detailsBean.isIsJoin();
                    if (isJoin) {
                        mIntent = new Intent(mContext, GroupActivity.class);
                    } else {
                        mIntent = new Intent(mContext, NoGroupActivity.class);
                    }
                    mIntent.putExtra("id", id);
                    startActivityForResult(mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * 选择时间顶部生日
     */

    public void ChoiceBirthday(String time) {
        // Empties the grid at once so the previous date's people are not shown while the request
        // is pending.
        if (personBirthdayBeans.size() > 0) {
            personBirthdayBeans.clear();
            whopersonAdapter.notifyDataSetChanged();
        }
        BaseParams jsonParams = new BaseParams();
        jsonParams.put("time", time);
        OkUtil.postJsonRequest("https://app.example/samebWebapp/sameb/app/home_page/choiceBirthday", jsonParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNotEmpty(decrypt)) {

                    // The parsed list replaces the field's reference and is passed to the adapter.
                    // An empty reply leaves the grid empty.
                    personBirthdayBeans = GsonUtil.jsonToList(decrypt, PersonBirthdayBean.class);
                    if (IsNull.isNotEmpty(personBirthdayBeans)) {
                        whopersonAdapter.setNewData(personBirthdayBeans);
                    }
                }
            }
        });
    }


}
