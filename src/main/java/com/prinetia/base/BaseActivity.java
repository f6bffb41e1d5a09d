package com.prinetia.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinetia.R;

/**
 * Base of every screen: sets the layout, binds it, then initView and initData. A layout with a
 * tv_title and a tv_left gets the title of setTitleText and a back control that closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mContext;
    protected Intent mIntent;
    protected String TAG = getClass().getSimpleName();
    protected int exitState;
    protected int total;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setLayoutContent());
        View back = findViewById(R.id.tv_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    protected abstract int setLayoutContent();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void getData() {
    }

    protected void setTitleText(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
