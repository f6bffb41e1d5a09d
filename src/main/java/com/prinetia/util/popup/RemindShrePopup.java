/*
 * Shows a bottom sheet with a birthday card and share buttons. onCreate binds the views, wires the
 * dismiss button and two share buttons, then chooses one of two encrypted POST requests from the
 * constructor's type: HomePageAbove with today's date, or FindMemberMsg with the Id. Each success
 * callback decrypts the payload with AESUtils and parses it with Gson into a bean. It then fills
 * the same shared TextViews, so whichever request runs decides the card text. Either share button
 * dismisses the popup, captures ll_l1 (the card) as a Bitmap and passes it to the listener.
 */
package com.prinetia.util.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.BirthdayMsgBean;
import com.prinetia.bean.PageAboveBean;
import com.prinetia.common.Common;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.DateUtils;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.StringUtils;

public class RemindShrePopup extends BottomPopupView {

    /**
     * These come from popup_remind_share and stay null until onCreate looks them up.
     */
    private TextView tv_diss,tv_share_weixin,tv_pengyouquan,tv_name,tv_first_day,tv_tianhou,tv_first_date,tv_age
            ,tv_second_day,tv_second_date,tv_study,tv_tianhous;

    private String type;
    private onChatClickListener listener;

    private String Id;
    private ImageView img_1,img_11;
    private Context context;
    private LinearLayout ll_back,ll_l1;
    /**
     * Only stores the arguments; views are looked up and the request is sent later in onCreate.
     * listener is called without a null check whenever a share button is tapped.
     */
    public RemindShrePopup(Context context,String Id,String type,onChatClickListener listener) {
        super(context);
        this.listener = listener;
        this.Id = Id;
        this.type = type;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_diss          = findViewById(R.id.tv_diss);
        tv_share_weixin  = findViewById(R.id.tv_share_weixin);
        img_11           = findViewById(R.id.img_11);
        // The logo goes into img_11 as soon as the view exists, independent of which request runs.
        GlideUtil.loadGrayscaleImage(img_11, R.mipmap.logo, 30);
        tv_pengyouquan   = findViewById(R.id.tv_pengyouquan);
        tv_name          = findViewById(R.id.tv_name);
        tv_first_day     = findViewById(R.id.tv_first_day);
        tv_tianhou       = findViewById(R.id.tv_tianhou);
        tv_first_date    = findViewById(R.id.tv_first_date);
        tv_age           = findViewById(R.id.tv_age);
        tv_second_day    = findViewById(R.id.tv_second_day);
        tv_tianhous      = findViewById(R.id.tv_tianhous);
        tv_second_date   = findViewById(R.id.tv_second_date);
        tv_study         = findViewById(R.id.tv_study);
        ll_back          = findViewById(R.id.ll_back);
        img_1            = findViewById(R.id.img_1);
        ll_l1           = findViewById(R.id.ll_l1);
        tv_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then captures ll_l1, the card whose text and background the
                // request callbacks set; the Bitmap goes to onsginWeixin.
                dialog.dismiss();
                //获取视图的截图
                Bitmap bmp = StringUtils.takeScreenShotOfView(ll_l1);
                listener.onsginWeixin(bmp);
            }
        });

        tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same capture as the other share button, routed to onsginCircle instead.
                dialog.dismiss();
                //获取视图的截图
                Bitmap bmp = StringUtils.takeScreenShotOfView(ll_l1);
                listener.onsginCircle(bmp);
            }
        });
        // Today's date in yyyy-MM-dd form; only HomePageAbove uses it, as the time parameter.
        String day= DateUtils.convertToString(System.currentTimeMillis(),"yyyy-MM-dd");
        // type "1" loads the home-page summary. Any other value, or a false result from this
        // check, loads the member detail by Id. type.equals is reached only when
        // IsNull.isNotEmpty(type) returns true.
        if (IsNull.isNotEmpty(type)){
            if (type.equals("1")){
                HomePageAbove(day);
            }else {
                FindMemberMsg(Id);
            }
        }else {
            FindMemberMsg(Id);
        }

    }

    /**
     * 好友、生日信息详情
     */
    public void FindMemberMsg(String Id){

        // Sends the Id under key id as an encrypted body; only a success response is handled, by
        // filling the card from the decrypted BirthdayMsgBean.
        BaseParams params = new BaseParams();
        params.put("id", Id);
        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/group_member/find_detail", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> responseBean = response.body();
                // The data field arrives encrypted and must be decrypted before GsonToBean can
                // read it.
                String result = AESUtils.decrypt(responseBean.getData());
                LogUtils.e("解密结果========"+result);
                BirthdayMsgBean birthdayMsgBean = GsonUtil.GsonToBean(result, BirthdayMsgBean.class);
                tv_name.setText(birthdayMsgBean.getName());
                String  age = birthdayMsgBean.getAge();
                // Age is written only when non-empty, otherwise tv_age keeps its layout text; an
                // age of "30" shows (30岁).
                if (IsNull.isNotEmpty(age)){
                    tv_age.setText("("+age+"岁"+")");
                }

                // birthdayType is a string here: exactly "0" puts the solar (公历) row first and the
                // lunar (农历) row second. Any other value swaps the labels and which day count
                // feeds each row.
                if (birthdayMsgBean.getBirthdayType().equals("0")){
                    tv_first_date.setText("公历");
                    tv_second_date.setText("农历");
                    // A count of "0" shows 今/天 (today); any other count is shown as-is followed by
                    // 天后, so "12" reads 12天后.
                    if (birthdayMsgBean.getDaysTillSolarBirth().equals("0")){
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    }else {
                        tv_first_day.setText(""+birthdayMsgBean.getDaysTillSolarBirth());
                        tv_tianhou.setText("天后");
                    }

                    if (birthdayMsgBean.getDaysTillLunarBirth().equals("0")){
                        tv_second_day.setText("今");
                        tv_tianhous.setText("天");
                    }else {
                        tv_second_day.setText(""+birthdayMsgBean.getDaysTillLunarBirth());
                        tv_tianhous.setText("天后");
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

                    // In the lunar-first case the second row is filled only when the solar count
                    // is non-empty; otherwise tv_second_day and tv_tianhous keep their layout
                    // text.
                    if (IsNull.isNotEmpty(birthdayMsgBean.getDaysTillSolarBirth())){
                        LogUtils.e("ss======="+birthdayMsgBean.getDaysTillSolarBirth());
                        if (birthdayMsgBean.getDaysTillSolarBirth().equals("0")){
                            tv_second_day.setText("今");
                            tv_tianhous.setText("天");
                        }else {
                            tv_second_day.setText(""+birthdayMsgBean.getDaysTillSolarBirth());
                            tv_tianhous.setText("天后");
                        }
                    }

                }
                // Shows both birthday forms joined by a slash, solar first, whatever birthdayType
                // is.
                tv_study.setText(birthdayMsgBean.getBirthdaySolar()+"/"+birthdayMsgBean.getBirthdayLunarStr());
                String color = birthdayMsgBean.getThemeColor();
                if (IsNull.isNotEmpty(color)){

                    // Matching is exact and case-sensitive: only these four strings pick a tinted
                    // card drawable. Anything else, including "#ffe78c" in lower case, gets the
                    // white one.
                    if (color.equals("#FFE78C")){
                        ll_l1.setBackgroundResource(R.drawable.bg_corners_yellows_10dp);
                    }else if (color.equals("#FFD9CB")){
                        ll_l1.setBackgroundResource(R.drawable.bg_corners_ff_10dp);
                    }else if (color.equals("#FFDBDD")){
                        ll_l1.setBackgroundResource(R.drawable.bg_corners_fed_10dp);
                    }else if (color.equals("#EDD1FF")){
                        ll_l1.setBackgroundResource(R.drawable.bg_corners_zi_10dp);
                    }else {
                        ll_l1.setBackgroundResource(R.drawable.bg_corners_whites_10dp);
                    }
                    // ll_back always gets the raw colour, even when the card fell back to white.
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    ll_back.setBackgroundColor(Color.parseColor(color));
                }
                String themes = birthdayMsgBean.getTheme();
                if (IsNull.isNotEmpty(themes)){
                    // Common.getDrawableId turns the theme name from the response into a drawable
                    // id.
                    img_1.setBackgroundResource(Common.getDrawableId(themes));
                }
            }
        });
    }


    /**
     * 首页
     */
    public void HomePageAbove(String day){
        // Posts today's date under key time; Id plays no part on this path.
        BaseParams params = new BaseParams();
        params.put("time",day);
        OkUtil.postJsonRequest("https://api.example/samebWebapp/sameb/app/home_page/homePageAbove", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> responseBean = response.body();
                String result = AESUtils.decrypt(responseBean.getData());
                LogUtils.e("解密结果========"+result);
                PageAboveBean pageAboveBean = GsonUtil.GsonToBean(result,PageAboveBean.class);

                // Same layout rules as FindMemberMsg, but birthdayType and the gaps are numbers: 0
                // puts the solar row first, and a gap of 0 shows 今/天. disparityGL feeds the solar
                // row and disparityNL the lunar row.
                if (pageAboveBean.getBirthdayType() == 0){
                    tv_first_date.setText("公历");
                    tv_second_date.setText("农历");

                    if (pageAboveBean.getDisparityGL() == 0){
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    }else {
                        tv_first_day.setText(""+pageAboveBean.getDisparityGL());
                        tv_tianhou.setText("天后");
                    }

                    if (pageAboveBean.getDisparityNL() == 0){
                        tv_second_day.setText("今");
                        tv_tianhous.setText("天");
                    }else {
                        tv_second_day.setText(""+pageAboveBean.getDisparityNL());
                        tv_tianhous.setText("天后");
                    }

                }else {
                    tv_first_date.setText("农历");
                    tv_second_date.setText("公历");

                    if (pageAboveBean.getDisparityNL() == 0){
                        tv_first_day.setText("今");
                        tv_tianhou.setText("天");
                    }else {
                        tv_first_day.setText(""+pageAboveBean.getDisparityNL());
                        tv_tianhou.setText("天后");
                    }

                    if (pageAboveBean.getDisparityGL() == 0){
                        tv_second_day.setText("今");
                        tv_tianhous.setText("天");
                    }else {
                        tv_second_day.setText(""+pageAboveBean.getDisparityGL());
                        tv_tianhous.setText("天后");
                    }

                }

                // Unlike FindMemberMsg, age is written with no emptiness check.
                tv_age.setText("("+pageAboveBean.getAge()+"岁"+")");

                // The lunar half comes from lunarName here rather than from a birthdayLunarStr
                // field.
                tv_study.setText(pageAboveBean.getBirthdaySolar()+"/"+pageAboveBean.getLunarName());


                // The theme is read from the locally saved "theme" key in SPUtils' default store,
                // not from the response. tv_name and the card colours are left as the layout sets
                // them on this path.
                String themes = SPUtils.getInstance().getString("theme");
                if (IsNull.isNotEmpty(themes)){
                    img_1.setBackgroundResource(Common.getDrawableId(themes));
                }

            }
        });
    }




    /**
     * Receives the card capture: tv_share_weixin calls onsginWeixin and tv_pengyouquan calls
     * onsginCircle, each after the popup is dismissed.
     */
    public interface onChatClickListener{
        void onsginWeixin(Bitmap bmp);
        void onsginCircle(Bitmap bmp);
    }

    @Override
    protected int getImplLayoutId() {
        // Supplies every view id looked up in onCreate.
        return R.layout.popup_remind_share;
    }
}
