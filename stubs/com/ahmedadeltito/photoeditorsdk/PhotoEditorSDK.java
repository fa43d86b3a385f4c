// Stand-in for the PhotoEditorSDK library: it only adds draggable text over a photo. It is not
// the real library.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PhotoEditorSDK {

    private final Context context;
    private final RelativeLayout parentView;
    private final View childView;
    private final View deleteView;

    private PhotoEditorSDK(PhotoEditorSDKBuilder builder) {
        context = builder.context;
        parentView = builder.parentView;
        childView = builder.childView;
        // deleteView is stored but never shown in this stub, while the library shows it as a
        // delete target while views are dragged.
        deleteView = builder.deleteView;
    }

    // Adds the text over the child view, centred in the parent. colorCode -1 and a null font keep
    // the TextView's defaults.
    public void addText(String text, int colorCode, Typeface font) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        if (colorCode != -1) {
            textView.setTextColor(colorCode);
        }
        if (font != null) {
            textView.setTypeface(font);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setOnTouchListener(new DragListener());
        // Added last, so it is drawn over the child view.
        parentView.addView(textView, params);
    }

    // Moves the touched view by the finger's movement.
    private static class DragListener implements View.OnTouchListener {
        private float lastX;
        private float lastY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    view.setX(view.getX() + event.getRawX() - lastX);
                    view.setY(view.getY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                default:
                    return true;
            }
        }
    }

    public static class PhotoEditorSDKBuilder {
        private final Context context;
        private RelativeLayout parentView;
        private View childView;
        private View deleteView;

        public PhotoEditorSDKBuilder(Context context) {
            this.context = context;
        }

        public PhotoEditorSDKBuilder parentView(RelativeLayout parentView) {
            this.parentView = parentView;
            return this;
        }

        public PhotoEditorSDKBuilder childView(View childView) {
            this.childView = childView;
            return this;
        }

        public PhotoEditorSDKBuilder deleteView(View deleteView) {
            this.deleteView = deleteView;
            return this;
        }

        public PhotoEditorSDK buildPhotoEditorSDK() {
            return new PhotoEditorSDK(this);
        }
    }
}
