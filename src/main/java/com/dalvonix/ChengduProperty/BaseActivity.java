/*
 * Base for screens that share a title bar with a left and a right button. onCreate fixes the setup
 * order for subclasses: hide the window title, inflate the layout from getLayoutId, then call
 * beforeInitView, initView and afterInitView. Subclasses fill the title bar through initTitle. A
 * tap on the left button reaches onClick here, which closes the screen unless initTitle was given
 * another listener.
 */
package com.dalvonix.ChengduProperty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 程序的Activity基类
 *
 */
public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // The three hooks run after the layout is set, so each of them may look up views by id.
        beforeInitView();
        initView();
        afterInitView();
    }

    /**
     * @param title
     */
    protected void initTitle(String title) {
        // Defaults: image 0 selects btn_title_1, a null listener makes this activity handle the
        // tap, and the right button is hidden.
        initTitle(0, null, title, false);
    }

    /**
     * 设置标题头的内容
     *
     * @param title
     *  标题头的文字
     * @param leftimg
     * 标题头左边的图片资源
     * @param click
     *  左侧点击监听
     * @param isshowright
     * 是否显示右侧按钮
     */
    protected void initTitle(int leftimg, View.OnClickListener click, String title,
                             boolean isshowright) {
        // 标题
        ImageView left = (ImageView) findViewById(R.id.tittle_left);
        if (leftimg == 0) {
            left.setImageResource(R.drawable.btn_title_1);
        } else {
            left.setImageResource(leftimg);
        }
        if (click == null) {
            left.setOnClickListener(this);
        } else {
            left.setOnClickListener(click);
        }

        TextView titletv = (TextView) findViewById(R.id.tittle_text);
        titletv.setText(title);
        ImageView rightiv = (ImageView) findViewById(R.id.tittle_right);
        if (isshowright) {
            rightiv.setVisibility(View.VISIBLE);
            rightiv.setOnClickListener(this);
        } else {
            // INVISIBLE keeps the button's space in the layout. Removing the listener stops a
            // hidden button from reacting to taps.
            rightiv.setVisibility(View.INVISIBLE);
            rightiv.setOnClickListener(null);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void beforeInitView();

    protected abstract void initView();

    protected abstract void afterInitView();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_left:
                // Only the left title button is handled. With the default listener it finishes the
                // screen and returns to the previous one.
                finish();
                break;

            default:
                break;
        }

    }

    public void startActivity(Class<?> clas) {
        Intent intent = new Intent(BaseActivity.this, clas);
        startActivity(intent);
    }

}
