/*
 * Draws a stacked bar chart of download and upload per time slot from random test values, with
 * touch, drag and zoom turned off. initViews is not called in onCreate; when it runs, it sets up
 * the axes, legend and back button and fills the chart through setChartData.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.belralio.app.android.utils.ChartTimeFormatter;
import com.belralio.app.company.android.R;

import java.util.ArrayList;

/**
 * 设备诊断
 * 
 */
public class AnlyLlActivity extends BaseActivity implements View.OnClickListener{
	
	ImageView backButton;
	private BarChart barChart;
	/**
	 * Index of the last bar, so the chart has lastIndex + 1 bars, and setChartData picks its x
	 * labels by that count.
	 */
	private int lastIndex = 24-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analy_ac);
		
		setupToolbar();
		serviceCallback = new AnlyLlServiceCallback(this);
	}
	
	final void initViews() {
		
		backButton = (ImageView) findViewById(R.id.back);
		
		barChart = (BarChart) findViewById(R.id.chart1);
		barChart.setDescription("");
		
		// 禁止掉所有的echart触摸事件
		barChart.setTouchEnabled(false);
		// 禁止拖拽
		barChart.setDragEnabled(false);
		// 禁止缩放
		barChart.setScaleEnabled(false);
		// scaling can now only be done on x- and y-axis separately
		barChart.setPinchZoom(false);

		// if more than 60 entries are displayed in the chart, no values will be
		// drawn
		barChart.setMaxVisibleValueCount(60);
		barChart.setDrawValuesForWholeStack(false);// draw values on each value,
													// or only top one
		barChart.setDrawBarShadow(false);// displays background bars
		barChart.setDrawValueAboveBar(false);// draw value above or inside possible with stackedbars only

		com.github.mikephil.charting.components.XAxis xl = barChart.getXAxis();
		xl.setDrawGridLines(false);
		xl.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
		// 显示x轴刻度
		 xl.setEnabled(true);

		// 显示左侧y整个竖排文字
		barChart.getAxisLeft().setEnabled(true);
		// hide rightAxis
		// 去除右侧y轴刻度线,整个竖排文字
		barChart.getAxisRight().setEnabled(false);

		//去除下方 "上传" "下載" 文字颜色
		barChart.getLegend().setEnabled(false);

		setChartData();
		
		backButton.setOnClickListener(this);
	}
	
	private void clearChart() {
	}
	
	
	private void setChartData() {
		ArrayList<String> xValues = new ArrayList<String>();
		// 24 bars get hour labels 0:00 to 23:00, 7 bars get 1 to 7, and any other count N gets 8/1
		// to 8/N.
		if (lastIndex + 1 == 24) {
			for (int i = 0; i < lastIndex + 1; i++) {
				xValues.add(i + ":00");
			}
		}else if(lastIndex + 1 == 7){
			for (int i = 0; i < lastIndex + 1; i++) {
				xValues.add((i + 1) + "");
			}
		}else {
			for (int i = 0; i < lastIndex + 1; i++) {
				xValues.add("8/" + (i + 1));
			}
		}

		ArrayList<com.github.mikephil.charting.data.BarEntry> values = new ArrayList<com.github.mikephil.charting.data.BarEntry>();
		// 测试数据

		for (int i = 0; i < lastIndex + 1; i++) {
			float upload = lastIndex + 1;
			float download = (float) (Math.random() * upload) + upload / 3;
			float uploads = upload / 3 + (float) (Math.random() * upload);
			values.add(new com.github.mikephil.charting.data.BarEntry(new float[] {
					download, uploads }, i));

		}

		com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(values, "");
		// Two colors, one per stack segment, in the same order as the values in each entry.
		barDataSet.setColors(this.getBarColors());
		barDataSet.setStackLabels(new String[] {"下载", "上传"});
		barDataSet.setDrawValues(false);

		ArrayList<com.github.mikephil.charting.data.BarDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.BarDataSet>();
		dataSets.add(barDataSet);
		
		com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(xValues, dataSets);		
		data.setValueFormatter(new ChartTimeFormatter());
		barChart.setData(data);
		barChart.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	} 
	
	
	// 上传、下载两种柱的颜色
	private int[] getBarColors() {
		// Takes the first two entries of the chart library's VORDIPLOM_COLORS palette.
		int[] colors = new int[2];
			for (int i = 0; i < colors.length; i++) {
				colors[i] = com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS[i];
			}	
		return colors;
	}
}
