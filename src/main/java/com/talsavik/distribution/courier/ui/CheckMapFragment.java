/*
 * Shows one terminal's position on an AMap 2D map and, when the marker's info window opens, loads
 * that terminal's details from the server. initData reads the coordinate and id from the fragment
 * arguments and registers this fragment as the map's location source, info-window adapter and
 * click listener. Once location is enabled the map calls activate, which starts network location
 * requests. Each location callback places the terminal marker, or reuses it, and centres the
 * camera on it. Filling an info window sends a terminalDetail request whose callback gets the
 * window's text views. onPause calls deactivate to stop and destroy the location manager, and the
 * lifecycle methods forward to the MapView.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CheckMapFragment extends BaseFragment implements AMapLocationListener,AMap.InfoWindowAdapter,AMap.OnMapClickListener,AMap.OnMapLoadedListener,AMap.OnMarkerClickListener,LocationSource{

	@ViewInject(R.id.gdmap)
	private MapView mapView;
	/**
	 * Fetched once in initData. The null check stops the listener wiring from running a second
	 * time.
	 */
	protected AMap map;
	/**
	 * Set in activate and cleared in deactivate. Fixes reach the map's location dot only while it
	 * is non-null.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;
	AttachTitleActivity activity;
	/**
	 * A "longitude,latitude" string from the arguments, parsed again on every location callback.
	 * For example, "113.9,22.5" puts the marker at latitude 22.5, longitude 113.9.
	 */
	private String boxCoordinate;
	private String terminalId;
	private String emptyBoxNum;
	private String numL;
	private String numM;
	private String numS;
	private String numXL;
	private String terminalName;
	/**
	 * The last marker tapped. A tap on the map hides only this marker's window.
	 */
	private Marker selectedMarker;
	/**
	 * Added on the first location callback that has a usable coordinate. Later callbacks reuse it,
	 * so the map never holds more than one terminal marker.
	 */
	private Marker terminalMarker;
	private TextView titleView;

	// 数量为 0 时使用不同的颜色
	static void setBoxNumText(CheckMapFragment fragment, TextView view, String num) {
		// Only the exact string "0" takes the zero colour; null, "00" or " 0" take the other one.
		// It reads activity, so it works only after initData has run.
		if ("0".equals(num)) {
			view.setTextColor(fragment.activity.getResources().getColor(R.color.color_zero));
		} else {
			view.setTextColor(fragment.activity.getResources().getColor(R.color.color_un_zero));
		}
		view.setText(num);
	}

	/**
	 * Shows the progress dialog before sending, and hands both buttons to CheckMapFavoritesCallback
	 * for the result.
	 */
	static void collectTerminal(CheckMapFragment fragment, String id, TextView collectView, TextView cancelView) {
		ServerRequest request = ApiRequests.getInstance().keepTerminal(SoftApplication.getUserCode(), id);
		fragment.showProgressDialog();
		fragment.getNetWorkData(request, new CheckMapFavoritesCallback(fragment, collectView, cancelView));
	}

	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.checkmap, null);
		// The root view is given the display width in pixels, while the height stays fill-parent.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.FILL_PARENT);  
		params.width = width; 
		view.setLayoutParams(params);
		// Fills the @ViewInject fields from the inflated view, so mapView is null until this runs.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		activity = (AttachTitleActivity) getActivity();
		// Arguments must be present; there is no null check, so opening this fragment without a
		// bundle throws here.
		Bundle bundle = getArguments();
		boxCoordinate = bundle.getString("boxCoordinate");
		terminalId = bundle.getString("terminalId");
		emptyBoxNum = bundle.getString("emptyBoxNum");
		numL = bundle.getString("numL");
		numM = bundle.getString("numM");
		numS = bundle.getString("numS");
		numXL = bundle.getString("numXL");
		terminalName = bundle.getString("terminalName");
		// Stored so that onResume and onHiddenChanged can hide it, which means both of them depend
		// on initData having run first.
		titleView = activity.getTitleRight();
		// mapView.onCreate must run before getMap is called.
		mapView.onCreate(savedInstanceState);
		if (map == null) {
			map = mapView.getMap();
			map.setLocationSource(this);
			map.getUiSettings().setMyLocationButtonEnabled(true);
			map.setMyLocationEnabled(true);
			map.setMapType(AMap.MAP_TYPE_NORMAL);
			map.setInfoWindowAdapter(this);
			map.setOnMapClickListener(this);
			map.setOnMarkerClickListener(this);
		}

	}

	@Override
	protected final void onViewClick(final View v) {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs on both hide and show, so the title is reset either way.
		activity.setTitle("查看地图");
		titleView.setVisibility(View.GONE);
		super.onHiddenChanged(hidden);
	}
	@Override
	public void onResume() {
		activity.setTitle("查看地图");
		titleView.setVisibility(View.GONE);
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		deactivate();
	}
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		// Cleared so that the next activate builds a fresh manager instead of reusing a destroyed
		// one.
		locationManager = null;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(getActivity());
			// Fixes from the network provider are delivered to onLocationChanged(AMapLocation) on
			// this fragment.
			locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 20, this);
		}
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
	public void onLocationChanged(Location location) {

	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	@Override
	public void onMapLoaded() {

	}

	@Override
	public void onLocationChanged(AMapLocation l) {
		if (locationListener != null && l != null) {
			// Only error code 0 counts as a fix and is passed on to the map. Any other code is
			// just logged.
			if (l != null&& l.getAMapException().getErrorCode() == 0) {
				locationListener.onLocationChanged(l);// 显示系统小蓝点
				Logger.debug("location", l.getLatitude()+""+l.getLongitude());
			} else {
				Logger.debug("AmapErr", "Location ERR:" + l.getAMapException().getErrorCode());
			}
		}
		// This part runs on every callback, whether or not the fix succeeded. The first run adds the
		// terminal's marker and later runs reuse it. A blank coordinate, or one with a single part,
		// adds none.
		if(boxCoordinate!=null&&!"".equals(boxCoordinate.trim())){
			String[] split = boxCoordinate.split(",");
			if(split.length>1){
				// The first part is longitude and the second is latitude, while LatLng takes
				// latitude first. A part that is not a number throws NumberFormatException.
				double longitude = Double.parseDouble(split[0]);
				double latitude = Double.parseDouble(split[1]);
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(new LatLng(latitude, longitude));
				// The title holds the terminal id, which fillInfoWindow reads back as the id to
				// request.
				markerOption.title(terminalId);
				markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_positoin));
				markerOption.draggable(true);
				markerOption.visible(true);
				if (terminalMarker == null)
					terminalMarker = map.addMarker(markerOption);
				// Opening the window calls the adapter, which calls fillInfoWindow, so each
				// location callback can send another terminalDetail request.
				terminalMarker.showInfoWindow();
				CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15f);
				map.animateCamera(camera);
			}
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		Logger.log("CheckMapFragment", "getInfoContents");
		View infoContent = getActivity().getLayoutInflater().inflate(R.layout.marker_window, null);
		fillInfoWindow(marker, infoContent);
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		Logger.log("CheckMapFragment", "getInfoWindow");
		// The window is returned empty. The callback fills its text views when the response
		// arrives.
		View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.marker_window, null);
		fillInfoWindow(marker, infoWindow);
		return infoWindow;
	}
	
	private void fillInfoWindow(Marker marker,View view){
		TextView tvTerminalName = (TextView) view.findViewById(R.id.tv_terminal_name);
		TextView tvEmpty=(TextView)view.findViewById(R.id.tv_empty_num);
		TextView tvS = (TextView)view.findViewById(R.id.tv_numS);
		TextView tvM = (TextView)view.findViewById(R.id.tv_numM);
		TextView tvL = (TextView)view.findViewById(R.id.tv_numL);
		TextView tvXL = (TextView)view.findViewById(R.id.tv_numXL);
		TextView tvDoCollectTerminal = (TextView) view.findViewById(R.id.tv_do_collect);
		TextView tvCancelCollect = (TextView) view.findViewById(R.id.tv_cancel_collect);
		
		String id = marker.getTitle();
		// A missing title leaves the window as inflated and sends no request.
		if(StringUtil.isEmpty(id))
			return;//ID为空
		ServerRequest request =ApiRequests.getInstance().terminalDetail(id, SoftApplication.getUserCode());
		showProgressDialog();
		getNetWorkData(request, new CheckMapTerminalCallback(this, tvTerminalName, tvEmpty, tvS, tvM, tvL, tvXL, tvDoCollectTerminal, tvCancelCollect, id));
	}
	
	@Override
	public void onMapClick(LatLng latLng) {		
		if (selectedMarker != null && selectedMarker.isInfoWindowShown())
			selectedMarker.hideInfoWindow();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		selectedMarker = marker;
		// Returning false lets the map run its default marker handling, such as opening the info
		// window.
		return false;
	}
}
