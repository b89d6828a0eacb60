// Stand-in for the Highlight guide library (zhy.com.highlight): an overlay laid over
// android.R.id.content that dims the screen, lights each anchor view through its LightShape and
// inflates each tip layout where its OnPosCallback puts it. With enableNext() the tips come one
// at a time (next(); after the last one the overlay is removed).
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HighLight {

    /** rightMargin and bottomMargin are the anchor's distances from the right and bottom edges. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws the lit area over rect with the given (clearing) paint. */
    public interface LightShape {
        void shape(Canvas canvas, RectF rect, Paint paint);
    }

    public interface OnClickCallback {
        void onClick();
    }

    public interface OnRemoveCallback {
        void onRemove();
    }

    /** Where the tip goes inside the overlay; a set right/bottom margin aligns it to that edge. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class Tip {
        int viewId;
        int decorLayoutId;
        OnPosCallback onPosCallback;
        LightShape lightShape;
        RectF rect;
    }

    private final Context context;
    private final ViewGroup anchor;
    private final List<Tip> tips = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean next;
    private int position;
    private OnClickCallback clickCallback;
    private OnRemoveCallback removeCallback;
    private HightLightView overlay;

    public HighLight(Context context) {
        this.context = context;
        this.anchor = ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        Tip tip = new Tip();
        tip.viewId = viewId;
        tip.decorLayoutId = decorLayoutId;
        tip.onPosCallback = onPosCallback;
        tip.lightShape = lightShape;
        tips.add(tip);
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public HighLight setOnRemoveCallback(OnRemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
        return this;
    }

    public HighLight show() {
        if (overlay != null) return this;
        overlay = new HightLightView(context);
        if (intercept) {
            overlay.setOnClickListener(v -> {
                if (clickCallback != null) clickCallback.onClick();
                if (autoRemove) remove();
            });
        }
        anchor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        position = 0;
        showTips();
        return this;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public boolean isNext() {
        return next;
    }

    public HighLight next() {
        if (overlay == null) return this;
        position++;
        if (position >= tips.size()) {
            remove();
        } else {
            showTips();
        }
        return this;
    }

    public void remove() {
        if (overlay == null) return;
        anchor.removeView(overlay);
        overlay = null;
        if (removeCallback != null) removeCallback.onRemove();
    }

    public View getHightLightView() {
        return overlay;
    }

    /** The current tip in next mode, else all of them. */
    private void showTips() {
        overlay.removeAllViews();
        overlay.shown.clear();
        for (int i = 0; i < tips.size(); i++) {
            if (next && i != position) continue;
            Tip tip = tips.get(i);
            tip.rect = rectInAnchor(anchor.findViewById(tip.viewId));
            MarginInfo mi = new MarginInfo();
            tip.onPosCallback.getPos(anchor.getWidth() - tip.rect.right, anchor.getHeight() - tip.rect.bottom, tip.rect, mi);
            View decor = LayoutInflater.from(context).inflate(tip.decorLayoutId, overlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) mi.leftMargin;
            lp.topMargin = (int) mi.topMargin;
            lp.rightMargin = (int) mi.rightMargin;
            lp.bottomMargin = (int) mi.bottomMargin;
            lp.gravity = (mi.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (mi.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            overlay.addView(decor, lp);
            overlay.shown.add(tip);
        }
        overlay.invalidate();
    }

    private RectF rectInAnchor(View view) {
        int[] a = new int[2];
        int[] v = new int[2];
        anchor.getLocationInWindow(a);
        view.getLocationInWindow(v);
        float left = v[0] - a[0];
        float top = v[1] - a[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    private static class HightLightView extends FrameLayout {

        final List<Tip> shown = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HightLightView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xCC000000);
            for (Tip tip : shown) {
                tip.lightShape.shape(canvas, new RectF(tip.rect), clearPaint);
            }
        }
    }
}
