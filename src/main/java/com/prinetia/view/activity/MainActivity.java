/*
 * Hosts four tab pages under a JPTabBar whose titles and icons come from the annotated static
 * arrays. A tab selection stores its index in currentIndex and calls showFragment, which hides the
 * current fragment and adds or shows the chosen one in fragment_container. initView also logs
 * whether notifications are enabled, initialises JPush and sets the stored alias when one exists.
 * initData requests a version check through NetHelper.
 */
package com.prinetia.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.animate.AnimationType;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.util.IsNull;
import com.prinetia.util.NetHelper;
import com.prinetia.util.NotificationsUtils;
import com.prinetia.view.fragment.BirthdayGodFragment;
import com.prinetia.view.fragment.BirthdayRemindFragment;
import com.prinetia.view.fragment.MainFragment;
import com.prinetia.view.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.mJPTabBar)
    JPTabBar mJPTabBar;

    /**
     * Titles and both icon arrays are index-aligned with the fragments list order: home, remind,
     * birthday, my. For example, tab index 1 shows BirthdayRemindFragment, so all four must keep
     * the same length and order.
     */
    @Titles
    private static final String[] mTitles = {"首页", "生日提醒", "今日寿星", "我的"};
    @SeleIcons
    private static final int[] mSeletIcons = {R.mipmap.tab_home_pre, R.mipmap.tab_remind_pre, R.mipmap.tab_birthday_pre, R.mipmap.tab_my_pre};

    @NorIcons
    private static final int[] mNormalIcons = {R.mipmap.tab_home_nor, R.mipmap.tab_remind_nor, R.mipmap.tab_birthday_nor, R.mipmap.tab_my_nor};

    public FragmentManager fragmentManager;
    /**
     * Starts as a placeholder that is never added, so the first showFragment has something to hide
     * before any tab fragment exists.
     */
    private Fragment currentFragment = new Fragment();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, so initPager's first showFragment displays MainFragment.
     */
    private int currentIndex = 0;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (NotificationsUtils.isNotificationEnabled(mContext)) {
            LogUtils.e(TAG, "--> showPromptDialog -- 通知权限 已开启 = ");
        } else {
            LogUtils.i(TAG, "--> showPromptDialog -- 通知权限 未开启 = ");
        }
        exitState = 0;

        mJPTabBar.setSelectedColor(0xFF351D17);
        mJPTabBar.setTabTextSize(10);
        mJPTabBar.setAnimation(AnimationType.SCALE);
        mJPTabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int index) {
                return false;
            }

            @Override
            public void onTabSelect(int index) {
                currentIndex = index;
                showFragment();
                // The selected colour is set again after each switch.
                mJPTabBar.setSelectedColor(0xFF351D17);
            }
        });
        initPager();


        //极光推送注册
        String registrationID = JPushInterface.getRegistrationID(mContext);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);


        String alias = SPUtils.getInstance().getString("alias");
        LogUtils.e("别名：========" + alias);
        if (IsNull.isNotEmpty(alias)) {
            // The alias is set only when one is stored, with 1 as the call's sequence argument.
            JPushInterface.setAlias(mContext, 1, alias);
        }


        LogUtils.e("registrationID=======" + registrationID);

    }

    @Override
    protected void initData() {
        NetHelper.getVersion(mContext, "");


    }

    /**
     * Fragments are created once here, in tab order, and reused for the activity's lifetime.
     */
    private void initPager() {
        fragmentManager = this.getSupportFragmentManager();
        Fragment mainpage = new MainFragment();//实例化fragment
        Fragment remindPage = new BirthdayRemindFragment();
        Fragment godPage = new BirthdayGodFragment();
        Fragment myPage = new MyFragment();

        fragments.add(mainpage);
        fragments.add(remindPage);
        fragments.add(godPage);
        fragments.add(myPage);
        showFragment();
    }

    /**
     * Each tab fragment is added on first selection with its index as the tag, and afterwards only
     * hidden or shown, so it keeps its state. For example, the first tap on tab 2 hides
     * MainFragment and adds BirthdayGodFragment as "2"; tapping tab 0 then hides it and shows
     * MainFragment again.
     */
    public void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (IsNull.isNotEmpty(fragments)) {
            if (fragments.get(currentIndex) != null) {
                if (!fragments.get(currentIndex).isAdded()) {
                    transaction.hide(currentFragment).add(R.id.fragment_container, fragments.get(currentIndex), currentIndex + "");
                } else {
                    transaction.hide(currentFragment).show(fragments.get(currentIndex));
                }
                transaction.commit();
                // currentFragment is updated after commit so the next call hides the page shown
                // now.
                currentFragment = fragments.get(currentIndex);
            }

        }
    }

    /**
     * Lets other code change the selected tab on mJPTabBar by index.
     */
    public void show(int index) {
        mJPTabBar.setSelectTab(index);
    }
}
