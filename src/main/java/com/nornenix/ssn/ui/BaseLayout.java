/*
 * Builds a full-screen RelativeLayout with a generated title bar pinned to the top and a caller's
 * content view placed below it. Each init overload is run from a constructor and calls layout() to
 * create the bar, a vertical LinearLayout holding a RelativeLayout with a left button, a centered
 * title and a right button. Init then looks those three widgets up by their fixed ids and keeps
 * them in fields. The title, button, color, size and background methods act only on those cached
 * widgets, so they work only after init has run.
 */
package com.nornenix.ssn.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornenix.ssn.view.R;

import org.wcy.common.utils.StringUtil;

/**
 * The ids below are given to the generated bar views in layout() so init can find them again with
 * findViewById; in the int overload of init the bar's own id is then replaced by the layout
 * resource id.
 */
public class BaseLayout extends RelativeLayout {
	public final int linearLayoutid = 10000;
	public final int relativelayoutid = 1;
	public final int leftButtonId = 2;
	public final int textViewId = 3;
	public final int rightButtonId = 4;

	private LinearLayout linearlayout;
	private Button leftButton, rightButton;
	private TextView titleText;

	public BaseLayout(Context context, int layoutID) {
		super(context);
		init(context, layoutID);
	}

	/**
	 * The background is set after init because backgroundResource draws on the linearlayout field,
	 * which init assigns; it colors only the title bar, not the whole screen.
	 */
	public BaseLayout(Context context, int layoutID, int resid) {
		super(context);
		init(context, layoutID);
		backgroundResource(resid);
	}

	public BaseLayout(Context context, View view) {
		super(context);
		init(context, view);
	}

	public BaseLayout(Context context, View view, int resid) {
		super(context);
		init(context, view);
		backgroundResource(resid);
	}

	/**
	 * Inflates the layout resource as the content, places it BELOW the bar and gives it full
	 * height, so the content fills all space under the bar. Because it is inflated with a null
	 * root, the XML root's layout_ attributes are not applied; p1 alone sets its size and
	 * position.
	 */
	public void init(Context context, int layoutID) {
		this.setBackgroundResource(R.color.bg);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		this.setLayoutParams(params);

		LayoutInflater inflat = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		LinearLayout ly = layout(context);
		// This overwrites the linearLayoutid that layout() gave the bar, so the bar is kept
		// through the local ly rather than looked up by id.
		ly.setId(layoutID);
		this.addView(ly, p);

		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		p1.addRule(RelativeLayout.BELOW, ly.getId());

		final View contentView = inflat.inflate(layoutID, null);
		this.addView(contentView, p1);

		linearlayout = ly;
		setLeftButton((Button) ly.findViewById(leftButtonId));
		rightButton = (Button) ly.findViewById(rightButtonId);
		setRightButton(rightButton);
		setTitleText((TextView) ly.findViewById(textViewId));
	}

	/**
	 * Does the same assembly for an already built content view, but the bar keeps linearLayoutid
	 * and the content is wrap_content in height. The content therefore takes only the space it
	 * needs under the bar. The background here is plain white, while the int overload uses
	 * R.color.bg.
	 */
	public void init(Context context, View contentView) {
		this.setBackgroundColor(Color.WHITE);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		this.setLayoutParams(params);

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		LinearLayout ly = layout(context);
		this.addView(ly, p);

		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p1.addRule(RelativeLayout.BELOW, ly.getId());

		this.addView(contentView, p1);

		// findViewById checks the view itself first, and the bar's id is still linearLayoutid, so
		// this returns ly itself.
		linearlayout = (LinearLayout) ly.findViewById(linearLayoutid);
		setLeftButton((Button) ly.findViewById(leftButtonId));
		rightButton = (Button) ly.findViewById(rightButtonId);
		setRightButton(rightButton);
		setTitleText((TextView) ly.findViewById(textViewId));
	}

	/**
	 * When StringUtil.hasText rejects the title, nothing changes and the previous title stays.
	 */
	public void setTitle(String title) {
		if (StringUtil.hasText(title))
			titleText.setText(title);
	}

	/**
	 * The background setters style the title bar container, not this layout, and need linearlayout
	 * to be assigned by init first.
	 */
	public void backgroundColor(int color) {
		linearlayout.setBackgroundColor(color);
	}

	public void backgroundResource(int resid) {
		linearlayout.setBackgroundResource(resid);
	}

	/**
	 * This overload takes a Drawable and sets it as the bar's background through
	 * setBackgroundDrawable.
	 */
	public void backgroundColor(Drawable drawable) {
		linearlayout.setBackgroundDrawable(drawable);
	}

	/**
	 * Sets the title, then hands the buttons to the four-argument overload, which shows each
	 * button only when it gets a drawable id or text.
	 */
	public void setTitleBar(String title, int leftBtnDrawID,
			String leftBtnText, int rightBtnDrawID, String rightBtnText) {
		setTitle(title);
		setTitleBar(leftBtnDrawID, leftBtnText, rightBtnDrawID, rightBtnText);
	}

	/**
	 * Shows the right button only for a positive drawable id and uses that id as its background;
	 * with 0 or less, the button keeps its current visibility and look.
	 */
	public void setTitleBar(String title, int rightBtnDrawID) {
		setTitle(title);
		if (rightBtnDrawID > 0) {
			rightButton.setVisibility(View.VISIBLE);
			if (rightBtnDrawID > 0)
				rightButton.setBackgroundResource(rightBtnDrawID);
		}
	}
	
	
	/**
	 * The string is the button text. The button is always shown with the
	 * button_bg background, even when the text is empty.
	 */
	public void setTitleBar(String title, String rightBtnText) {
		setTitle(title);
		if (StringUtil.hasText(rightBtnText))
			rightButton.setText(rightBtnText);
		rightButton.setBackgroundResource(R.drawable.button_bg);
		rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Each side is shown only when it gets a positive drawable id or some text. For example, (0,
	 * "", R.drawable.x, null) leaves the left button invisible and shows the right one with that
	 * background. Passing nothing never hides a button that is already shown, and the left button
	 * keeps its default back drawable and text unless they are replaced.
	 */
	public void setTitleBar(int leftBtnDrawID, String leftBtnText,
			int rightBtnDrawID, String rightBtnText) {
		if (leftBtnDrawID > 0 || StringUtil.hasText(leftBtnText)) {
			leftButton.setVisibility(View.VISIBLE);
			if (leftBtnDrawID > 0)
				leftButton.setBackgroundResource(leftBtnDrawID);
			if (StringUtil.hasText(leftBtnText))
				leftButton.setText(leftBtnText);
		}
		if (rightBtnDrawID > 0 || StringUtil.hasText(rightBtnText)) {
			rightButton.setVisibility(View.VISIBLE);
			if (rightBtnDrawID > 0)
				rightButton.setBackgroundResource(rightBtnDrawID);
			if (StringUtil.hasText(rightBtnText))
				rightButton.setText(rightBtnText);
		}
	}

	/**
	 * The middle argument is the title color, even though the calls below set the two buttons
	 * first.
	 */
	public void setTitleBarColor(int leftButtonColor, int textViewColor,
			int rightButtonColor) {
		leftButton.setTextColor(leftButtonColor);
		rightButton.setTextColor(rightButtonColor);
		titleText.setTextColor(textViewColor);
	}

	/**
	 * Applies a text shadow to the title only; the buttons are untouched.
	 */
	public void setTitleText(float radius, float dx, float dy, int color) {
		titleText.setShadowLayer(radius, dx, dy, color);
	}

	/**
	 * The sizes go through TextView.setTextSize(float), so they are in scaled pixels; the title
	 * starts at 20 from layout().
	 */
	public void setTitleBarSize(int leftButtonSize, int textViewSize,
			int rightButtonSize) {
		leftButton.setTextSize(leftButtonSize);
		rightButton.setTextSize(rightButtonSize);
		titleText.setTextSize(textViewSize);
	}

	/**
	 * Builds the bar: the left button is pinned left, the right button pinned right and the title
	 * centered, all vertically centered in the inner RelativeLayout. Both buttons start INVISIBLE
	 * and are revealed by the setTitleBar overloads. Only the left button gets a default
	 * background and text.
	 */
	public LinearLayout layout(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP;
		linearLayout.setLayoutParams(params);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setId(linearLayoutid);

		// 设置绘制条背景颜色
		RelativeLayout relativelayout = new RelativeLayout(context);
		relativelayout.setBackgroundResource(R.color.home_top);
		LinearLayout.LayoutParams relativelayout_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		relativelayout.setLayoutParams(relativelayout_params);
		relativelayout.setId(relativelayoutid);
		linearLayout.addView(relativelayout, relativelayout_params);

		// 设置左边的按钮
		Button leftButton = new Button(context);
		RelativeLayout.LayoutParams leftButton_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftButton_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		leftButton_params.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		leftButton.setGravity(Gravity.CENTER);
		leftButton.setVisibility(View.INVISIBLE);
		leftButton.setId(leftButtonId);
		leftButton.setBackgroundResource(R.drawable.back);
		leftButton.setText("返回");
		leftButton.setTextColor(Color.WHITE);
		relativelayout.addView(leftButton, leftButton_params);

		// 设置右边的按钮
		Button rightButton = new Button(context);
		RelativeLayout.LayoutParams rightButton_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightButton_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		rightButton_params.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setVisibility(View.INVISIBLE);
		rightButton.setTextColor(Color.WHITE);
		rightButton.setId(rightButtonId);
		relativelayout.addView(rightButton, rightButton_params);

		// 设置标题的字体
		TextView textView = new TextView(context);
		RelativeLayout.LayoutParams textView_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textView_params.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		textView.setId(textViewId);
		// Marquee scrolling in a single-line TextView runs only while the view is focused or
		// selected, hence the two focusable calls; a repeat limit of -1 scrolls without end.
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setSingleLine(true);
		textView.setFocusable(true);
		textView.setFocusableInTouchMode(true);
		textView.setMarqueeRepeatLimit(-1);
		textView.setTextSize(20);
		relativelayout.addView(textView, textView_params);
		return linearLayout;
	}

	/**
	 * The setters only swap which cached widget the title and styling methods act on; they do not
	 * move any view in the layout.
	 */
	public Button getLeftButton() {
		return leftButton;
	}

	public void setLeftButton(Button leftButton) {
		this.leftButton = leftButton;
	}

	public Button getRightButton() {
		return rightButton;
	}

	public void setRightButton(Button rightButton) {
		this.rightButton = rightButton;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public void setTitleText(TextView titleText) {
		this.titleText = titleText;
	}
}
