/*
 * Shows one route's title and its steps, one per line, from extras: routeType decides which extra
 * is read, busPath for 1, drivePath for 2 and walkPath for 3.
 */
package com.veldania.souyue.league.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.veldania.souyue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单条路线详情：标题和每一步的线路或道路
 */
public class EntMapPathActivity extends Activity {
	LatLonPoint startPos; // 起点
	LatLonPoint targetPos; // 终点

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ydy_league_ent_map_path);
		Intent intent = getIntent();
		startPos = (LatLonPoint) intent.getSerializableExtra("startPos");
		targetPos = (LatLonPoint) intent.getSerializableExtra("targetPos");
		List<String> steps = new ArrayList<String>();
		// A missing routeType counts as a bus route; any value other than 1, 2 or 3 leaves the
		// step list empty, so only the title shows.
		int routeType = intent.getIntExtra("routeType", 1);
		if (routeType == 1) {
			for (BusStep step : ((BusPath) intent.getSerializableExtra("busPath")).getSteps()) {
				// Bus steps with no bus line add no text.
				if (step.getBusLine() != null) {
					steps.add(step.getBusLine().getBusLineName());
				}
			}
		} else if (routeType == 2) {
			for (DriveStep step : ((DrivePath) intent.getSerializableExtra("drivePath")).getSteps()) {
				steps.add(step.getRoad());
			}
		} else if (routeType == 3) {
			for (WalkStep step : ((WalkPath) intent.getSerializableExtra("walkPath")).getSteps()) {
				steps.add(step.getRoad());
			}
		}
		((TextView) findViewById(R.id.path_title)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.path_steps)).setText(TextUtils.join("\n", steps));
	}
}
