/*
 * A two-child ViewSwitcher that cycles through a list of text-and-icon entries, showing the next
 * one every 3 seconds. An init method stores the entries and starts a Handler loop. Each tick
 * fills the hidden child through setView(currIndex), advances currIndex with wraparound and calls
 * showNext, which plays whichever in/out animations were last set (slide-up by default). hasDark
 * chooses which list setView reads, and changeDark/changeLight repaint the visible child in place
 * from the other list. The loop pauses while the view is detached and resumes on attach.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gw.swipeback.R;

import java.util.ArrayList;

public class VerticalPageTurningView extends ViewSwitcher implements
		ViewSwitcher.ViewFactory {

	private Context mContext;
	/**
	 * When true, setView reads darkBeans instead of beans; changeDark sets it and changeLight
	 * clears it.
	 */
	public boolean hasDark;
	private ArrayList<ViewBean> beans;
	private ArrayList<ViewBean> darkBeans;
	/**
	 * Fixed to the list size at init time; the index helpers wrap against it, so later changes to
	 * the list's length are not reflected.
	 */
	private int beanCount ;
	/**
	 * Index of the entry the next tick will show; it starts at 0.
	 */
	private int currIndex ;
	private int textSize = 14;
	/**
	 * 0 makes makeView build the built-in icon-plus-text row.
	 */
	private int customLayoutId ;
	private boolean showIcon = true;
    private Handler handler;
    public boolean loop = false;
    final int[] auto3d = { 
    		R.anim.abc_fade_in
    };



    public VerticalPageTurningView(Context context) {
        this(context, null);
    }

	public VerticalPageTurningView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, auto3d);
		a.getDimension(0, 15);
		a.recycle();

		mContext = context;
		slideUpAnimation();
		// ViewSwitcher builds both of its children through makeView here, with the default layout
		// until setCustomLayoutId rebuilds them.
		setFactory(this);

	}

	/**
	 * Starts the loop only if no Handler exists yet, so calling init again replaces the list
	 * without adding a second timer.
	 */
	public void init(ArrayList<ViewBean> beans){
		this.beans = beans;
		beanCount = beans.size();
		loop = true;
		if(handler == null){
			LoopDelayChangeView();
		}
	}

	/**
	 * Applies the custom layout before the loop starts, so the first tick fills one of the rebuilt
	 * children.
	 */
	public void init(ArrayList<ViewBean> beans,int customLayoutId){
		this.beans = beans;
		setCustomLayoutId(customLayoutId);
		beanCount = beans.size();
		loop = true;
		if(handler == null){
			LoopDelayChangeView();
		}
	}

	/**
	 * darkBeans is read by setView only while hasDark is true; changeDark and changeLight act only
	 * when it matches beans in size.
	 */
	public void initWithDark(ArrayList<ViewBean> beans,ArrayList<ViewBean> darkBeans){
		this.beans = beans;
		this.darkBeans = darkBeans;
		beanCount = beans.size();
		loop = true;
		if(handler == null){
			LoopDelayChangeView();
		}
	}

	public void initWithDark(ArrayList<ViewBean> beans,ArrayList<ViewBean> darkBeans,int customLayoutId){
		this.beans = beans;
		this.darkBeans = darkBeans;
		setCustomLayoutId(customLayoutId);
		beanCount = beans.size();
		loop = true;
		if(handler == null){
			LoopDelayChangeView();
		}
	}

	/**
	 * A new id rebuilds both children, so that layout is used from the next tick on.
	 */
	public void setCustomLayoutId(int customLayoutId) {
		if (this.customLayoutId != customLayoutId) {
			this.customLayoutId = customLayoutId;
			// The old children are removed so setFactory can add two fresh ones built by makeView
			// with the new layout.
			removeAllViews();
			setFactory(this);
		}
	}

	/**
	 * 设置文字大小,默认为14，单位sp
	 * @param textSize
	 */
	public void setTextSize(int textSize) {
		// Read when children are built and on every setView call.
		this.textSize = textSize;
	}

	/**
	 * 是否显示icon(默认显示)
	 * @param showIcon
	 */
	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}
	
	/**
	 * Builds the Handler on the calling thread's Looper, so it must be called from a thread that
	 * has one. Message 10001 is the tick: each one shows the current entry, advances currIndex and
	 * re-posts itself 3000 ms later.
	 */
	public void LoopDelayChangeView(){

        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A tick with no context, or any other message, clears the pending ticks, which
                // stops the loop.
                if(mContext != null && msg.what==10001){
                    setView(currIndex);
                    setCurrIndex();
                    handler.sendEmptyMessageDelayed(10001, 3000);
                }else {
                    if (handler.hasMessages(10001))
                        handler.removeMessages(10001);
                }

            }
        };
        // The first tick is queued with no delay, so the first entry appears at once.
        handler.obtainMessage(10001).sendToTarget();
    }

	/**
	 * Pending ticks are dropped while the view is off the window, and the loop resumes on
	 * reattach, so a closed screen is not held by the handler.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (handler != null)
			handler.removeMessages(10001);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The hasMessages check keeps a reattach from queuing a second tick next to one already
		// pending.
		if (handler != null && !handler.hasMessages(10001))
			handler.sendEmptyMessageDelayed(10001, 3000);
	}

	/**
	 * Each page-turn half lasts 300 ms and accelerates; fillAfter is off so no child stays rotated
	 * after the switch.
	 */
	private PageTurningAnimation createAnim(float fd, float td,
			boolean turnIn, boolean turnUp) {
		final PageTurningAnimation rotation = new PageTurningAnimation(fd, td,
				turnIn, turnUp);
		rotation.setDuration(300);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	@Override
	public View makeView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		// A custom layout is returned as inflated, but setView and changeDark/changeLight cast it
		// to LinearLayout and look up R.id.icon and R.id.text in it.
		if(customLayoutId != 0){
			View v = LayoutInflater.from(mContext).inflate(customLayoutId,null);
			params.gravity = Gravity.CENTER;
			v.setLayoutParams(params);
			return v;
		}else {
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setLayoutParams(params);
			layout.setGravity(Gravity.CENTER);
			//第一个view用于显示ICON
			ImageView icon = new ImageView(mContext);
			icon.setScaleType(ImageView.ScaleType.FIT_XY);
			// The icon side is 2.5 times textSize in pixels, so the default 14 gives a 35 x 35 px
			// square.
			LinearLayout.LayoutParams imgPar = new LinearLayout.LayoutParams((int)(textSize * 2.5), (int)(textSize * 2.5));
			imgPar.gravity = Gravity.CENTER;
			imgPar.rightMargin = 10;
			imgPar.topMargin = 2;
			icon.setId(com.obrador.xinyulib.R.id.icon);
			icon.setLayoutParams(imgPar);
			//第二个view用于显示text
			TextView text = new TextView(mContext);
			text.setId(com.obrador.xinyulib.R.id.text);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(textSize);
			text.setSingleLine(true);
			text.setTextColor(Color.WHITE);
			//添加View
			layout.addView(icon);
			layout.addView(text);
			return layout;
		}
	}



	/**
	 * Recolors the second child of each switcher child, which is the TextView only in the built-in
	 * layout. A later setView with a nonzero bean color overrides this for that child.
	 */
	public void setTextColor(int color){
		for(int i=0; i<getChildCount(); i++){
			LinearLayout ll = (LinearLayout) getChildAt(i);
			TextView text = (TextView) ll.getChildAt(1);
			text.setTextColor(color);
		}
	}

	/**
	 * Fills the hidden child and then calls showNext, so the entry arrives with the current
	 * animations. Null or empty text hides the TextView, and icon 0 or showIcon false hides the
	 * icon. textColor 0 keeps the child's existing color, which may be one set for an earlier
	 * entry.
	 */
	public void setView(ViewBean bean) {
		LinearLayout ll = (LinearLayout) getNextView();
		ImageView iv = (ImageView) ll.findViewById(com.obrador.xinyulib.R.id.icon);
		TextView tv = (TextView) ll.findViewById(com.obrador.xinyulib.R.id.text);
		//设置图片
		if (bean.IconId != 0 && showIcon) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(bean.IconId);
		} else {
			iv.setVisibility(View.GONE);
		}
		//设置text
		if (bean.text != null && !bean.text.equals("")) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(bean.text);
			tv.setTextSize(textSize);
		} else {
			tv.setVisibility(View.GONE);
		}
		//如果有颜色则设置颜色
		if(bean.textColor != 0){
			tv.setTextColor(bean.textColor);
		}

		showNext();
	}


	/**
	 * Picks the entry from darkBeans or beans according to hasDark. A position past the end of the
	 * chosen list returns without switching.
	 */
	public void setView(int position) {
		ViewBean bean ;
		if(hasDark) {
			if(position > darkBeans.size() - 1) {
				return;
			}
			bean = darkBeans.get(position);
		} else {
			if(position > beans.size() - 1) {
				return;
			}
			bean = beans.get(position);
		}
		LinearLayout ll = (LinearLayout) getNextView();
		ImageView iv = (ImageView) ll.findViewById(com.obrador.xinyulib.R.id.icon);
		TextView tv = (TextView) ll.findViewById(com.obrador.xinyulib.R.id.text);
		//设置图片
		if (bean.IconId != 0 && showIcon) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(bean.IconId);
		} else {
			iv.setVisibility(View.GONE);
		}
		//设置text
		if (bean.text != null && !bean.text.equals("")) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(bean.text);
			tv.setTextSize(textSize);
		} else {
			tv.setVisibility(View.GONE);
		}
		//如果有颜色则设置颜色
		if(bean.textColor != 0){
			tv.setTextColor(bean.textColor);
		}
		showNext();
	}


	/**
	 * Repaints the visible child in place, without animation, using getPreviousIndex() because
	 * currIndex has already moved past the entry on screen: with 3 entries and currIndex 0, the
	 * entry shown is 2. hasDark is set before the size check, so later ticks read darkBeans even
	 * if this returns early.
	 */
	public void changeDark() {
		hasDark = true;
		int index = getPreviousIndex();
		if(darkBeans.size() != beans.size() || index > darkBeans.size()-1)
			return;

		LinearLayout ll = (LinearLayout) getCurrentView();
		ImageView iv = (ImageView) ll.findViewById(com.obrador.xinyulib.R.id.icon);
		TextView tv = (TextView) ll.findViewById(com.obrador.xinyulib.R.id.text);
		//设置图片
		if (darkBeans.get(index).IconId != 0) {
			iv.setImageResource(darkBeans.get(index).IconId);
		}

		//设置text
		if (darkBeans.get(index).text != null) {
			tv.setText(darkBeans.get(getPreviousIndex()).text);
		}

		//如果有颜色则设置颜色
		if(darkBeans.get(index).textColor != 0){
			tv.setTextColor(darkBeans.get(index).textColor);
		}
	}

	/**
	 * Mirrors changeDark and restores from beans; hasDark is cleared even when the size check
	 * returns early.
	 */
	public void changeLight() {
		hasDark = false;
		int index = getPreviousIndex();
		if(darkBeans.size() != beans.size() || index > beans.size()-1)
			return;

		LinearLayout ll = (LinearLayout) getCurrentView();
		ImageView iv = (ImageView) ll.findViewById(com.obrador.xinyulib.R.id.icon);
		TextView tv = (TextView) ll.findViewById(com.obrador.xinyulib.R.id.text);
		//设置图片
		if (beans.get(index).IconId != 0) {
			iv.setImageResource(beans.get(index).IconId);
		}

		//设置text
		if (beans.get(index).text != null) {
			tv.setText(beans.get(getPreviousIndex()).text);
		}

		//如果有颜色则设置颜色
		if(beans.get(index).textColor != 0){
			tv.setTextColor(beans.get(index).textColor);
		}
	}

	/**
	 * 获取当前动画的上一个动画的数组index
	 * @return
	 */
	public int getPreviousIndex(){
		// With five entries, currIndex 0 wraps to 4.
		if(currIndex <= 0){
			return beanCount-1;
		}else{
			return currIndex-1;
		}
	}

	/**
	 * 获取当前动画的下一个动画的数组index
	 */
	public int getNextIndex(){
		// With five entries, currIndex 4 wraps to 0.
		if(currIndex >= beanCount-1){
			return 0;
		}else{
			return currIndex+1;
		}
	}

	/**
	 * 设置当前的index
	 */
	public void setCurrIndex(){
		// Same wrap as getNextIndex but stored; called once per tick after setView, so currIndex
		// names the entry the next tick will show.
		if(currIndex >= beanCount-1){
			currIndex = 0;
		}else{
			currIndex = currIndex+1;
		}
	}

	/**
	 * 以x轴往前翻
	 */
	public void previousAnimation() {
		// The incoming child turns from 90 to 0 degrees about the X axis and the outgoing child
		// from 0 to -90, both sliding with turnUp false.
		final PageTurningAnimation rotationIn = createAnim(90, 0, true, false);
		final PageTurningAnimation rotationOut = createAnim(0, -90, false,
				false);
		if (getInAnimation() != rotationIn)
			setInAnimation(rotationIn);
		if (getOutAnimation() != rotationOut)
			setOutAnimation(rotationOut);
	}

	/**
	 * 以x轴往后翻
	 */
	public void nextAnimation() {
		// Reverse of previousAnimation: the incoming child turns from -90 to 0 and the outgoing
		// one from 0 to 90, with turnUp true.
		final PageTurningAnimation rotationIn = createAnim(-90, 0, true, true);
		final PageTurningAnimation rotationOut = createAnim(0, 90, false, true);
		if (getInAnimation() != rotationIn)
			setInAnimation(rotationIn);
		if (getOutAnimation() != rotationOut)
			setOutAnimation(rotationOut);
	}

	/**
	 * 上滑渐变隐藏动画
	 */
	public void slideUpAnimation() {
		// Both halves run 1200 ms, well within the 3000 ms tick. The new child fades in while its
		// offset goes from 50 px to 0, and the old one fades out while moving to -60 px.
		AnimationSet setIn = new AnimationSet(false);
		AlphaAnimation aaIn = new AlphaAnimation(0,1.0f);
		TranslateAnimation taIn = new TranslateAnimation(0 ,0 , 50, 0); 
		aaIn.setDuration(1200);
		taIn.setDuration(1200);
		setIn.addAnimation(aaIn);
		setIn.addAnimation(taIn);
		
		AnimationSet setOut = new AnimationSet(false);
		AlphaAnimation aaOut = new AlphaAnimation(1,0.0f);
		TranslateAnimation taOut = new TranslateAnimation(0 ,0 , 0,-60); 
		aaOut.setDuration(1200);
		taOut.setDuration(1200);
		setOut.addAnimation(aaOut);
		setOut.addAnimation(taOut);

		setInAnimation(setIn);
		setOutAnimation(setOut);
	}

	/**
	 * 下滑渐变隐藏动画
	 */
	public void slideDownAnimation() {
		// Mirror of slideUpAnimation: the new child comes in from -60 px and the old one moves to
		// 50 px.
		AnimationSet setIn = new AnimationSet(false);
		AlphaAnimation aaIn = new AlphaAnimation(0,1.0f);
		TranslateAnimation taIn = new TranslateAnimation(0 ,0 , -60, 0);
		aaIn.setDuration(1200);
		taIn.setDuration(1200);
		setIn.addAnimation(aaIn);
		setIn.addAnimation(taIn);

		AnimationSet setOut = new AnimationSet(false);
		AlphaAnimation aaOut = new AlphaAnimation(1,0.0f);
		TranslateAnimation taOut = new TranslateAnimation(0 ,0 , 0,50);
		aaOut.setDuration(1200);
		taOut.setDuration(1200);
		setOut.addAnimation(aaOut);
		setOut.addAnimation(taOut);

		setInAnimation(setIn);
		setOutAnimation(setOut);
	}

	/**
	 * Rotates a child about the horizontal axis through the switcher's center while shifting it by
	 * up to half the switcher's height, so the outgoing and incoming children move in step.
	 */
	class PageTurningAnimation extends Animation  {
		private final float mFromDegrees;
		private final float mToDegrees;
		private float mCenterX;
		private float mCenterY;
		private Camera mCamera;
		private final boolean mTurnIn;
		private final boolean mTurnUp;

		public PageTurningAnimation(float fromDegrees, float toDegrees,
				boolean turnInt, boolean turnUp) {
			mFromDegrees = fromDegrees;
			mToDegrees = toDegrees;
			mTurnIn = turnInt;
			mTurnUp = turnUp;

		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			// The center is taken from the switcher, not the animated child, because both children
			// fill it.
			mCenterY = VerticalPageTurningView.this.getHeight() / 2;
			mCenterX = VerticalPageTurningView.this.getWidth() / 2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			final float fromDegrees = mFromDegrees;
			float degrees = fromDegrees
					+ ((mToDegrees - fromDegrees) * interpolatedTime);

			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
			// 1 when turnUp, -1 otherwise; it sets the sign of the vertical shift.
			final int derection = mTurnUp ? 1 : -1;

			final Matrix matrix = t.getMatrix();
			camera.save();
			// 通过Y轴的变化来实现TRANSLATION_Y
			if (mTurnIn) {
				camera.translate(0.0f, derection * mCenterY
						* (interpolatedTime - 1.0f), 0);

			} else {
				camera.translate(0.0f, derection * mCenterY * interpolatedTime,
						0);
			}
			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// Moving the pivot to the center before the camera matrix and back after makes the
			// rotation turn about the middle rather than the top-left corner.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);

		}

	}

	/**
	 * One entry: its text, a drawable resource id for the icon (0 for none) and a text color (0
	 * keeps the current color, as the two-argument constructor leaves it).
	 */
	public static class ViewBean{
		String text;
		int IconId;
		int textColor;
		public ViewBean(String text,int icon){
			this.text = text;
			this.IconId = icon;
		}
		public ViewBean(String text,int icon,int textColor){
			this.text = text;
			this.IconId = icon;
			this.textColor = textColor;
		}
	}


}
