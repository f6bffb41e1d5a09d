/*
 * Shows a birthday reminder page: the name, age, countdowns to the solar and lunar birthdays, the
 * birth date text, and a theme picture and colour. initData reads id, type and name from the
 * launching Intent. When type is "1", it asks the home-page endpoint for the user's own birthday
 * with today's date; any other type, including none, asks the member-detail endpoint with the id.
 * Both responses carry an AES-encrypted JSON string, which is decrypted, parsed with Gson and
 * written into the ButterKnife-bound views. Clicks on the back, edit and share views go through
 * onViewClicked, which picks its target with the same type rule.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.BirthdayMsgBean;
import com.prinetia.bean.PageAboveBean;
import com.prinetia.common.Common;
import com.prinetia.config.AppConfig;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.DateUtils;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.popup.RemindShrePopup;
import com.prinetia.wxapi.WxLogin;

public class BirthdayRemindMsgActivity extends BaseActivity {


    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_first_date)
    TextView tv_first_date;
    @BindView(R.id.tv_second_date)
    TextView tv_second_date;
    @BindView(R.id.tv_second_day)
    TextView tv_second_day;
    @BindView(R.id.tv_first_day)
    TextView tv_first_day;
    @BindView(R.id.tv_study)
    TextView tv_study;
    @BindView(R.id.tv_tianhous)
    TextView tv_tianhous;
    @BindView(R.id.tv_tianhou)
    TextView tv_tianhou;
    @BindView(R.id.rl_background)
    RelativeLayout rl_background;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;
    /**
     * Filled from the launching Intent in initData and read again by onViewClicked, which passes
     * Id on to the editor and the share popup.
     */
    private String Id;
    private String name;
    private String type;

    @OnClick({R.id.tv_left,R.id.ll_bianji,R.id.tv_fenxiang,R.id.ll_fenxiang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            //编辑
            case R.id.ll_bianji:
                //个人生日提醒
                if (IsNull.isNotEmpty(type)){
                    // Type "1" opens PersonActivity with no extras. Every other type, and a null
                    // or empty one (the outer else), opens CompileRemindActivity with this
                    // reminder's id, for a result under AppConfig.ACTIVITY_REQUEST_CODE.
                    if (type.equals("1")){
                        startActivity(PersonActivity.class);
                    }else {
                        // mIntent is the inherited field also set in initData; assigning it here
                        // replaces the launch Intent stored there.
                        mIntent=new Intent(mContext,CompileRemindActivity.class);
                        mIntent.putExtra("id",Id);
                        startActivityForResult( mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
                    }
                }else {
                    mIntent=new Intent(mContext,CompileRemindActivity.class);
                    mIntent.putExtra("id",Id);
                    startActivityForResult( mIntent, AppConfig.ACTIVITY_REQUEST_CODE);
                }
                break;
            //分享
            case R.id.tv_fenxiang:
            // Both share views fall through to the same popup, which receives Id and type and
            // hands back a rendered Bitmap. The second argument to WxLogin.shareImage picks the
            // destination: "1" in the friend callback and an empty string in the circle callback.
            case R.id.ll_fenxiang:
                RemindShrePopup chatPopup = new RemindShrePopup(mContext,Id,type,new RemindShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin(Bitmap bitmap) {//微信好友
                        WxLogin.shareImage(bitmap,"1");
                    }

                    @Override
                    public void onsginCircle(Bitmap bitmap) {//微信朋友圈
                        WxLogin.shareImage(bitmap,"");
                    }
                });
                // XPopup shows the custom popup with a dimmed shadow background behind it.
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(chatPopup)
                        .show();
                break;

        }
    }



    @Override
    protected int setLayoutContent() {
        // Every @BindView above is a required binding, so each of those ids must exist in this
        // layout.
        return R.layout.activity_birthday_remind_msg;
    }

    @Override
    protected void initData() {
        // The Intent is kept in the inherited mIntent. The name is shown at once if present, but
        // both request callbacks overwrite tv_name when their responses arrive.
        mIntent = getIntent();
        Id = mIntent.getStringExtra("id");
        type= mIntent.getStringExtra("type");

        name=mIntent.getStringExtra("name");
        if (IsNull.isNotEmpty(name)){
            tv_name.setText( name);
        }
        LogUtils.e("commId======"+Id);
        // Today's date, formatted as year-month-day, is sent as the time parameter, and only on
        // the type "1" path.
        String today = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd");
        //个人生日提醒
        if (IsNull.isNotEmpty(type)){
            // Same rule as the edit button: only type "1" is treated as the user's own birthday. A
            // null or empty type falls to FindMemberMsg like any other value.
            if (type.equals("1")){
                HomePageAbove(today);
            }else {
                FindMemberMsg(Id);
            }
        }else {
            FindMemberMsg(Id);
        }



    }

    @Override
    protected void initView(Bundle bundle) {

    }

    /**
     * Posts the encrypted id parameter and, on success, fills the page from a BirthdayMsgBean
     * whose day counts arrive as strings.
     */
    public void FindMemberMsg(String memberId) {
        BaseParams baseParams = new BaseParams();
        baseParams.put("id",memberId);

        OkUtil.postJsonRequest("https://app-server.example/samebWebapp/sameb/app/group_member/find_detail", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The response's data field is ciphertext; it is decrypted to JSON before Gson
                // maps it onto the bean.
                String dec = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========"+dec);
                BirthdayMsgBean birthdayMsgBean = GsonUtil.GsonToBean(dec, BirthdayMsgBean.class);
                tv_name.setText(birthdayMsgBean.getName());
                String age = birthdayMsgBean.getAge();
                if (IsNull.isNotEmpty(age)){
                    tv_age.setText("("+age+"岁)");
                }
                // Both views are made visible before the branches, so the GONE set below for an
                // empty second countdown is the state that remains.
                tv_study.setVisibility(View.VISIBLE);
                ll_l1.setVisibility(View.VISIBLE);
                // A birthdayType of "0" puts the solar count in the first slot and the lunar count
                // in the second; any other value swaps both labels and counts. A count of "0"
                // shows 今 with 天 (today); any other count shows the number with 天后. For example,
                // "12" gives 12 and 天后, meaning in 12 days.
                if (birthdayMsgBean.getBirthdayType().equals("0")){
                    tv_first_date.setText("公历");
                    tv_second_date.setText("农历");
                    if (birthdayMsgBean.getDaysTillSolarBirth().equals("0")){
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    }else {
                        tv_first_day.setText(""+birthdayMsgBean.getDaysTillSolarBirth());
                        tv_tianhou.setText("天后");
                    }
                    // Only the second countdown is checked for emptiness; when it is empty, ll_l1
                    // is hidden instead of showing a blank number.
                    if (IsNull.isNotEmpty(birthdayMsgBean.getDaysTillLunarBirth())){
                        if (birthdayMsgBean.getDaysTillLunarBirth().equals("0")){
                            tv_second_day.setText("今");
                            tv_tianhous.setText("天");
                        }else {
                            tv_second_day.setText(""+birthdayMsgBean.getDaysTillLunarBirth());
                            tv_tianhous.setText("天后");
                        }
                    }else {
                        ll_l1.setVisibility(View.GONE);
                    }
                }else {
                    tv_first_date.setText("农历");
                    tv_second_date.setText("公历");
                    if (birthdayMsgBean.getDaysTillLunarBirth().equals("0")){
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    }else {
                        tv_first_day.setText(""+birthdayMsgBean.getDaysTillLunarBirth());
                        tv_tianhou.setText("天后");
                    }

                    String daysTillSolarBirth = birthdayMsgBean.getDaysTillSolarBirth();
                    LogUtils.e("ss======="+birthdayMsgBean.getDaysTillSolarBirth());
                    if (IsNull.isNotEmpty(daysTillSolarBirth)){
                        if (birthdayMsgBean.getDaysTillSolarBirth().equals("0")){
                            tv_second_day.setText("今");
                            tv_tianhous.setText("天");
                        }else {
                            tv_second_day.setText(""+birthdayMsgBean.getDaysTillSolarBirth());
                            tv_tianhous.setText("天后");
                        }
                    }else {
                        ll_l1.setVisibility(View.GONE);
                    }
                }

                // Birth date text: when both parts are present it reads "solar/lunar", when one is
                // present it shows that part alone, and when both are empty tv_study keeps
                // whatever text it already had.
                if (IsNull.isNotEmpty(birthdayMsgBean.getBirthdaySolar()) && IsNull.isNotEmpty(birthdayMsgBean.getBirthdayLunarStr())){
                    tv_study.setText(birthdayMsgBean.getBirthdaySolar()+"/"+birthdayMsgBean.getBirthdayLunarStr());
                }else if (IsNull.isNotEmpty(birthdayMsgBean.getBirthdaySolar()) && !IsNull.isNotEmpty(birthdayMsgBean.getBirthdayLunarStr())){
                    tv_study.setText(birthdayMsgBean.getBirthdaySolar());
                }else if (!IsNull.isNotEmpty(birthdayMsgBean.getBirthdaySolar()) && IsNull.isNotEmpty(birthdayMsgBean.getBirthdayLunarStr())){
                    tv_study.setText(birthdayMsgBean.getBirthdayLunarStr());
                }


                String themeColor = birthdayMsgBean.getThemeColor();
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for other strings.
                if (IsNull.isNotEmpty(themeColor)) {
                    rl_background.setBackgroundColor(Color.parseColor(themeColor));
                }

                String theme = birthdayMsgBean.getTheme();
                if (IsNull.isNotEmpty(theme)) {
                    // The theme string is turned into a drawable resource id by
                    // Common.getDrawableId and set as img_1's background.
                    img_1.setBackgroundResource(Common.getDrawableId(theme));
                }
            }
        });
    }

    /**
     * Posts the given date as the time parameter and fills the page from a PageAboveBean, whose
     * day differences are ints compared with 0 rather than strings.
     */
    public void HomePageAbove(String  time) {
        BaseParams baseParams = new BaseParams();
        baseParams.put("time",time);

        OkUtil.postJsonRequest("https://app-server.example/samebWebapp/sameb/app/home_page/homePageAbove", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String dec = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========"+dec);
                PageAboveBean pageAboveBean = GsonUtil.GsonToBean(dec, PageAboveBean.class);
                // A birthdayType of 0 shows DisparityGL first and DisparityNL second, under the 公历
                // and 农历 labels; any other value swaps both the labels and the counts. Unlike
                // FindMemberMsg, no count is checked for emptiness, and ll_l1 is never touched
                // here.
                if (pageAboveBean.getBirthdayType()==0){
                    tv_first_date.setText("公历");
                    tv_second_date.setText("农历");
                    if (pageAboveBean.getDisparityGL()==0){
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    }else {
                        tv_first_day.setText(""+pageAboveBean.getDisparityGL());
                        tv_tianhou.setText("天后");
                    }
                    if (pageAboveBean.getDisparityNL()==0){
                        tv_second_day.setText("今");
                        tv_tianhous.setText("天");
                    }else {
                        tv_second_day.setText(""+pageAboveBean.getDisparityNL());
                        tv_tianhous.setText("天后");
                    }
                }else {
                    tv_first_date.setText("农历");
                    tv_second_date.setText("公历");
                    if (pageAboveBean.getDisparityNL()==0){
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    }else {
                        tv_first_day.setText(""+pageAboveBean.getDisparityNL());
                        tv_tianhou.setText("天后");
                    }
                    if (pageAboveBean.getDisparityGL()==0){
                        tv_second_day.setText("今");
                        tv_tianhous.setText("天");
                    }else {
                        tv_second_day.setText(""+pageAboveBean.getDisparityGL());
                        tv_tianhous.setText("天后");
                    }
                }
                // Age and birth date are written without empty checks, so tv_study is always set
                // to birthdaySolar, a slash, then lunarName.
                tv_age.setText("("+pageAboveBean.getAge()+"岁)");
                tv_study.setText(pageAboveBean.getBirthdaySolar()+"/"+pageAboveBean.getLunarName());

                // The theme comes from the locally stored "theme" preference, not from the
                // response, and no theme colour is applied here, so rl_background is not
                // recoloured.
                String theme = SPUtils.getInstance().getString("theme");
                if (IsNull.isNotEmpty(theme)) {
                    img_1.setBackgroundResource(Common.getDrawableId(theme));
                }

                // tv_name is always replaced with 我的生日 (my birthday), discarding any name passed
                // in the Intent.
                tv_name.setText("我的生日");

            }
        });
    }
}
