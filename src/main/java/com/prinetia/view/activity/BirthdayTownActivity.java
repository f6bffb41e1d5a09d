/*
 * Lets the user pick a birth date on three linked scroll pickers (year, month, day) in either the
 * solar or the lunar calendar, then sends a "yyyy-MM-dd" string and a calendar flag to
 * HomeTownActivity. A year change rebuilds the month and day tables from a map returned by Utils.
 * A month change rebuilds only the day list, and both rebuilds clamp the stored positions when a
 * list shrinks. The switch label converts the current positions between calendars through Utils
 * before reloading the lists. mMap, the three position fields and the isLunar/status pair are
 * shared by every listener and by the next-step click.
 */
package com.prinetia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.calendar.ScrollPickerView;
import com.prinetia.calendar.StringScrollPicker;
import com.prinetia.calendar.Utils;
import com.prinetia.util.DateUtils;
import com.prinetia.util.MyDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Everything is built once in initView; all later state changes come from the picker listeners and
 * onViewClicked.
 */
public class BirthdayTownActivity extends BaseActivity {

    @BindView(R.id.ssp_year)
    StringScrollPicker mYearPicker;
    @BindView(R.id.ssp_month)
    StringScrollPicker mMonthPicker;
    @BindView(R.id.ssp_day)
    StringScrollPicker mDayPicker;
    @BindView(R.id.tv_qiehuan)
    TextView tv_qiehuan;

    private String mSelectedYear;
    private String mSelectedMonth;
    private String mSelectedDay;

    /**
     * Zero-based indexes into the current year, month and day lists; they outlive list rebuilds
     * and are clamped to the new list sizes by setMonthList and setDayList.
     */
    private int mYearPosition;
    private int mMonthPosition;
    private int mDayPosition;

    private List<String> mYearList;
    private List<String> mMonthList;
    private List<String> mDayList;

    /**
     * Tables for the selected year from Utils: key "month" holds the month labels and key "day"
     * holds a list of day-label lists indexed by month position. After a switch to lunar it is the
     * map returned by Utils.average2Lunar, so that map must carry both tables.
     */
    private HashMap<String, Object> mMap;
    /**
     * isLunar and status change together in onViewClicked: false with "0" for solar, true with "1"
     * for lunar; status is the value the next screen receives.
     */
    private boolean isLunar = false;
    /**
     * Numeric month and day of the chosen date, filled in when the next view is clicked.
     */
    private int Month;
    private int Day;
    private String status="0";
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_birthdaytown;
    }

    @Override
    protected void initData() {

    }

    /**
     * The pickers are built before initData, which does nothing in this class.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initPicker();
        initData();
    }

    private void initPicker() {
        mYearList = new ArrayList<>();
        mMonthList = new ArrayList<>();
        mDayList = new ArrayList<>();
        // Positions start at today's date: the year 2024 gives index 2024 - 1901 = 123, and the
        // month and day numbers drop by one to become zero-based.
        String year= DateUtils.convertToString(System.currentTimeMillis(),"yyyy");
        String month= DateUtils.convertToString(System.currentTimeMillis(),"MM");
        String day= DateUtils.convertToString(System.currentTimeMillis(),"dd");
        mYearPosition = Integer.parseInt(year)-1901;
        mMonthPosition =Integer.parseInt(month)-1;
        mDayPosition = Integer.parseInt(day)-1;

        new MyDate();

        // Years 1901 up to 2099 give 199 labels such as "1901年", so a year's index is its value
        // minus 1901.
        for (int i = 1901; i < 2100; i++) {
            mYearList.add(i + "年");
        }

        // This 12-entry list only lasts until setMonthList below replaces it with the table for
        // the parsed year.
        for (int j = 1; j < 13; j++) {
            mMonthList.add(j + "月");
        }

        mYearPicker.setIsCirculation(false);
        mYearPicker.setData(mYearList);
        mYearPicker.setSelectedPosition(mYearPosition);
        // Startup always uses the solar table for the current year.
        mMap = Utils.parseAverageYear((mYearPosition + 1901) + "年");

        // Must run before the selected labels are read: it fills mMonthList and mDayList, and
        // mDayList is still null until then.
        setMonthList();
        mMonthPicker.setIsCirculation(false);
        mDayPicker.setIsCirculation(false);
        LogUtils.e("mYearList======="+mYearList.get(mYearPosition));
        mSelectedYear = mYearList.get(mYearPosition);
        mSelectedMonth = mMonthList.get(mMonthPosition);
        mSelectedDay = mDayList.get(mDayPosition);
        mYearPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                // A new year rebuilds both tables in the active calendar; setMonthList then keeps
                // the old month and day positions where they still fit.
                mSelectedYear = mYearList.get(position);
                mYearPosition = position;

                if (isLunar) {
                    mMap = Utils.parseLunarYear(mSelectedYear);
                } else {
                    mMap = Utils.parseAverageYear(mSelectedYear);
                }

                setMonthList();
            }
        });
        mMonthPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                // Only the day table depends on the month, so the month list is kept.
                mSelectedMonth = mMonthList.get(position);
                mMonthPosition = position;

                setDayList();
            }
        });
        mDayPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                mSelectedDay = mDayList.get(position);
                mDayPosition = position;
            }
        });
    }

    /**
     * Loads the month labels from mMap and clamps the month position to the last entry: position
     * 12 on a 12-entry list becomes 11. The day list is rebuilt afterwards because it is chosen by
     * month position.
     */
    private void setMonthList() {
        mMonthList = (List<String>) mMap.get("month");
        mMonthPicker.setData(mMonthList);
        mMonthPosition = mMonthPosition >= mMonthList.size() ? mMonthList.size() - 1 : mMonthPosition;
        mMonthPicker.setSelectedPosition(mMonthPosition);
        setDayList();
    }

    /**
     * Picks the day labels for the current month position and clamps the day the same way: day
     * position 30 (the 31st) in a 30-day month becomes 29.
     */
    private void setDayList() {
        mDayList = ((List<List<String>>) mMap.get("day")).get(mMonthPosition);
        mDayPicker.setData(mDayList);
        mDayPosition = mDayPosition >= mDayList.size() ? mDayList.size() - 1 : mDayPosition;
        mDayPicker.setSelectedPosition(mDayPosition);
    }


    @OnClick({R.id.tv_qiehuan, R.id.rl_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qiehuan:
                // status "1" means lunar is showing, so this branch converts to solar, and the
                // else branch converts solar to lunar. Each branch returns early if isLunar
                // already matches the target.
                if (status.equals("1")) {
                    LogUtils.e("这是公立");
                    if (!isLunar) {
                        return;
                    }
                    // Conversion is refused for the first and last listed years. The toast and
                    // return leave isLunar, status, the label and the tables unchanged.
                    if ("1901年".equals(mYearPicker.getSelectedItem()) || "2099年".equals(mYearPicker.getSelectedItem())) {
                        Toast.makeText(mContext, "因条件受限，本APP暂不提供1901年和2099年阴阳历数据的转换，感谢理解", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    status="0";
                    tv_qiehuan.setText("切换为农历");
                    isLunar = false;
                    // The conversion returns the matching year, month and day positions; the year
                    // picker is moved there and the solar table for the resulting year is loaded
                    // into mMap.
                    HashMap<String, Object> map = Utils.lunar2Average(mYearPicker.getSelectedItem(), mMonthPosition, mDayPosition);
                    mMonthPosition = (int) map.get("monthPosition");
                    mDayPosition = (int) map.get("dayPosition");

                    mYearPicker.setSelectedPosition((int) map.get("yearPosition"));
                    mMap = Utils.parseAverageYear(mYearPicker.getSelectedItem());
                } else {
                    LogUtils.e("这是农历");
                    if (isLunar) {
                        return;
                    }
                    if ("1901年".equals(mYearPicker.getSelectedItem()) || "2099年".equals(mYearPicker.getSelectedItem())) {
                        Toast.makeText(mContext, "因条件受限，本APP暂不提供1901年和2099年阴阳历数据的转换，感谢理解", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    status="1";
                    tv_qiehuan.setText("切换为公历");
                    isLunar = true;
                    Log.d("Cecil", "average2Lunar");
                    // Here the returned map itself becomes mMap, so it supplies both the new
                    // positions and the lunar month and day tables that setMonthList reads.
                    mMap = Utils.average2Lunar(mYearPicker.getSelectedItem(), mMonthPosition, mDayPosition);


                    mMonthPosition = (int) mMap.get("monthPosition");
                    mDayPosition = (int) mMap.get("dayPosition");

                    mYearPicker.setSelectedPosition((int) mMap.get("yearPosition"));
                }
                // Reloads the month and day pickers from the new mMap and the converted positions.
                setMonthList();
                setDayList();

                  break;
            case R.id.rl_next:
                 mIntent=new Intent(mContext, HomeTownActivity.class);
                HashMap<String,String> map = new HashMap<String, String>();
                // The first four characters of the year label: "1990年" gives "1990".
                map.put("year", mSelectedYear.substring(0,4));
                // When the day label contains "日", the numbers before "月" and "日" are cut out, so
                // "3月" and "5日" give "3" and "5"; other labels are passed on whole.
                if (mSelectedDay.contains("日")){
                    map.put("month", mSelectedMonth.substring(0,mSelectedMonth.indexOf("月")));
                    map.put("day",mSelectedDay.substring(0,mSelectedDay.indexOf("日")));
                }else {
                    map.put("month", mSelectedMonth);
                    map.put("day",mSelectedDay);
                }
                LogUtils.e("map========="+map);
                if (status.equals("1")) {
                    String month = map.get("month");
                    String mon;
                    // Lunar month labels are mapped by one character. A leading "闰" is skipped, so
                    // "闰四月" reads "四" and gives 4, and "冬" and "腊" give 11 and 12. The lunar day
                    // number comes from the day position plus one, not from its label.
                    if (month.contains("闰")) {
                        mon = month.substring(1, 2);
                    } else {
                        mon = month.substring(0, 1);
                    }
                    if (mon.equals("正")) {
                       Month = 1;
                    } else if (mon.equals("二")) {
                        Month = 2;
                    } else if (mon.equals("三")) {
                        Month = 3;
                    } else if (mon.equals("四")) {
                        Month = 4;
                    } else if (mon.equals("五")) {
                        Month = 5;
                    } else if (mon.equals("六")) {
                        Month= 6;
                    } else if (mon.equals("七")) {
                        Month = 7;
                    } else if (mon.equals("八")) {
                        Month = 8;
                    } else if (mon.equals("九")) {
                        Month = 9;
                    } else if (mon.equals("十")) {
                        Month = 10;
                    } else if (mon.equals("冬")) {
                        Month= 11;
                    } else if (mon.equals("腊")) {
                        Month = 12;
                    }
                    Day = mDayPosition + 1;
                } else {
                    LogUtils.e("这是公立");
                    // The solar path parses the numeric month and day strings.
                    Month = Integer.parseInt(map.get("month"));
                    Day = Integer.parseInt(map.get("day"));
                }
                // Zero-pads to two digits, so month 3 and day 5 in 1990 give "1990-03-05".
                String month = Month< 10 ? "0" + Month : String.valueOf(Month);
                String day = Day < 10 ? "0" + Day : String.valueOf(Day);

                String date = map.get("year") + "-" + month + "-" + day;
                LogUtils.e("date========"+date);
                mIntent.putExtra("date",date);
                // Tells the next screen whether the date is lunar ("1") or solar ("0").
                mIntent.putExtra("status",status);
                startActivity(mIntent);
                break;
        }
    }
}
