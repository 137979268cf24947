/*
 * Main courier map. It centres on the device location, loads the terminals near that spot as
 * numbered markers, and lets a keyword search move the map to the first POI found and reload
 * terminals there. initData wires the map to this fragment and registers a receiver for the
 * "search_keyword" broadcast. Location fixes started by activate reach onLocationChanged, which
 * moves the camera, stores the city name used by searches, and calls loadNearTerminals. The
 * searching flag gates loadNearTerminals: a nearby request is sent only while it is false. This
 * class sets it true whenever it sends a request, and resetSearching clears it. Info windows show
 * either the search keyword or terminal details fetched from the server.
 */
package com.talsavik.distribution.courier.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.NearTerminalBean;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.StringUtil;
import com.talsavik.distribution.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CourierContentFragment extends BaseFragment implements AMapLocationListener,AMap.InfoWindowAdapter,AMap.OnCameraChangeListener,
AMap.OnInfoWindowClickListener,AMap.OnMapClickListener,AMap.OnMapLoadedListener,AMap.OnMarkerClickListener,LocationSource,PoiSearch.OnPoiSearchListener{
	
    @ViewInject(R.id.ll_back) private LinearLayout backButton;
    @ViewInject(R.id.tv_search) private TextView searchView;
    @ViewInject(R.id.gdmap)  private MapView mapView; 
    protected AMap map; 
    private LocationSource.OnLocationChangedListener locationListener;
    private LocationManagerProxy locationManager;
    /**
     * Registered on activity in initData and unregistered in onDestroy; both calls must use the
     * same activity.
     */
    private BroadcastReceiver receiver = new CourierContentReceiver(this);
    AttachTitleActivity activity;
    
	/**
	 * True once a server request has been sent. While it stays true, loadNearTerminals sends
	 * nothing.
	 */
	boolean searching = false;
    
	/**
	 * Used as the title of the search-result marker. The info-window methods compare each marker's
	 * title with it to choose the keyword layout. When it is null, every marker shows terminal
	 * details.
	 */
	String keyword = null;
	
	/**
	 * The most recent query. onPoiSearched drops any result whose query differs from it, so only
	 * the newest search is applied.
	 */
	PoiSearch.Query poiQuery;
	PoiSearch poiSearch;
	private PoiResult poiResult;
	private Marker selectedMarker;

	// 数量为 0 时使用不同的颜色
	static void setBoxNumText(CourierContentFragment fragment, TextView view, String num) {
		// Only the exact string "0" takes the zero colour. It reads activity, so it works only
		// after initData has run.
		if ("0".equals(num)) {
			view.setTextColor(fragment.activity.getResources().getColor(R.color.color_zero));
		} else {
			view.setTextColor(fragment.activity.getResources().getColor(R.color.color_un_zero));
		}
		view.setText(num);
	}

	/**
	 * Also sets searching, so location fixes start no nearby request until the flag is reset.
	 */
	static void collectTerminal(CourierContentFragment fragment, String id, TextView collectView, TextView cancelView) {
		ServerRequest request = ApiRequests.getInstance().keepTerminal(SoftApplication.getUserCode(), id);
		fragment.showProgressDialog();
		fragment.searching = true;
		fragment.getNetWorkData(request, new CourierFavoritesCallback(fragment, collectView, cancelView));
	}

	/**
	 * index only advances for coordinates with two parts, so skipped terminals leave no gap in the
	 * numbering. For example, coordinates "1,2", "" and "3,4" get the numbers 1 and 2, because ""
	 * splits into a single part. A null boxCoordinate throws.
	 */
	static void addTerminalMarkers(CourierContentFragment fragment, List<NearTerminalBean> terminals) {
		int index = 1;
		for (NearTerminalBean bean : terminals) {
			Logger.log("CourierContentFragment", "terminal.boxCoordinate :" + bean.boxCoordinate);
			String[] split = bean.boxCoordinate.split(",");
			if (split.length > 1) {
				double longitude = Double.parseDouble(split[0]);
				double latitude = Double.parseDouble(split[1]);
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(new LatLng(latitude, longitude));
				markerOption.title(bean.terminalId);
				// The copy is a mutable ARGB_8888 bitmap that the Canvas can draw on, so the
				// drawable's own bitmap is left untouched.
				Bitmap bitmap = ((BitmapDrawable) fragment.getResources().getDrawable(R.drawable.red_positoin))
						.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				paint.setColor(Color.WHITE);
				paint.setAntiAlias(true);
				// 在图标中央绘制序号，两位数时字号更小
				int offsetX;
				int offsetY;
				// For example, index 7 is drawn at size 30 at (width/2-8, height/2+6), and index
				// 12 at size 20 at (width/2-11, height/2). Indices of 100 and above also use the
				// smaller settings.
				if (index < 10) {
					paint.setTextSize(30.0F);
					offsetX = 8;
					offsetY = 6;
				} else {
					paint.setTextSize(20.0F);
					offsetX = 11;
					offsetY = 0;
				}
				canvas.drawText(String.valueOf(index), bitmap.getWidth() / 2 - offsetX, offsetY + bitmap.getHeight() / 2, paint);
				markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
				index++;
				markerOption.draggable(true);
				markerOption.visible(true);
				fragment.map.addMarker(markerOption);
			}
		}
	}

	static void searchKeyword(CourierContentFragment fragment, String text) {
		fragment.showProgressDialog();
		// The city comes from the last successful fix, so it can be null if a search runs before
		// any fix arrives. The result arrives asynchronously in onPoiSearched.
		fragment.poiQuery = new PoiSearch.Query(text, "", SoftApplication.getInstance().cityName);
		fragment.poiSearch = new PoiSearch(fragment.activity, fragment.poiQuery);
		fragment.poiSearch.setOnPoiSearchListener(fragment);
		fragment.poiSearch.searchPOIAsyn();
	}

	/**
	 * Clears the flag so that the next fix or search can load nearby terminals again. It always
	 * returns false.
	 */
	static boolean resetSearching(CourierContentFragment fragment) {
		fragment.searching = false;
		return false;
	}

	@Override
	public View initView(LayoutInflater inflater ) {
		View view = inflater.inflate(R.layout.courier_main, null);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();  
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.FILL_PARENT);  
		params.width = width; 
		view.setLayoutParams(params);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		searchView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		activity = (AttachTitleActivity) getActivity();
		mapView.onCreate(savedInstanceState);
		if (map == null) {
			map = mapView.getMap();
			map.setLocationSource(this);
			map.getUiSettings().setMyLocationButtonEnabled(true);
			map.setMyLocationEnabled(true);
			map.setMapType(AMap.MAP_TYPE_NORMAL);
		}
		// These listeners sit outside the null check, so they are set again each time initData
		// runs.
		map.setOnMapLoadedListener(this);
		map.setInfoWindowAdapter(this);
		map.setOnCameraChangeListener(this);
		map.setOnMarkerClickListener(this);
		map.setOnInfoWindowClickListener(this);
		map.setOnMapClickListener(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("search_keyword");
		// Must be matched by unregisterReceiver on the same activity, which onDestroy does.
		activity.registerReceiver(receiver, filter);
	}

	@Override
	protected final void onViewClick(final View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				activity.onBackPressed();
				activity.finish();
				break;
			case R.id.tv_search:
				activity.openFragment(KeywordSearchFragment.class.getName(), true, null);
				break;
		}
	}
	
	@Override
	public void onMapLoaded() {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		activity.setTitleGone();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		deactivate();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		activity.unregisterReceiver(receiver);
	}

	@Override
	public void onLocationChanged(AMapLocation l) {
		if (locationListener != null && l != null) {
			if (l != null&& l.getAMapException().getErrorCode() == 0) {
				locationListener.onLocationChanged(l);
				// Every successful fix recentres the map at zoom 15 before nearby terminals are
				// requested.
				moveCameraTo(l.getLatitude(), l.getLongitude());
				Logger.debug("location", l.getLatitude()+""+l.getLongitude());
				//将定位得到的城市名保存到application，供关键字搜索使用
				SoftApplication.getInstance().cityName = l.getCity();
				// The coordinate is sent longitude first, the same order addTerminalMarkers
				// parses. For example, longitude 113.9 and latitude 22.5 give "113.9,22.5".
				loadNearTerminals(l.getLongitude()+","+l.getLatitude());
			} else {
				Logger.debug("AmapErr", "Location ERR:" + l.getAMapException().getErrorCode());
			}
		}
	}
	
	private void moveCameraTo(double latitude,double longitude){
		CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude), 15f);
		map.moveCamera(camera);
	}
	
	private void loadNearTerminals(String coordinate){
		if(!searching){
			ServerRequest request = ApiRequests.getInstance().nearTerminalList(SoftApplication.getUserCode(), coordinate);
			showProgressDialog();
			searching = true;
			getNetWorkData(request, new CourierNearTerminalCallback(this));
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		locationListener = onLocationChangedListener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(getActivity());
			locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 20, this);
		}
	}
	
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		Logger.log("CourierContentFragment", "getInfoContents");
		// A marker whose title equals the current keyword is the search result, so it gets the
		// one-line keyword layout.
		if(keyword!=null&&keyword.equals(marker.getTitle())){//显示搜索结果
			View view = getActivity().getLayoutInflater().inflate(R.layout.marker_textview, null);
			fillKeywordView(view);
			return view;
		}else{//显示终端机
			View infoContent = getActivity().getLayoutInflater().inflate(R.layout.marker_window, null);
			fillInfoWindow(marker, infoContent);
			return infoContent;
		}
	}

	@Override
	public View getInfoWindow(Marker marker) {
		Logger.log("CourierContentFragment", "getInfoWindow");
		if(keyword!=null&&keyword.equals(marker.getTitle())){//显示搜索结果
			View view = getActivity().getLayoutInflater().inflate(R.layout.marker_textview, null);
			fillKeywordView(view);
			return view;
		}else{//显示终端机
			View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.marker_window, null);
			fillInfoWindow(marker, infoWindow);
			return infoWindow;
		}
	}
	
	private void fillKeywordView(View keywordView){
		TextView tvKeyword = (TextView) keywordView.findViewById(R.id.tv_keyword);
		tvKeyword.setText(keyword);
	}
	
	private void fillInfoWindow(Marker marker,View view){
		TextView tvTerminalName = (TextView) view.findViewById(R.id.tv_terminal_name);//终端机 名字
		TextView tvEmpty=(TextView)view.findViewById(R.id.tv_empty_num);
		TextView tvS = (TextView)view.findViewById(R.id.tv_numS);
		TextView tvM = (TextView)view.findViewById(R.id.tv_numM);
		TextView tvL = (TextView)view.findViewById(R.id.tv_numL);
		TextView tvXL = (TextView)view.findViewById(R.id.tv_numXL);
		TextView tvDoCollectTerminal = (TextView) view.findViewById(R.id.tv_do_collect);
		TextView tvCancelCollect = (TextView) view.findViewById(R.id.tv_cancel_collect);
		
		String id = marker.getTitle();
		if(StringUtil.isEmpty(id))
			return;//ID为空
		ServerRequest request =ApiRequests.getInstance().terminalDetail(id, SoftApplication.getUserCode());
		showProgressDialog();
		// A detail request also sets searching, which blocks nearby loads until the flag is reset.
		searching = true;
		getNetWorkData(request, new CourierTerminalCallback(this, tvTerminalName, tvEmpty, tvS, tvM, tvL, tvXL, tvDoCollectTerminal, tvCancelCollect, id));
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		Logger.log("CourierContentFragment", position.target.latitude+"   "+position.target.longitude);
		
	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
		
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		dismissProgressDialog();
		// rCode 0 is the only code handled as a completed search.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(poiQuery)) {
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();
					
					if (poiItems != null && poiItems.size() > 0) {
						// Removes every marker, including the numbered terminals, before the
						// single search marker is added.
						map.clear();
						PoiItem poiItem = poiItems.get(0);
						if(poiItem==null){
							showToast("很抱歉，没搜索到该位置");
						}else{
							LatLonPoint llPoint = poiItem.getLatLonPoint();
							MarkerOptions markerOption = new MarkerOptions();
							markerOption.position(new LatLng(llPoint.getLatitude(),llPoint.getLongitude()));
							markerOption.title(keyword);
							markerOption.draggable(true);
							markerOption.visible(true);
							map.addMarker(markerOption);
							moveCameraTo(llPoint.getLatitude(),llPoint.getLongitude());
							// This reloads terminals around the found point only if searching is
							// false at this moment.
							loadNearTerminals(poiItem.getLatLonPoint().getLongitude()
									+ ","
									+ poiItem.getLatLonPoint().getLatitude());
						}
					} else if (suggestionCities != null) {
						suggestionCities.size();
					}
				}
			} else {
				// A null result or missing query shows no_result. An empty POI list shows nothing
				// at all.
				ToastUtil.show(activity, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtil.show(activity, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtil.show(activity, R.string.error_key);
		} else {
			Toast.makeText(activity, getString(R.string.error_other) + rCode,
					Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		selectedMarker = marker;
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// A tap on empty map hides the window of the last tapped marker, if that window is still
		// open.
		if (selectedMarker != null && selectedMarker.isInfoWindowShown())
			selectedMarker.hideInfoWindow();
		
	}
}
