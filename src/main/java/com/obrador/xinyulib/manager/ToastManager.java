/*
 * Shows in-app notices in two ways. One way toggles a caller-supplied banner view that holds two
 * alternate panels: toast1, with a desc text and an icon, and toast2, with a title and a desc2
 * text. The other way builds full-screen PopupWindows from inflated layouts. Banner methods fill a
 * panel, make the container visible and post a delayed runnable on the same view to hide it again,
 * so all timing runs on that view's message queue. Popup buttons dismiss the window before calling
 * a PopClick, so callbacks run with the window already closed.
 */
package com.obrador.xinyulib.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

/**
 * Holds no instance or static mutable state; everything a call changes lives in the views it is
 * given, including a pending hide runnable kept in the banner's tag.
 */
public class ToastManager {
    /**
     * 显示基础内容，3秒后隐藏
     *
     * @param useable 该组件所属窗口
     * @param desc    文本内容
     */
    public static void showToastLong(View useable, String desc) {
        // Every banner method here except showToastPowerShort returns early on a null view or one
        // lacking the desc child, so a layout without the banner is silently ignored.
        if (useable == null || useable.findViewById(R.id.desc) == null) {
            return;
        }
        View toast1 = useable.findViewById(R.id.toast1);
        View toast2 = useable.findViewById(R.id.toast2);
        // Only the simple panel is shown; the titled panel used by showPrivacyToast and
        // showTopToast is hidden in case an earlier call left it visible.
        toast1.setVisibility(View.VISIBLE);
        toast2.setVisibility(View.GONE);
        TextView textView = useable.findViewById(R.id.desc);
        textView.setText(desc);
        useable.setVisibility(View.VISIBLE);
        // The tag keyed by R.id.toast1 holds the hide runnable from the previous call; removing it
        // stops an older 3-second timer from hiding this new message early. Example: with calls at
        // 0 s and 2 s, the banner would otherwise vanish at 3 s; with the removal it stays until 5
        // s.
        Object pending = useable.getTag(R.id.toast1);
        if (pending instanceof Runnable) {
            useable.removeCallbacks((Runnable) pending);
        }
        Runnable hide = () -> useable.setVisibility(View.GONE);
        // Stored before posting so the next call can find and cancel exactly this runnable.
        useable.setTag(R.id.toast1, hide);
        useable.postDelayed(hide, 3000);
    }

    /**
     * 显示权限使用说明
     *
     * @param useable 该组件所属窗口
     * @param mode    提醒类型
     */
    @SuppressLint("SetTextI18n")
    public static void showPrivacyToast(View useable, int mode) {
        if (useable == null || useable.findViewById(R.id.desc) == null) {
            return;
        }
        View toast1 = useable.findViewById(R.id.toast1);
        View toast2 = useable.findViewById(R.id.toast2);
        // Switches to the titled panel and posts no hide timer, so the notice stays until
        // closeToast or another banner call hides it.
        toast1.setVisibility(View.GONE);
        toast2.setVisibility(View.VISIBLE);
        useable.setVisibility(View.VISIBLE);
        // Only codes 1002 to 1005 fill the title and body; any other mode shows the panel with
        // whatever text it last held.
        if (mode == 1002) {
            TextView title = useable.findViewById(R.id.title);
            title.setText("相机（摄像头）权限使用说明：");
            TextView desc2 = useable.findViewById(R.id.desc2);
            desc2.setText("当您使用APP时，会在扫一扫，资料编辑时访问相机（摄像头）权限。不授权上诉权限，不影响APP其他功能的正常访问");
        } else if (mode == 1003) {
            TextView title = useable.findViewById(R.id.title);
            title.setText("麦克风使用权限说明：");
            TextView desc2 = useable.findViewById(R.id.desc2);
            desc2.setText("当您使用APP时，会在需要语音助手时访问麦克风权限。不授权上诉权限，不影响APP其他功能的正常访问");
        } else if (mode == 1004) {
            TextView title = useable.findViewById(R.id.title);
            title.setText("通知权限使用说明：");
            TextView desc2 = useable.findViewById(R.id.desc2);
            desc2.setText("当您使用APP时，会在通知栏媒体控制器，评论消息回复，活动通知中访问通知权限，不授权上诉权限，不影响APP其他功能的正常访问");
        } else if (mode == 1005) {
            TextView title = useable.findViewById(R.id.title);
            title.setText("照片和视频、相机权限使用说明：");
            TextView desc2 = useable.findViewById(R.id.desc2);
            desc2.setText("当您使用APP时，会在扫一扫，资料编辑时访问照片和视频、相机权限。不授权上诉权限，不影响APP其他功能的正常访问");
        }
    }

    /**
     * 显示操作提示，带抖动动画，点击或5秒后隐藏
     *
     * @param context 上下文
     * @param useable 该组件所属窗口
     * @param desc    文本内容
     */
    public static void showTopToast(Context context, View useable, String desc) {
        if (useable == null || useable.findViewById(R.id.desc) == null) {
            return;
        }
        View toast2 = useable.findViewById(R.id.toast2);
        View toast1 = useable.findViewById(R.id.toast1);
        toast1.setVisibility(View.GONE);
        toast2.setVisibility(View.VISIBLE);
        useable.setVisibility(View.VISIBLE);
        TextView title = useable.findViewById(R.id.title);
        title.setText("操作提示：");
        TextView desc2 = useable.findViewById(R.id.desc2);
        desc2.setText(desc);
        // The shake animation plays on the titled panel only, not on the container.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
        toast2.startAnimation(animation);
        // Replaces any click listener previously set on the container, so a tap anywhere on the
        // banner hides it at once.
        useable.setOnClickListener(v -> {
            toast2.setVisibility(View.GONE);
            useable.setVisibility(View.GONE);
        });
        // The runnable is not kept anywhere, so it cannot be cancelled; the visibility check makes
        // it a no-op once the banner has already been tapped away.
        useable.postDelayed(() -> {
            if (useable.getVisibility() == View.VISIBLE) {
                toast2.setVisibility(View.GONE);
                useable.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * 隐藏基础内容
     *
     * @param useable 该组件所属窗口
     */
    public static void closeToast(View useable) {
        if (useable == null || useable.findViewById(R.id.desc) == null) {
            return;
        }
        // Only the container is hidden; a hide runnable already posted by another banner method
        // stays queued and later runs on the hidden view.
        useable.setVisibility(View.GONE);
    }

    /**
     * 显示基础内容，2秒后隐藏
     *
     * @param useable 该组件所属窗口
     * @param desc    文本内容
     * @param haveOk  是否显示对勾图标
     */
    public static void showToastShort(View useable, String desc, boolean haveOk) {
        if (useable == null || useable.findViewById(R.id.desc) == null) {
            return;
        }
        View toast2 = useable.findViewById(R.id.toast2);
        View toast1 = useable.findViewById(R.id.toast1);
        toast1.setVisibility(View.VISIBLE);
        toast2.setVisibility(View.GONE);
        TextView textView = useable.findViewById(R.id.desc);
        textView.setText(desc);
        // In care mode the message text is set to 16 sp; outside care mode the size is left alone,
        // so a size set by an earlier care-mode call persists.
        if (Common.getIsCare(useable.getContext())) {
            textView.setTextSize(16);
        }
        // When haveOk is false the image view is cleared.
        if (haveOk) {
            ImageView imageView = useable.findViewById(R.id.image);
            imageView.setImageResource(R.mipmap.duihao);
        } else {
            ImageView imageView = useable.findViewById(R.id.image);
            imageView.setImageDrawable(null);
        }
        useable.setVisibility(View.VISIBLE);
        // This timer is not stored in the tag, so later calls neither cancel it nor are cancelled
        // by it; each posted runnable simply hides the container when it fires.
        useable.postDelayed(() -> useable.setVisibility(View.GONE), 2000);
    }

    /**
     * 显示带按钮的提示，3秒后隐藏
     *
     * @param useable   该组件所属窗口
     * @param ruleDesc  规则描述
     * @param buttonStr 按钮文本
     * @param click     回调
     */
    public static void showToastPowerShort(View useable, String ruleDesc, String buttonStr, ToastClick click) {
        // The given view must be non-null and contain both the gotoshop and ruleDesc children,
        // since they are used without checks.
        TextView buyByPower = useable.findViewById(R.id.gotoshop);
        TextView ruleContent = useable.findViewById(R.id.ruleDesc);
        if (Common.getIsCare(useable.getContext())) {
            buyByPower.setTextSize(18);
            ruleContent.setTextSize(16);
        }
        ruleContent.setText(ruleDesc);
        buyByPower.setText(buttonStr);
        // The button only forwards to ToastClick.confirmClick and does not hide the banner, which
        // still disappears after 3 seconds.
        buyByPower.setOnClickListener(v -> click.confirmClick());
        useable.setVisibility(View.VISIBLE);
        useable.postDelayed(() -> useable.setVisibility(View.GONE), 3000);
    }

    /**
     * 封装了固定样式的确认pop
     *
     * @param context      上下文
     * @param desc         描述文本
     * @param leftText     左侧文本
     * @param rightText    右侧文本，为“隐藏”时不显示右侧按钮
     * @param rootView     PopupWindow方式展开，需要的根布局
     * @param click        点击回调
     * @param cancelIfOver 是否响应弹框外点击
     */
    public static PopupWindow showPoP(Context context, String desc, String leftText, String rightText, View rootView, PopClick click, boolean cancelIfOver) {
        // Width matches the window and height is the window height plus 300 px. Because clipping
        // is disabled below, the popup overhangs the bottom of the window and its background area
        // catches taps across the whole screen.
        int width = Utils.getWindowWidth(context);
        int height = Utils.getWindowHeight(context) + 300;
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop, null);
        TextView left = contentView.findViewById(R.id.left);
        left.setText(leftText);
        TextView right = contentView.findViewById(R.id.right);
        right.setText(rightText);
        // The exact text passed as rightText acts as a switch: that fixed label hides the right
        // button and its divider, leaving one button. rightText must be non-null because equals is
        // called on it.
        if (rightText.equals("隐藏")) {
            right.setVisibility(View.GONE);
            contentView.findViewById(R.id.splitLine).setVisibility(View.GONE);
        } else {
            right.setVisibility(View.VISIBLE);
        }
        TextView textView = contentView.findViewById(R.id.desc);
        textView.setText(desc);
        // Care mode sets the body to 16 sp and both buttons to 18 sp.
        if (Common.getIsCare(context)) {
            textView.setTextSize(16);
            left.setTextSize(18);
            right.setTextSize(18);
        }
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // Each button dismisses before calling back, so the callback runs with the window already
        // closed and may show another popup.
        left.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.cancelClick();
        });
        right.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.confirmClick();
        });
        // Taps that land on the content root itself reach this listener. With cancelIfOver, they
        // dismiss the window and replay the left button, so they count as a cancel and call
        // cancelClick once.
        contentView.setOnClickListener(v -> {
            if (cancelIfOver) {
                popupWindow.dismiss();
                left.callOnClick();
            }
        });
        // A non-null background is combined with disabled outside touches and a focusable window,
        // so touches outside do not dismiss the popup and it takes input focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        // Showing is skipped when the context is an activity that is already destroyed. The
        // PopupWindow is still returned unshown, so callers cannot assume isShowing is true.
        if (!(context instanceof FragmentActivity) || !((FragmentActivity) context).isDestroyed()) {
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }
        return popupWindow;
    }

    /**
     * @param context     上下文
     * @param parent      弹窗依附的父布局
     * @param click       点击回调
     * @param leftOrRight 为1时左侧高亮，否则右侧高亮
     */
    public static void showSelectPop(Context context, View parent, PopClick click, int leftOrRight) {
        int width = Utils.getWindowWidth(context);
        int height = Utils.getWindowHeight(context) + 300;
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.item_select_pop, null);
        TextView left = contentView.findViewById(R.id.left);
        TextView right = contentView.findViewById(R.id.right);
        // leftOrRight equal to 1 gives the left option the accent color and the right option the
        // plain color; every other value, including 0, highlights the right option.
        if (leftOrRight == 1) {
            left.setTextColor(context.getResources().getColor(R.color.colorAccent));
            right.setTextColor(context.getResources().getColor(R.color.color1));
        } else {
            right.setTextColor(context.getResources().getColor(R.color.colorAccent));
            left.setTextColor(context.getResources().getColor(R.color.color1));

        }
        // No handler is set on the content root here, so the popup closes only through one of the
        // two options.
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        left.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.cancelClick();
        });
        right.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.confirmClick();
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * @param context 上下文
     * @param parent  弹窗依附的父布局
     * @param click   点击回调
     */
    public static PopupWindow showPopChangeBigVolume(Context context, View parent, PopClick click) {
        // Fixed volume notice with cancel and confirm labels. cancelIfOver is false, so background
        // taps are ignored and only the buttons close it.
        return showPoP(context, "系统检测到您的音量调高到70%，小语建议您切换大音量音频播放。", "取消", "确定", parent, click, false);
    }

    /**
     * @param context 上下文
     * @param click   点击回调
     * @param parent  弹窗依附的父布局
     */
    public static PopupWindow showPopCare(Context context, PopClick click, View parent) {
        int width = Utils.getWindowWidth(context);
        int height = Utils.getWindowHeight(context) + 300;
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_care, null);
        TextView left = contentView.findViewById(R.id.left);
        TextView right = contentView.findViewById(R.id.right);
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        left.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.cancelClick();
        });
        right.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.confirmClick();
        });
        // Background taps always count as a cancel here: they dismiss the window and replay the
        // left button, which calls cancelClick.
        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();
            left.callOnClick();
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * @param context 上下文
     * @param click   点击回调
     * @param parent  弹窗依附的父布局
     */
    public static PopupWindow showPopTeenager(Context context, PopClick click, View parent) {
        int width = Utils.getWindowWidth(context);
        int height = Utils.getWindowHeight(context) + 300;
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_teenager, null);
        TextView right = contentView.findViewById(R.id.right);
        TextView left = contentView.findViewById(R.id.left);
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // The roles are swapped compared with the other popups: the right view calls cancelClick
        // and the left view calls confirmClick.
        right.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.cancelClick();
        });
        left.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.confirmClick();
        });
        // Background taps replay the right view, so they also end in cancelClick.
        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();
            right.callOnClick();
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * @param context  上下文
     * @param userInfo 用户信息
     * @param parent   弹窗依附的父布局
     * @param click    点击回调
     */
    public static void showPopIpLogin(Context context, UserInfo userInfo, View parent, ToastManager.PopClick click) {
        int width = Utils.getWindowWidth(context);
        // Height here is the plain window height, without the extra 300 used by most other popups.
        int height = Utils.getWindowHeight(context);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.pop_login_ip, null);
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        View confirm = contentView.findViewById(R.id.txt_confirm);
        View cancel = contentView.findViewById(R.id.txt_cancel);
        TextView  tips = contentView.findViewById(R.id.txt_msg);
        // userInfo must be non-null. Its IP address and unit name are concatenated into the
        // message, so a null field appears as the text "null".
        String bodyText = "尊敬的读者，您好！您使用的IP地址（"+userInfo.getIp()+"）在"+userInfo.getIpUnitName()+"IP范围内，本系统将为您免费绑定虚拟听书卡畅听全部内容。为保证您可以正常使用，请核对当前登录账号与您的读者证为同一归属人。"+
                "若核对无误，请点击“确认”；若有误，请点击“取消”；更换同归属人账号重新登录。";
        tips.setText(bodyText);

        // No handler is set on the content root, so only the two buttons close this popup.
        cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.cancelClick();
        });
        confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.confirmClick();
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A no-break space and a thin space. rlText pads between characters with a count of each so
     * that the combined width fills the view.
     */
    static final String firstKG = "\u00a0";
    static final String secondKG = "\u2009";

    /**
     * 在文字之间插入两种空格，使文字撑满控件宽度
     */
    private static void rlText(TextView textView) {
        // The check runs in a pre-draw listener because the view width is only known after layout.
        // The listener stays registered and returns true so each draw proceeds. Each setText below
        // therefore leads to another pass that re-checks the new text.
        textView.getViewTreeObserver().addOnPreDrawListener(() -> {
            // 少于两个字时无需处理
            if (textView.getText().length() < 2) {
                return true;
            }
            //总长度
            int w = textView.getWidth();
            // 两种空格各自的宽度
            Paint textPaint = textView.getPaint();
            float rect1 = textPaint.measureText(firstKG, 0, 1);
            float rect2 = textPaint.measureText(secondKG, 0, 1);
            // preKG is how much wider a no-break space is than a thin space, truncated to whole
            // pixels; swapping one thin space for one no-break space widens a gap by this much.
            int preKG = (int) (rect1 - rect2);
            // 计算所有字的宽度
            int textLenght = textView.getText().length();
            StringBuilder blank1 = new StringBuilder();
            StringBuilder blank2 = new StringBuilder();
            StringBuilder blank3 = new StringBuilder();
            // Splits the current text into padding characters and bare characters, so padding
            // added on an earlier pass can be measured separately and stripped.
            for (int index = 0; index < textLenght; index++) {
                if (textView.getText().charAt(index) == firstKG.charAt(0)) {
                    blank1.append(textView.getText().charAt(index));
                } else if (textView.getText().charAt(index) == secondKG.charAt(0)) {
                    blank2.append(textView.getText().charAt(index));
                } else {
                    blank3.append(textView.getText().charAt(index));
                }
            }
            float characterW = blank1.length() * rect1 + blank2.length() * rect2 + textPaint.measureText(blank3.toString(), 0, blank3.length());
            // If the padded text overflows, the padding is removed and the spacing recomputed; an
            // exact fit stops here.
            if (characterW > w) {
                textView.setText(blank3.toString());
            } else if (characterW == w) {
                return true;
            } else if (characterW < w && w - characterW > preKG * (blank3.length() - 1)) {
                if (blank2.length() != 0) {
                    textView.setText(blank3.toString());
                } else if (w - characterW > rect2 * (blank3.length() - 1)) {
                    textView.setText(blank3.toString());
                } else {
                    return true;
                }
            } else {
                return true;
            }
            //所有空格的宽度 = 总宽度 - 在没有空格下文字的宽度
            int charWidth = (int) textPaint.measureText(textView.getText().toString(), 0, textView.getText().length());
            int allKgWidth = w - charWidth;
            if (allKgWidth < 0) return true;
            //每个字间隙的宽度
            int charAt = textView.getText().length();
            // vw is the pixel width each of the n minus one gaps must fill. preBlank is how many
            // whole thin spaces fit in it, and the remainder preRest is covered by upgrading
            // maxSecond of them to no-break spaces, each adding preKG. Example: w 300, two
            // characters 100 wide, thin space 3, no-break space 5. Then vw is 200, preBlank 66,
            // preRest 2, preKG 2 and maxSecond 1.
            int vw = allKgWidth / (charAt - 1);
            int preBlank = vw / (int) rect2;
            int preRest = vw % (int) rect2;
            int difference = 1;
            int maxSecond = 0;
            // A preKG of zero means both spaces measure alike, so no upgrade is possible and the
            // division is skipped.
            if (preKG != 0) {
                maxSecond = preRest / preKG;
            }
            int maxFirst;
            // When more slots fit than need upgrading, preBlank ends equal to maxSecond no-break
            // spaces and maxFirst holds the remaining thin spaces; otherwise every slot becomes a
            // no-break space. In the example, maxFirst is 65 and preBlank becomes 1: one no-break
            // space plus 65 thin spaces gives 5 plus 195, which is 200.
            if (preBlank > maxSecond) {
                maxFirst = preBlank - maxSecond;
                preBlank -= maxFirst * difference;
            } else {
                // 整个都不满足一空格的话
                maxFirst = 0;
            }
            StringBuilder ebcyTable = new StringBuilder();
            // Padding goes after every character except the last, so the text stays flush with
            // both edges.
            for (int i = 0; i < charAt; i++) {
                ebcyTable.append(textView.getText().charAt(i));
                if (i == charAt - 1) {
                    break;
                }
                for (int j = 0; j < preBlank; j++) {
                    ebcyTable.append(firstKG);
                }
                for (int j = 0; j < maxFirst; j++) {
                    ebcyTable.append(secondKG);
                }
            }
            textView.setText(ebcyTable.toString());
            return true;
        });
    }

    /**
     * The caller supplies the popup content and the cancel view, which must be non-null. Tapping
     * the content itself confirms, while cancelSm cancels. Sizing and window flags match showPoP.
     */
    public static void showPopupWindow(Context context, View view, View root, View cancelSm, ToastManager.PopClick click) {
        int width = Utils.getWindowWidth(context);
        int height = Utils.getWindowHeight(context) + 300;
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        cancelSm.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.cancelClick();
        });
        view.setOnClickListener(v -> {
            popupWindow.dismiss();
            click.confirmClick();
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Single-callback listener used by the button in showToastPowerShort.
     */
    public interface ToastClick {
        void confirmClick();
    }

    public interface PopClick {
        void confirmClick();

        /**
         * The empty default lets callers that only care about confirmation implement confirmClick
         * alone; the popups still call it on their cancel paths.
         */
        default void cancelClick() {
        }
    }


    /**
     * to show privacy window
     *
     * @param context       上下文
     * @param root          根布局，需要
     * @param sdkname       运营商协议名称，可置位null
     * @param mode          为1且sdkname不为null时显示运营商协议
     * @param clickCallBack 按键回调监听
     */
    public static void showPrivacyWindow(Context context, View root, String sdkname, int mode, PopClick clickCallBack) {
        // Uses the plain window height, without the extra 300.
        int width = Utils.getWindowWidth(context);
        int height = Utils.getWindowHeight(context);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.pop_privacy_window, null);
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        View confirm = contentView.findViewById(R.id.txt_confirm);
        View cancel = contentView.findViewById(R.id.txt_cancel);
        TextView tips = contentView.findViewById(R.id.txt_msg);
        // LinkMovementMethod routes taps on the text to the ClickableSpans set below; without it
        // the spans are drawn but never fire.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        // Default address for the provider agreement. It is replaced below when mode is 1 and
        // sdkname contains one of two fixed names, and it is only used in the mode-1 text.
        String serviceClauseUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
        if (mode == 1) {
            if (sdkname != null) {
        if (sdkname.contains("中国移动"))
            serviceClauseUrl = "https://www.app.qh.chinamobile.com/resources/qmccwap/login/rule/contract.html";
                if (sdkname.contains("中国电信"))
                    serviceClauseUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appkey=&hidetop=true";
            }

        }
        SpannableString spannableString;
        // Span offsets count characters in the literal: a 14-character prefix, then sdkname, a
        // one-character separator, the 8-character first agreement title, a one-character joiner
        // and the 6-character privacy title. Example: a 4-character sdkname gives spans 14 to 18,
        // 19 to 27 and 28 to 34. Changing the wording means recomputing these offsets.
        if (mode == 1 && sdkname != null) {
            spannableString = new SpannableString("进入下一步前，请先阅读并同意" + sdkname + "、《新语使用协议》及《隐私政策》并授权统一认证使用本机号码，未注册的手机号登录后将自动创建新语听书账号");
            ClickableSpan service1ClauseLinkClick = ToastManager.CreateWebUrlClickSPan(context, serviceClauseUrl, sdkname);
            spannableString.setSpan(service1ClauseLinkClick, 14, 14 + sdkname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ClickableSpan service2ClauseLinkClick = ToastManager.CreateWebUrlClickSPan(context, "https://api.audiobook.example/innerhtml/provisions.html", "新语使用协议");
            spannableString.setSpan(service2ClauseLinkClick, 15 + sdkname.length(), 23 + sdkname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ClickableSpan service3ClauseLinkClick = ToastManager.CreateWebUrlClickSPan(context, "https://api.audiobook.example/innerhtml/provisions_yinshi.html", "隐私政策");
            spannableString.setSpan(service3ClauseLinkClick, 24 + sdkname.length(), 30 + sdkname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Same layout without sdkname: the first title spans 14 to 22 and the privacy title 23
            // to 29.
            spannableString = new SpannableString("进入下一步前，请先阅读并同意《新语使用协议》及《隐私政策》，未注册的手机号或微信号登录后将自动创建新语听书账号");
            ClickableSpan service2ClauseLinkClick = ToastManager.CreateWebUrlClickSPan(context, "https://api.audiobook.example/innerhtml/provisions.html", "新语使用协议");
            spannableString.setSpan(service2ClauseLinkClick, 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ClickableSpan service3ClauseLinkClick = ToastManager.CreateWebUrlClickSPan(context, "https://api.audiobook.example/innerhtml/provisions_yinshi.html", "隐私政策");
            spannableString.setSpan(service3ClauseLinkClick, 23, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        tips.setText(spannableString);
        // Only these two buttons close the popup; no handler is set on the content root.
        cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            clickCallBack.cancelClick();
        });
        confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            clickCallBack.confirmClick();
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Mode 2 with no name always produces the general text, without a provider agreement.
     */
    public static void showPrivacyWindow(Context context, View root, PopClick clickCallBack) {
        showPrivacyWindow(context, root, null, 2, clickCallBack);
    }

    /**
     * Mode 1 adds the provider agreement only when sdkname is non-null; a null name falls back to
     * the general text.
     */
    public static void showPrivacyWindow(Context context, View root, String sdkname, PopClick clickCallBack) {
        showPrivacyWindow(context, root, sdkname, 1, clickCallBack);
    }

    /**
     * Builds a link span that opens WebActivity, passing the address under the "url" extra and the
     * title under "name"; the given context starts the activity.
     */
    public static ClickableSpan CreateWebUrlClickSPan(Context context, String url, String name) {
        ClickableSpan ClickSPan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("name", name);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The superclass call applies the link color and underline; the next line removes
                // only the underline, so the link color stays.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        return ClickSPan;
    }


}
