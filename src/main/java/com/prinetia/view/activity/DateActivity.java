/*
 * Shows an animated greeting and a button that opens a CalendarSelector, and registers the
 * activity as that selector's callback. When the user picks a date, transmitPeriod receives year,
 * month and day as strings keyed by name, writes them into the text view and notes whether the
 * month is a leap month.
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinetia.R;
import com.prinetia.calendar.CalendarSelector;
import com.prinetia.util.CTextView;

import java.util.HashMap;

public class DateActivity extends AppCompatActivity implements CalendarSelector.ICalendarSelectorCallBack {
    private CalendarSelector mCalendarSelector;
   private   CTextView cTextView;
    private TextView tv;
    private boolean isLeapMonth;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);

        tv = findViewById(R.id.text);
        cTextView = findViewById(R.id.cTextView);

        cTextView.setText("Hello world", AnimationUtils.loadAnimation(this,R.anim.activity_text),300);
        mCalendarSelector = new CalendarSelector(this,0,0,this);

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result text view is handed to the selector, and transmitPeriod later
                // overwrites that same view.
                mCalendarSelector.show(tv);
            }
        });
    }


    @Override
    public void transmitPeriod(HashMap<String, String> period) {
        // isLeapMonth records whether the month text contains 闰 and is overwritten on every pick.
        if (period.get("month").contains("闰")){
            isLeapMonth = true;

        }else {
            isLeapMonth = false;
        }

        // The three parts are joined with double dashes, so year Y, month M and day D display as
        // "Y--M--D".
        String s = period.get("year") +
                "--" +
                period.get("month") +
                "--" +
                period.get("day");
        tv.setText(s);
    }
}
