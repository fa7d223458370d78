/*
 * Shows and hides views with a fade, optionally combined with a vertical slide driven by
 * translationY. The four-argument show and hide methods do the work. The shorter overloads supply
 * a no-op callback and, where the offset is omitted, pass -1, which turns the slide off. Show
 * makes the view VISIBLE before animating, and hide sets it GONE only when its fade ends; both
 * then call the AnimationEnd callback.
 */
package com.obrador.xinyulib.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimUtils {

    /**
     * 显示View 带有show动画
     *
     * @param f   起始上边距, -1 表示只做透明度动画
     * @param dya 持续时间
     */
    public static void showViewWithAnim(final View view, long dya, int f, final AnimationEnd animationEnd) {
        // Visibility must be set first; a GONE view would still animate but would never be drawn.
        view.setVisibility(View.VISIBLE);
        // The slide runs from translationY f to 0; for example, f = 100 moves the view up 100 px
        // into place while it fades in over dya milliseconds.
        ValueAnimator va = createDropAnimator(view, f, 0);
        va.setDuration(dya);
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animationAlph = ObjectAnimator.ofFloat(view, "alpha",
                0.0f, 1.0f);
        animationAlph.setDuration(dya);

        // f == -1 is the fade-only flag; the slide animator is still built but never started.
        if (f != -1)
            animatorSet.playTogether(va, animationAlph);
        else
            animatorSet.playTogether(animationAlph);
        // The listener is attached to the whole set, so the callback runs once, after both
        // animators finish. Android also calls onAnimationEnd after a cancel.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                animationEnd.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

    }

    public static void showViewWithAnim(final View view, long dya, int f) {
        // The lambda is an empty AnimationEnd, because the four-argument form calls it without
        // checking.
        showViewWithAnim(view, dya, f, () -> {

        });
    }

    public static void showViewWithAnim(final View view, long dya) {
        showViewWithAnim(view, dya, -1, () -> {

        });
    }

    public static void showViewWithAnim(final View view, long dya, AnimationEnd animationEnd) {
        showViewWithAnim(view, dya, -1, animationEnd);
    }


    /**
     * 隐藏View 带有隐藏动画
     */
    public static void hideViewWithAnim(final View view, long dya, int distance, AnimationEnd animationEnd) {

        // The slide runs from 0 to -distance, which is upward; for example, distance 50 ends 50 px
        // above the resting place.
        ValueAnimator va = createDropAnimator(view, 0, -distance);
        va.setDuration(dya);
        ObjectAnimator animationAlph = ObjectAnimator.ofFloat(view, "alpha",
                1.0f, 0.0f);
        animationAlph.setDuration(dya);
        // The listener sits on the fade rather than on the set. Both animators share duration dya,
        // so the view is set GONE when the fade reaches 0.
        animationAlph.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                animationEnd.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }


        });
        final AnimatorSet animatorSet = new AnimatorSet();
        // distance == -1 means fade only, matching the -1 rule of showViewWithAnim.
        if (distance != -1) {
            animatorSet.playTogether(va, animationAlph);
        } else {
            animatorSet.playTogether(animationAlph);
        }
        animatorSet.start();

    }

    public static void hideViewWithAnim(final View view, long dya, int distance) {

        hideViewWithAnim(view, dya, distance, () -> {

        });

    }

    public static void hideViewWithAnim(final View view, long dya) {

        hideViewWithAnim(view, dya, -1, () -> {

        });

    }


    /**
     * Called once the show or hide animation has ended. The four-argument methods call it without
     * a null check, so callers must pass a non-null instance.
     */
    public interface AnimationEnd {
        public void onAnimationEnd();
    }

    /**
     * Animates an int from start to end and writes each frame's value to translationY in pixels,
     * so the view's layout size and position stay unchanged.
     */
    private static ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                view.getLayoutParams();
                view.setTranslationY(value);
            }
        });
        return valueAnimator;
    }
}
