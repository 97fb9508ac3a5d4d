/*
 * Reusable title bar that inflates its layout and hides the title, right text, right icon and back
 * arrow. It then shows only the parts that XML attributes set. Afterwards, code can change the
 * title and right text or replace the click listeners through chainable setters, each of which
 * returns this bar.
 */
package com.alvatix.aalife.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

public class TitleBar extends FrameLayout {

    private ImageView iv_back;
    private ImageView iv_r;
    private TextView tv_title, tv_r;

    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void findViews() {
        iv_back = findViewById(R.id.iv_back);
        iv_r = findViewById(R.id.iv_r);
        tv_title = findViewById(R.id.tv_title);
        tv_r = findViewById(R.id.tv_r);
    }

    private void init(Context context, AttributeSet attrs) {
        setId(R.id.titleBar);

        LayoutInflater.from(context).inflate(R.layout.l_titlebar, this);

        // White is the background when no attributes are given, and applyAttributes may override
        // it.
        setBackgroundColor(Color.WHITE);

        findViews();
        // Hiding comes before applyAttributes, so a part becomes visible only if its attribute is
        // present. With null attrs, as in the one-argument constructor, all four parts stay
        // hidden.
        hideAll();
        applyAttributes(context, attrs);
    }

    private void hideAll() {
        tv_title.setVisibility(View.GONE);
        tv_r.setVisibility(View.GONE);
        iv_r.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // indices into the TitleBar styleable: 0 back arrow, 1 right icon, 2 title, 3 right text,
        // 4 background color, 5 title color, 6 right text color, 7 bottom divider
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            setBackgroundColor(typedArray.getColor(R.styleable.TitleBar_barColor, Color.WHITE));
            if (typedArray.hasValue(R.styleable.TitleBar_titleText)) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(typedArray.getString(R.styleable.TitleBar_titleText));
            }
            // The title color falls back to #333333. It is applied even when no title text is set,
            // so a later setTitle shows text in that color.
            int titleColor = typedArray.getColor(R.styleable.TitleBar_titleColor, Color.parseColor("#333333"));
            tv_title.setTextColor(titleColor);

            if (typedArray.hasValue(R.styleable.TitleBar_rightIcon)) {
                iv_r.setVisibility(View.VISIBLE);
                iv_r.setImageDrawable(typedArray.getDrawable(R.styleable.TitleBar_rightIcon));
            }

            // The divider is shown unless bottomDivider is explicitly false. INVISIBLE keeps its
            // space in the layout.
            boolean hasBottomDiv = typedArray.getBoolean(R.styleable.TitleBar_bottomDivider, true);
            if (hasBottomDiv) {
                findViewById(R.id.div).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.div).setVisibility(View.INVISIBLE);
            }

            if (typedArray.hasValue(R.styleable.TitleBar_rightText)) {
                tv_r.setVisibility(View.VISIBLE);
                tv_r.setText(typedArray.getString(R.styleable.TitleBar_rightText));
            }

            int textRightColor = typedArray.getColor(R.styleable.TitleBar_rightTextColor, Color.parseColor("#333333"));
            tv_r.setTextColor(textRightColor);

            // When both a right icon and right text are given, the text wins and the icon is
            // hidden again.
            if (typedArray.hasValue(R.styleable.TitleBar_rightIcon) && typedArray.hasValue(R.styleable.TitleBar_rightText)) {
                iv_r.setVisibility(View.GONE);//不显示图片
            }

            if (typedArray.hasValue(R.styleable.TitleBar_backIcon)) {
                iv_back.setVisibility(View.VISIBLE);
                // The default back action finishes the Activity, and setLeftClickListener can
                // replace it.
                iv_back.setOnClickListener(new BackClickListener(this));
                iv_back.setImageDrawable(typedArray.getDrawable(R.styleable.TitleBar_backIcon));
            }

            // Releases the TypedArray, which must not be read after this call.
            typedArray.recycle();
        }

    }

    /**
     * Only sets the listener. The arrow stays hidden unless the backIcon attribute made it
     * visible.
     */
    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    /**
     * Attaches to the right text only, not to the right icon.
     */
    public TitleBar setRightClickListener(View.OnClickListener listener) {
        tv_r.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the right text but leaves the right icon's visibility unchanged.
     */
    public TitleBar setRightText(CharSequence text) {
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText(text);
        return this;
    }


}
