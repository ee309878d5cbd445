package com.pritefen.muchang.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A side menu behind the screen's content: toggle() slides the content aside to show the menu,
 * which fades in as it opens, and slides it back.
 */
public class SlidingMenu extends ViewGroup {

    private static final int SCROLL_DURATION = 250;

    // 0: the menu is on the left, 1: on the right
    private int mode;
    private int shadowWidth;
    // how much of the content stays visible while the menu is open
    private int behindOffset;
    private float fadeDegree;
    private View content;
    private View menu;
    private boolean menuShowing;
    // 0 closed ... 1 open
    private float openFraction;
    private ValueAnimator animator;
    private final GradientDrawable shadow = new GradientDrawable();

    public SlidingMenu(Context context) {
        super(context);
        // Dark at the content's edge, fading to clear; the orientation is set from mode on each
        // draw.
        shadow.setColors(new int[] {0x66000000, 0x00000000});
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    /**
     * 0 margin, 1 fullscreen, 2 none. Dragging is not supported: the menu moves only by toggle(),
     * as with mode 2, the one the game screen ends on.
     */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * 0 slides the whole window: the decor view's content moves into this menu, which takes its
     * place; 1 slides the activity's content view only.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = slideStyle == 0 ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        // The parent's first child is taken as the whole content. It must leave its parent before
        // it can be added here, since a view has one parent.
        content = parent.getChildAt(0);
        parent.removeView(content);
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content);
    }

    public void setMenu(int layoutRes) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        // The menu stays hidden until the first frame of opening, so while closed it draws nothing
        // and takes no touches.
        menu.setVisibility(INVISIBLE);
        // Index 0 puts the menu below the content in drawing order, so the content covers it.
        addView(menu, 0);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        // The flag flips at once, so isMenuShowing reports the target state while the slide is
        // still running.
        menuShowing = !menuShowing;
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current fraction lets a toggle mid-slide reverse smoothly, e.g. from
        // 0.4 back to 0, still over the full 250 ms.
        animator = ValueAnimator.ofFloat(openFraction, menuShowing ? 1f : 0f);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOpenFraction((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOpenFraction(float fraction) {
        openFraction = fraction;
        // For example, width 1080 and behindOffset 180 move the content 900 px at fraction 1:
        // rightwards in mode 0, leftwards in mode 1.
        int distance = getWidth() - behindOffset;
        if (content != null) {
            content.setTranslationX((mode == 1 ? -distance : distance) * fraction);
        }
        if (menu != null) {
            menu.setVisibility(fraction > 0 ? VISIBLE : INVISIBLE);
            // With fadeDegree 0.35 the alpha runs from 0.65 when closed to 1 when open; fadeDegree
            // 0 keeps the menu opaque.
            menu.setAlpha(1 - fadeDegree * (1 - fraction));
        }
        invalidate();
        // This is reported on every animation frame, with mode as the trigger side.
        ScrollDistanceHelper.notifyScrollDistanceChanged(fraction, mode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
        if (menu != null) {
            // The menu gets the width left beside the visible strip of content, never less than 0.
            menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (content != null) {
            content.layout(0, 0, width, b - t);
        }
        if (menu != null) {
            // In mode 1 the menu sits on the right, starting where the visible strip of content
            // ends.
            int left = mode == 1 ? behindOffset : 0;
            menu.layout(left, 0, left + menu.getMeasuredWidth(), b - t);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn while the menu is closed or the shadow has no width.
        if (content == null || shadowWidth <= 0 || openFraction == 0) {
            return;
        }
        // The shadow falls from the content's edge onto the menu.
        int edge = (int) ((mode == 1 ? content.getRight() : content.getLeft()) + content.getTranslationX());
        shadow.setOrientation(mode == 1 ? GradientDrawable.Orientation.LEFT_RIGHT
                : GradientDrawable.Orientation.RIGHT_LEFT);
        // The band is shadowWidth wide on the menu's side of the edge: right of it in mode 1, left
        // of it in mode 0.
        shadow.setBounds(mode == 1 ? edge : edge - shadowWidth, 0, mode == 1 ? edge + shadowWidth : edge, getHeight());
        shadow.draw(canvas);
    }
}
