// Stand-in for the StickerView library: a frame holding a content view, a border and a delete
// button, that one finger can drag. It is not the real library.
package com.knef.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class StickerView extends FrameLayout {

    private final View border;
    private final TextView deleteButton;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        GradientDrawable stroke = new GradientDrawable();
        stroke.setColor(Color.TRANSPARENT);
        stroke.setStroke(dp(2), Color.WHITE);
        border = new View(context);
        border.setBackground(stroke);
        addView(border, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        deleteButton = new TextView(context);
        deleteButton.setText("X");
        deleteButton.setTextColor(Color.WHITE);
        deleteButton.setBackgroundColor(Color.RED);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(StickerView.this);
                }
            }
        });
        addView(deleteButton, new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
    }

    // Puts the content under the border and the delete button.
    protected void setMainView(View mainView) {
        addView(mainView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setControlsVisibility(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        border.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                setControlsVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
