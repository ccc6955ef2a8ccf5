/*
 * Draws a checkout step indicator with up to four steps (future order, info, payment, confirm)
 * joined by lines. Each constructor inflates R.layout.subwaylayout into this LinearLayout and
 * caches its children. setView must be called afterwards: it hides the steps that do not apply to
 * the order type and applies the theme's selector drawable and colors. It then marks the steps up
 * to the selected one with the selected state and the theme's base color, while the other steps
 * keep the secondary color.
 */
package com.obvedex.clavo.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvedex.clavo.R;
import com.obvedex.clavo.model.ThemeModel;

public class SubwayLayout extends LinearLayout {

	TextView subwayFutureOrder, subwayInfo,subwayPayment, subwayConfirm;
	LinearLayout subwayLineFuture,subwayLineLeft, subwayLineRight;
	ImageView layoutFuture, layoutInfo,	layoutPayment, layoutConfirm;
	Context context;
	Resources res;

	public SubwayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		res = getResources();
		addViews();
	}

	public SubwayLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		res = getResources();
		addViews();
	}

	public SubwayLayout(Context context) {
		super(context);
		this.context = context;
		res = getResources();
		addViews();
	}

	/**
	 * Inflating with attachToRoot true makes the layout's views children of this view, so the
	 * findViewById calls below find them; setView relies on these fields being set.
	 */
	private void addViews() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(infService);

		li.inflate(R.layout.subwaylayout, this, true);
		subwayFutureOrder = (TextView) findViewById(R.id.subwayFutureOrder);
		subwayInfo = (TextView) findViewById(R.id.subwayInfo);
		subwayPayment = (TextView) findViewById(R.id.subwayPayment);
		subwayConfirm = (TextView) findViewById(R.id.subwayConfirm);
		subwayLineFuture = (LinearLayout) findViewById(R.id.subwayLineFuture);
		subwayLineLeft = (LinearLayout) findViewById(R.id.subwayLineLeft);
		subwayLineRight = (LinearLayout) findViewById(R.id.subwayLineRight);
		layoutFuture = (ImageView) findViewById(R.id.layoutFuture);
		layoutInfo = (ImageView) findViewById(R.id.layoutInfo);
		layoutPayment = (ImageView) findViewById(R.id.layoutPayment);
		layoutConfirm = (ImageView) findViewById(R.id.layoutConfirm);

	}

	/**
	 * selectedLayoutNo is the current step, 1 to 4; any other value falls to the default case and
	 * keeps the reset state.
	 */
	public void setView(String currentTheme, String orderType,boolean isFuture, int selectedLayoutNo) {

		// Takeout orders have no payment icon, info label or left line, so those are hidden.
		if (orderType
				.equalsIgnoreCase(context.getString(R.string.takeout))) {
			if (isFuture) {
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				// getDimension returns pixels, and dividing by density turns that back into the dp
				// number. For example, 0.4dp on a density of 3.0 gives 1.2 / 3.0 = 0.4 as the
				// weight on any screen.
				params.weight = getResources().getDimension( R.dimen.subway_payment_weight)
						/ getResources().getDisplayMetrics().density;
				subwayPayment.setGravity(Gravity.LEFT);
				subwayFutureOrder.setLayoutParams(params);
			} else {
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				// Non-future takeout uses a fixed weight instead of the dimension resource.
				params.weight = 0.6f;
				subwayFutureOrder.setLayoutParams(params);
				subwayPayment.setGravity(Gravity.LEFT);
			}

			layoutPayment.setVisibility(View.GONE);
			subwayInfo.setVisibility(View.GONE);
			subwayLineLeft.setVisibility(View.GONE);
		}
		// For a delivery order that is not a future order, the info label gets weight 0.2 and the
		// payment label is centered.
		if (!isFuture) {
			if (orderType.equalsIgnoreCase(context
					.getString(R.string.delivery))) {
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				params.weight = 0.2f;
				subwayPayment.setGravity(Gravity.CENTER_HORIZONTAL);
				subwayInfo.setLayoutParams(params);
			}
		}

		// Builds the drawable name from the theme, for example "default" gives
		// "default_checkout_selector". getIdentifier returns 0 if no such drawable exists, and
		// setBackgroundResource(0) clears the background.
		int id = res.getIdentifier(currentTheme + "_checkout_selector",
				"drawable", context.getPackageName());

		// All four icons share one drawable; the selected flag set on each icon chooses which
		// state it shows.
		layoutFuture.setBackgroundResource(id);
		layoutInfo.setBackgroundResource(id);
		layoutPayment.setBackgroundResource(id);
		layoutConfirm.setBackgroundResource(id);
		// Reset state: only the future step is selected and only its label uses the base color;
		// the cases below then raise the steps that have been reached.
		layoutFuture.setSelected(true);
		layoutInfo.setSelected(false);
		layoutPayment.setSelected(false);
		layoutConfirm.setSelected(false);
		subwayConfirm.setTextColor(ThemeModel.getInstance().getSecondaryColor()
				.getHexColor());
		subwayPayment.setTextColor(ThemeModel.getInstance().getSecondaryColor()
				.getHexColor());
		subwayInfo.setTextColor(ThemeModel.getInstance().getSecondaryColor()
				.getHexColor());
		subwayFutureOrder.setTextColor(ThemeModel.getInstance().getBaseColor()
				.getHexColor());

		subwayLineLeft.setBackgroundColor(ThemeModel.getInstance()
				.getSecondaryColor().getHexColor());
		subwayLineRight.setBackgroundColor(ThemeModel.getInstance()
				.getSecondaryColor().getHexColor());
		subwayLineFuture.setBackgroundColor(ThemeModel.getInstance()
				.getSecondaryColor().getHexColor());

		// A non-future order hides the whole future step. A future order past step 1 has its
		// future line colored as reached.
		if (!isFuture) {
			layoutInfo.setVisibility(View.GONE);
			subwayFutureOrder.setVisibility(View.GONE);
			subwayLineFuture.setVisibility(View.GONE);
		} else {
			if (selectedLayoutNo != 1) {
				subwayLineFuture.setBackgroundColor(ThemeModel.getInstance()
						.getBaseColor().getHexColor());
			}
		}

		// Example: step 3 selects info and payment, colors their labels and the left and future
		// lines with the base color, and leaves confirm and the right line secondary. Step 4 also
		// marks confirm and the right line.
		switch (selectedLayoutNo) {
		case 1:
			subwayFutureOrder.setTextColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());
			layoutFuture.setSelected(true);
			break;
		case 2:
			layoutFuture.setSelected(true);
			layoutInfo.setSelected(true);
			subwayInfo.setTextColor(ThemeModel.getInstance().getBaseColor()
					.getHexColor());
			subwayFutureOrder.setTextColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());
			if (isFuture) {
				subwayLineFuture.setBackgroundColor(ThemeModel.getInstance()
						.getBaseColor().getHexColor());
			}
			break;
		case 3:
			layoutInfo.setSelected(true);
			layoutPayment.setSelected(true);
			subwayPayment.setTextColor(ThemeModel.getInstance().getBaseColor()
					.getHexColor());
			subwayInfo.setTextColor(ThemeModel.getInstance().getBaseColor()
					.getHexColor());
			subwayFutureOrder.setTextColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());

			subwayLineLeft.setBackgroundColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());
			subwayLineFuture.setBackgroundColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());
			break;
		case 4:
			layoutInfo.setSelected(true);
			layoutPayment.setSelected(true);
			layoutConfirm.setSelected(true);
			subwayConfirm.setTextColor(ThemeModel.getInstance().getBaseColor()
					.getHexColor());
			subwayPayment.setTextColor(ThemeModel.getInstance().getBaseColor()
					.getHexColor());
			subwayInfo.setTextColor(ThemeModel.getInstance().getBaseColor()
					.getHexColor());
			subwayFutureOrder.setTextColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());

			subwayLineRight.setBackgroundColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());
			subwayLineLeft.setBackgroundColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());
			subwayLineFuture.setBackgroundColor(ThemeModel.getInstance()
					.getBaseColor().getHexColor());
			break;
		default:
			layoutFuture.setSelected(true);
			break;
		}

	}
}
