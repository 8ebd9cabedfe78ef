/*
 * Shows alternative bus, car and walking routes between the user's position and a destination,
 * using the AMap route and geocoding services. onCreate reads the start coordinates and
 * destination from the intent and starts a reverse geocode of the destination. That callback
 * records the destination's city and then clicks the bus tab, which runs the first route search.
 * The tabs and the swap button set routeType and isForward, clear the descriptions and call
 * searchRoute. Each async answer reaches one of three callbacks, which drop stale answers through
 * isCurrent, keep the result and rebuild routeDescriptions for RouteAdapter. Tapping a row opens
 * EntMapPathActivity with the chosen path.
 */
package com.veldania.souyue.league.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.veldania.souyue.R;
import com.veldania.souyue.league.modle.LocationBean;
import com.veldania.souyue.league.util.LeagueMapUtil;
import com.veldania.souyue.utils.EmptyCheckUtil;
import com.veldania.souyue.utils.NetworkUtil;
import com.veldania.souyue.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 计算多条路线类
 */
public class EntMapRouteActivity extends FragmentActivity implements
		GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

	/**
	 * Made visible by searchRoute; the bus and walk callbacks hide it again when no path comes
	 * back.
	 */
	private LinearLayout mapInfoLayout;
	private LinearLayout loadingLayout;
	private Button backButton;
	private Button exchangeButton;
	private TextView taxiAmount;
	private ListView routeListView;
	RadioButton busButton;
	RadioButton carButton;
	RadioButton walkButton;
	LinearLayout busLayout;
	LinearLayout carLayout;
	LinearLayout walkLayout;
	TextView beginAddress;
	TextView endAddress;
	/**
	 * Holds one joined road or line string per path. The callbacks replace the list object, and
	 * the adapter reads this field on every call, so it always sees the newest list.
	 */
	List<String> routeDescriptions; // 详情列表
	private RouteAdapter routeAdapter;
	private String myCity;
	/**
	 * Set only by onRegeocodeSearched and compared with myCity when a bus or walk search returns
	 * no paths; it stays null if the reverse geocode fails.
	 */
	private String currentCity; // 终点所在城市名称
	private LatLng startLatLng; // 起点经纬度
	private LatLng endLatLng; // 终点经纬度
	private LatLonPoint startPoint; // 起点信息
	private LatLonPoint endPoint; // 终点信息
	private RouteSearch routeSearch; // 路线查询对象
	LocationBean destLocation; // 终点信息
	private GeocodeSearch geocodeSearch; // 地址搜索对象
	/**
	 * The swap button toggles this; when false, searchRoute routes from endPoint to startPoint,
	 * and isCurrent uses it to tell which origin a fresh answer must have.
	 */
	boolean isForward = true; // 是否按箭头方向查询路线
	/**
	 * 1 = bus, 2 = car, 3 = walk; it picks the query in searchRoute, the branch in the row click
	 * handler, and the only callback isCurrent lets through.
	 */
	int routeType = 1; // 路线查询类型
	/**
	 * The last non-empty answer for each mode is kept, and a list row's position indexes its
	 * getPaths().
	 */
	BusRouteResult busRouteResult; // 公交路线结果（可能包含多条路线）
	DriveRouteResult driveRouteResult; // 驾车路线结果（可能包含多条路线）
	WalkRouteResult walkResult; // 步行路线结果

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ydy_league_ent_map_route);
		Intent intent = getIntent();
		// Passed to the bus query as the search city and compared with currentCity.
		myCity = intent.getStringExtra("myCity"); // 当前城市
		destLocation = (LocationBean) intent.getSerializableExtra("location"); // 目标地址信息
		// 起点位置信息
		double startLat = intent.getDoubleExtra("LAT", 0);
		double startLng = intent.getDoubleExtra("LNG", 0);
		startLatLng = new LatLng(startLat, startLng);
		// 终点位置信息
		endLatLng = new LatLng(destLocation.getLat(), destLocation.getLng());
		startPoint = LeagueMapUtil.toLatLonPoint(startLatLng);
		endPoint = LeagueMapUtil.toLatLonPoint(endLatLng);
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		// 逆地址编码
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		// Reverse-geocodes the destination within 200 m; only the city is used, and no route
		// search starts until onRegeocodeSearched runs.
		RegeocodeQuery query = new RegeocodeQuery(LeagueMapUtil.toLatLonPoint(endLatLng), 200f, // 200米的范围
				"autonavi");
		geocodeSearch.getFromLocationAsyn(query);
		routeDescriptions = new ArrayList<String>();
		routeAdapter = new RouteAdapter(this);
		routeListView = (ListView) findViewById(R.id.lv_map_info);
		routeListView.setAdapter(routeAdapter);
		// Rows are built from the stored result's paths in order, so row n opens path n of the
		// current mode's result.
		routeListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (routeType == 1) {
					if (busRouteResult != null) {
						LatLonPoint startPoint = busRouteResult.getStartPos();
						LatLonPoint endPoint = busRouteResult.getTargetPos();
						BusPath path = busRouteResult.getPaths().get(position);
						Intent intent = new Intent();
						intent.putExtra("title", destLocation.getTitle());
						intent.putExtra("routeType", routeType);
						intent.putExtra("busPath", path);
						// Start and target come from the result rather than the fields, so after a
						// swap they match the direction that was actually searched.
						intent.putExtra("startPos", startPoint);
						intent.putExtra("targetPos", endPoint);
						intent.setClass(EntMapRouteActivity.this, EntMapPathActivity.class);
						EntMapRouteActivity.this.startActivity(intent);
					}
				} else if (routeType == 2) {
					if (driveRouteResult != null) {
						LatLonPoint startPoint = driveRouteResult.getStartPos();
						LatLonPoint endPoint = driveRouteResult.getTargetPos();
						DrivePath path = driveRouteResult.getPaths().get(position);

						Intent intent = new Intent();
						intent.putExtra("title", destLocation.getTitle());
						intent.putExtra("routeType", routeType);
						intent.putExtra("drivePath", path);
						intent.putExtra("startPos", startPoint);
						intent.putExtra("targetPos", endPoint);
						intent.setClass(EntMapRouteActivity.this, EntMapPathActivity.class);
						EntMapRouteActivity.this.startActivity(intent);
					}
				} else if (routeType == 3) {
					if (walkResult != null) {
						LatLonPoint startPoint = walkResult.getStartPos();
						LatLonPoint endPoint = walkResult.getTargetPos();
						WalkPath path = walkResult.getPaths().get(position);
						Intent intent = new Intent();
						intent.putExtra("title", destLocation.getTitle());
						intent.putExtra("routeType", routeType);
						intent.putExtra("walkPath", path);
						intent.putExtra("startPos", startPoint);
						intent.putExtra("targetPos", endPoint);
						intent.setClass(EntMapRouteActivity.this, EntMapPathActivity.class);
						EntMapRouteActivity.this.startActivity(intent);
					}
				}
			}
		});
		backButton = (Button) findViewById(R.id.btn_goback);
		exchangeButton = (Button) findViewById(R.id.btn_address_exchange);
		beginAddress = (TextView) findViewById(R.id.begin_address);
		beginAddress.setText("我的位置"); // 默认以“我的位置”作为起点
		endAddress = (TextView) findViewById(R.id.end_address);
		endAddress.setText(destLocation.getAddress());
		taxiAmount = (TextView) findViewById(R.id.taxi_amount);
		busLayout = (LinearLayout) findViewById(R.id.layout_bus);
		carLayout = (LinearLayout) findViewById(R.id.layout_car);
		walkLayout = (LinearLayout) findViewById(R.id.layout_walk);
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		mapInfoLayout = (LinearLayout) findViewById(R.id.layout_map_info);
		busButton = (RadioButton) findViewById(R.id.btn_bus);
		carButton = (RadioButton) findViewById(R.id.btn_car);
		walkButton = (RadioButton) findViewById(R.id.btn_walk);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		exchangeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is cleared before the swap, but the adapter is not notified until the
				// new answer arrives.
				routeDescriptions.clear();
				// 终点起点互换，只查询最新一次的路线即可
				String begin = beginAddress.getText().toString();
				String end = endAddress.getText().toString();
				beginAddress.setText(end);
				endAddress.setText(begin);
				// Flipping isForward makes searchRoute swap the points; the two labels are swapped
				// above to match.
				isForward = !isForward;
				searchRoute(); // 重新搜索
			}
		});
		busLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab clears the list, checks only its own radio button, highlights only its
				// own layout, sets routeType and then searches.
				routeDescriptions.clear();
				busButton.setChecked(true);
				carButton.setChecked(false);
				walkButton.setChecked(false);
				busLayout.setBackgroundResource(R.drawable.ydy_league_ent_map_navi_bg_selected);
				carLayout.setBackgroundDrawable(null);
				walkLayout.setBackgroundDrawable(null);
				routeType = 1;
				searchRoute();
			}
		});
		carLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				routeDescriptions.clear();
				busButton.setChecked(false);
				carButton.setChecked(true);
				walkButton.setChecked(false);
				busLayout.setBackgroundDrawable(null);
				carLayout.setBackgroundResource(R.drawable.ydy_league_ent_map_navi_bg_selected);
				walkLayout.setBackgroundDrawable(null);
				routeType = 2;
				searchRoute();
			}
		});
		walkLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				routeDescriptions.clear();
				busButton.setChecked(false);
				carButton.setChecked(false);
				walkButton.setChecked(true);
				busLayout.setBackgroundDrawable(null);
				carLayout.setBackgroundDrawable(null);
				walkLayout.setBackgroundResource(R.drawable.ydy_league_ent_map_navi_bg_selected);
				routeType = 3;
				searchRoute();
			}
		});
	}

	/**
	 * Shows the loading view and hides the list, orients the endpoints by isForward, and starts
	 * the async query for routeType; the answer arrives in the matching callback. A routeType
	 * outside 1 to 3 starts no query, so the loading view stays up.
	 */
	public void searchRoute() {
		mapInfoLayout.setVisibility(View.VISIBLE);
		routeListView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		RouteSearch.FromAndTo fromAndTo = null;
		if (isForward) {
			fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
		} else {
			fromAndTo = new RouteSearch.FromAndTo(endPoint, startPoint);
		}
		if (routeType == 1) { // 当前为公交条件
			// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
			RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
					fromAndTo, 0, myCity, 0);
			routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
		} else if (routeType == 2) { // 当前为驾车条件
			// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
			RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
					fromAndTo, 0, null, null, "");
			routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		} else if (routeType == 3) { // 当前为步行条件
			RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
					fromAndTo, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示步行查询模式
			routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		// Stale answers return before hideLoading, so the loading view of the newer search stays
		// until its own answer arrives.
		if (!isCurrent(result, 1)) {
			return;
		}
		// Loading is hidden before the code is checked, so it also goes away on errors.
		hideLoading();
		// Codes 0 and 1000 count as success. Any other code shows a toast only when the network is
		// down; otherwise nothing is shown.
		if (rCode == 0 || rCode == 1000) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				// The taxi cost is turned into a BigDecimal through Double.toString, so the
				// decimal text is rounded rather than the binary value, and then divided by 1 at
				// scale 1 with HALF_UP. For example, 23.45 becomes 23.5.
				busRouteResult = result; // 获取返回的路线结果
				// 显示打车费用，保留一位小数
				taxiAmount.setText("打车预计："
						+ new BigDecimal(Double.toString(busRouteResult.getTaxiCost()))
								.divide(new BigDecimal("1"), 1, BigDecimal.ROUND_HALF_UP).doubleValue()
						+ "元");
				taxiAmount.setVisibility(View.VISIBLE);
				List<BusPath> busPaths = busRouteResult.getPaths();
				// A fresh list is sized for one entry per path.
				routeDescriptions = new ArrayList<String>(busPaths.size());
				for (BusPath busPath : busPaths) {
					String routeInfo = "";
					List<BusStep> busSteps = busPath.getSteps();
					for (BusStep busStep : busSteps) { // 获取班车路线信息
						RouteBusLineItem busLine = busStep.getBusLine();
						if (busLine != null) {
							String name = busLine.getBusLineName();
							String[] names = name.split("\\("); // 去掉括号后的描述信息
							if (names != null && names.length > 0) {
								name = names[0];
							}
							// Steps without a bus line, such as walking legs, add nothing. Names
							// are joined with "-", so lines A then B give "A-B".
							if (routeInfo.length() > 0) {
								routeInfo += ("-" + name);
							} else {
								routeInfo += name;
							}
						}
					}
					routeDescriptions.add(routeInfo);
					// The adapter is notified once per path inside the loop; the final call leaves
					// the list complete.
					routeAdapter.notifyDataSetChanged();
				}
			} else {
				// With no paths, exactly one alert shows. If the cities are equal, a "too close"
				// alert of type 1 switches to walking on confirm. Otherwise an alert says bus
				// search works only within one city.
				routeDescriptions.clear();
				routeAdapter.notifyDataSetChanged();
				if (myCity.equals(currentCity)) {
					showAlert("距离太近", "距离太近，建议步行", 1);
				} else if (!myCity.equals(currentCity)) {
					showAlert("查询失败", "非常抱歉，公交目前只支持同城查询", 0);
				}
				// The route panel and the taxi fare are hidden, so only the alert remains.
				mapInfoLayout.setVisibility(View.GONE);
				taxiAmount.setVisibility(View.GONE);
			}
		} else {
			// An error code gives feedback only when the network is unavailable.
			if (!NetworkUtil.isNetworkAvailable()) {
				ToastUtil.show(this, R.string.error_network);
			}
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		if (!isCurrent(result, 2)) {
			return;
		}
		hideLoading();
		if (rCode == 0 || rCode == 1000) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				// Each path becomes its steps' road names joined with "-", in step order.
				driveRouteResult = result;
				List<DrivePath> drivePaths = driveRouteResult.getPaths();
				routeDescriptions = new ArrayList<String>(drivePaths.size());
				for (DrivePath drivePath : drivePaths) {
					String routeInfo = "";
					List<DriveStep> driveSteps = drivePath.getSteps();
					for (DriveStep driveStep : driveSteps) { // 获取驾车路线信息
						String name = driveStep.getRoad();
						if (routeInfo.length() > 0) {
							routeInfo += ("-" + name);
						} else {
							routeInfo += name;
						}
					}
					routeDescriptions.add(routeInfo);
				}
				routeAdapter.notifyDataSetChanged();
			} else {
				routeDescriptions.clear();
				routeAdapter.notifyDataSetChanged();
				ToastUtil.show(this, R.string.no_result);
			}
		} else {
			if (!NetworkUtil.isNetworkAvailable()) {
				ToastUtil.show(this, R.string.error_network);
			}
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		if (!isCurrent(result, 3)) {
			return;
		}
		hideLoading();
		// Same success codes as the bus callback.
		if (rCode == 0 || rCode == 1000) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				// Road names are joined with "-" the same way as for driving.
				walkResult = result;
				List<WalkPath> walkPaths = walkResult.getPaths();
				routeDescriptions = new ArrayList<String>(walkPaths.size());
				for (WalkPath walkPath : walkPaths) {
					String routeInfo = "";
					List<WalkStep> walkSteps = walkPath.getSteps();
					for (WalkStep walkStep : walkSteps) { // 获取步行路线信息
						String name = walkStep.getRoad();
						if (routeInfo.length() > 0) {
							routeInfo += ("-" + name);
						} else {
							routeInfo += name;
						}
					}
					routeDescriptions.add(routeInfo);
				}
				routeAdapter.notifyDataSetChanged();
			} else {
				routeDescriptions.clear();
				routeAdapter.notifyDataSetChanged();
				// An alert shows only when the cities differ; the panel and the taxi fare are
				// hidden in both cases.
				if (!myCity.equals(currentCity)) {
					showAlert("查询失败", "暂时无法提供导航服务，请稍候再试", 0);
				}
				mapInfoLayout.setVisibility(View.GONE);
				taxiAmount.setVisibility(View.GONE);
			}
		} else {
			if (!NetworkUtil.isNetworkAvailable()) {
				ToastUtil.show(this, R.string.error_network);
			}
		}
	}

	// An answer to an earlier search of another mode or direction comes too late and is dropped.
	private boolean isCurrent(RouteResult result, int type) {
		// The answer must be for the current mode, and its start point must equal the origin
		// searchRoute used for the current isForward. A null result passes, so error codes are
		// still reported. Example: the user swaps during a forward bus search; isForward is now
		// false, so the expected start is endPoint, and the old answer, which starts at
		// startPoint, is dropped.
		return routeType == type && (result == null || result.getStartPos().equals(isForward ? startPoint : endPoint));
	}

	/**
	 * Swaps the loading view for the route list; it is called only for answers that pass
	 * isCurrent.
	 */
	private void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
		routeListView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// On success, the city comes from the reverse-geocoded address. Code 27 gives a network
		// toast only when the network is down.
		if (rCode == 0 || rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				currentCity = result.getRegeocodeAddress().getCity();
				// When the city is empty, as in a municipality, the province is used as the city.
				if (EmptyCheckUtil.isEmpty(currentCity)) {
					currentCity = result.getRegeocodeAddress().getProvince();
				}
			} else {
				ToastUtil.show(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			if (!NetworkUtil.isNetworkAvailable()) {
				ToastUtil.show(this, R.string.error_network);
			}
		}
		// This runs whatever the outcome above, so the first bus search starts even when
		// currentCity stays null.
		busLayout.performClick(); // 默认选择公交查询
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result,
			int rCode) {
	}

	/**
	 * Shows a one-button dialog. With type 1, confirming clicks the walk tab, which sets routeType
	 * 3 and searches walking routes; any other type just closes the dialog.
	 */
	private void showAlert(String title, String msg, final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									walkLayout.performClick();
								}
							});
						}
						dialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 适配器
	 */
	final class RouteAdapter extends BaseAdapter {
		private Context context;
		private List<Integer> backgroundIds; // 背景id列表

		public RouteAdapter(Context context) {
			this.context = context;
			// Three number backgrounds that the rows cycle through.
			backgroundIds = new ArrayList<Integer>(3);
			backgroundIds.add(R.drawable.ydy_league_ent_map_way_item_bg1);
			backgroundIds.add(R.drawable.ydy_league_ent_map_way_item_bg2);
			backgroundIds.add(R.drawable.ydy_league_ent_map_way_item_bg3);
		}

		@Override
		public int getCount() {
			return routeDescriptions == null ? 0 : routeDescriptions.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The id equals the position, which matches the path index used by the row click
			// handler.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflated rows keep a ViewHolder in their tag, so a recycled row skips the
			// findViewById calls.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ydy_league_ent_map_route_item, null);
				viewHolder.numberView = (TextView) convertView
						.findViewById(R.id.way_number);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.cate_item_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String routeInfo = routeDescriptions.get(position);
			// 设置行号
			int index = position % 3;
			viewHolder.numberView
					.setBackgroundResource(backgroundIds.get(index)); // 循环设置不同的背景色
			viewHolder.numberView.setText(position + 1 + "");
			// 设置路线描述
			viewHolder.nameView.setText(routeInfo);
			return convertView;
		}

	}

	/**
	 * 存放listview item中控件的类
	 */
	static final class ViewHolder {
		TextView numberView;
		TextView nameView;
	}

}
