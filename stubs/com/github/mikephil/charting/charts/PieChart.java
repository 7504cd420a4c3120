// Stand-in for the chart library's PieChart (com.github.mikephil.charting.charts): a View that
// draws the data set's slices in its colours. Settings that only style or animate are kept and
// do nothing more.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;

public class PieChart extends View {

	private PieData data;
	private Legend legend = new Legend();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();

	private int holeColor;
	private float holeRadius;
	private String description;
	private boolean drawYValues;
	private boolean drawCenterText;
	private boolean drawHoleEnabled;
	private float rotationAngle;
	private boolean drawXValues;
	private boolean rotationEnabled;
	private boolean usePercentValues;
	private boolean touchEnabled;
	private String centerText;
	private Highlight[] highlights;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	public Legend getLegend() {
		return legend;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null)
			return;
		ArrayList<Entry> entries = data.getDataSet().getEntries();
		ArrayList<Integer> colors = data.getDataSet().getColors();
		float total = 0;
		for (Entry entry : entries)
			total += entry.getValue();
		if (total <= 0 || colors.isEmpty())
			return;

		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		float size = Math.min(width, height);
		float left = getPaddingLeft() + (width - size) / 2;
		float top = getPaddingTop() + (height - size) / 2;
		bounds.set(left, top, left + size, top + size);

		float angle = 0;
		for (int i = 0; i < entries.size(); i++) {
			float sweep = 360f * entries.get(i).getValue() / total;
			paint.setColor(colors.get(i % colors.size()));
			canvas.drawArc(bounds, angle, sweep, true, paint);
			angle += sweep;
		}
	}

	public void setHoleColor(int color) {
		this.holeColor = color;
	}

	public void setHoleRadius(float radius) {
		this.holeRadius = radius;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDrawYValues(boolean enabled) {
		this.drawYValues = enabled;
	}

	public void setDrawCenterText(boolean enabled) {
		this.drawCenterText = enabled;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		this.drawHoleEnabled = enabled;
	}

	public void setRotationAngle(float angle) {
		this.rotationAngle = angle;
	}

	public void setDrawXValues(boolean enabled) {
		this.drawXValues = enabled;
	}

	public void setRotationEnabled(boolean enabled) {
		this.rotationEnabled = enabled;
	}

	public void setUsePercentValues(boolean enabled) {
		this.usePercentValues = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}

	public void setCenterText(String text) {
		this.centerText = text;
	}

	public void highlightValues(Highlight[] highlights) {
		this.highlights = highlights;
	}

	public void animateXY(int durationX, int durationY) {
	}
}
