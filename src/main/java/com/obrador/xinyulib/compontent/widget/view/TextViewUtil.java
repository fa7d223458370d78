package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

public class TextViewUtil {

	/**
	 * 设置水平渐变效果(适用于单行文本)
	 * @param textView
	 * @param start
	 * @param end
	 */
	public static void setTextColorGradient(TextView textView, int start, int end){
		
		// Both overloads do nothing for a null view.
		if(textView == null || textView.getContext() == null){
			return;
		}
		
		Context context = textView.getContext();
		// start and end are colour resource ids, not colour values. An unknown id makes getColor
		// throw Resources.NotFoundException.
		int startColor = context.getResources().getColor(start);
		int endColor = context.getResources().getColor(end);
		
		/**
		 * 注意：Shader的横向位置必须从0开始传递,
		 * 当传递的shader区域大于TextView宽度时，
		 * 因为shader起始位置是从0开始传递的，
		 * 所以会显示的时候只是显示shader设置区域的前部分颜色，看不到所设置颜色全部
		 */
		float shaderWidth = textView.getPaint().getTextSize() * textView.getText().length();
		// The width is estimated as text size times character count. For example, 14 px text with
		// 5 characters gives 70 px. CLAMP keeps the end colour past that point.
		LinearGradient linearShader = new LinearGradient(0, 0, shaderWidth, 0,
				startColor,
				endColor,
				Shader.TileMode.CLAMP);
		
		// The shader stays on the view's Paint until clearTextColorGradient removes it.
		textView.getPaint().setShader(linearShader);
		textView.invalidate();
	}
	
	/**
	 * 设置水平渐变效果(适用于单行文本)
	 * @param textView
	 * @param colors	颜色数组	eg:Color.RED, Color.BLACK, Color.YELLOW
	 * @param positions	位置百分比	eg:0,0.5,1
	 *
	 * 注意：positions的长度应该与colors的长度相等
	 * 否则会报错 IllegalArgumentException(color and position
     *             arrays must be of equal length)
	 */
	public static void setTextColorGradient(TextView textView, int[] colors, float[] positions){
		
		if(textView == null || textView.getContext() == null){
			return;
		}
		
		String content = textView.getText().toString();
		
		/**
		 * 注意：Shader的横向位置必须从0开始传递,
		 * 当传递的shader区域大于TextView宽度时，
		 * 因为shader起始位置是从0开始传递的，
		 * 所以会显示的时候只是显示shader设置区域的前部分颜色，看不到所设置颜色全部
		 * 所以这里需要计算出当前文字的显示范围[必须从文字的左边最边边开始计算]
		 */
		Rect bounds = new Rect();
		// Measures the drawn text itself. Empty text gives a width of 0.
		textView.getPaint().getTextBounds(content, 0, content.length(), bounds);
		float valueTC = bounds.width();
		
		// REPEAT restarts the gradient every valueTC pixels.
		LinearGradient linearGradient = new LinearGradient(0,0,valueTC, 0, colors, positions, Shader.TileMode.REPEAT);
		textView.getPaint().setShader(linearGradient);
		textView.invalidate();
	}
	
	/**
	 * 清除渐变效果
	 * @param textView
	 */
	public static void clearTextColorGradient(TextView textView){
		// Unlike the setters, this needs a non-null textView.
		textView.getPaint().setShader(null);
		textView.invalidate();
	}

}
