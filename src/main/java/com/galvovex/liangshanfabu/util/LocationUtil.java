/*
 * Gets the device's position through the Baidu location client and keeps latitude, longitude, city
 * and address in memory and in the locMsg preferences. The constructor first loads cached
 * coordinates, so the getters have values before any fix arrives, then registers LocationReceiver
 * and starts the client. Each callback logs the result and saves successful GPS, network or
 * offline fixes. It then derives the city from the district, may update the application's current
 * city and cityChanged, and stops the client.
 */
package com.galvovex.liangshanfabu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.galvovex.liangshanfabu.ReaderApplication;

import java.util.List;

public class LocationUtil {
    private double latitude;//纬度
    private double longitude;//经度
    private LocationClient locationClient = null;
    private String city;// 定位城市
    private String address;// 定位地址
    /**
     * Set to true after a fix whose city differs from the application's previous current city;
     * nothing here resets it to false.
     */
    public boolean cityChanged = false;// 城市是否发生改变
    /**
     * Handle to the locMsg file. loadCachedLocation sets it and saveLocation reuses it, so
     * loadCachedLocation must run before any fix is saved.
     */
    SharedPreferences prefs;
    private Context context;
    private BDLocation lastLocation;
    private ReaderApplication app;
    private String tag = "LocationUtil";

    public LocationUtil(ReaderApplication app) {
        this.context = app;
        // Runs before startLocation, so prefs exists by the time a callback calls saveLocation.
        loadCachedLocation();
        this.app = app;
        startLocation();
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    private void loadCachedLocation() {
        prefs = context.getSharedPreferences("locMsg", Context.MODE_PRIVATE);
        // Coordinates are stored as floats, so they come back with float precision. Both read 0
        // until a fix has been saved.
        latitude = prefs.getFloat("latitude", 0);
        longitude = prefs.getFloat("longitude", 0);
    }

    private void startLocation() {
        LocationReceiver myListener = new LocationReceiver();
        locationClient = new LocationClient(context.getApplicationContext());
        // 注册监听函数
        locationClient.registerLocationListener(myListener);

        final LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式为低功耗
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        option.setScanSpan(0);// 设置发起定位请求的间隔时间
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);// 禁止读取模拟gps信息
        option.setIsNeedAddress(true);//是否需要地址信息
        option.setOpenGps(true); // 打开gps
        option.setLocationNotify(true);

        // Set after the earlier false, so true is the value option holds when it is passed to
        // setLocOption.
        option.setIgnoreKillProcess(true);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stored first because saveLocation reads from lastLocation rather than taking the
            // location as an argument.
            lastLocation = location;
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // Only GPS, network and offline results are saved; server, network and criteria
            // failures only add a message to the log text.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                saveLocation();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append(location.getCity());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
                saveLocation();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
                saveLocation();
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }

            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            List<Poi> list = location.getPoiList();
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " "
                            + p.getRank());
                }
            }
            Log.i("BaiduLocationApiDem", sb.toString());

            String locProvince = location.getProvince();
            String district = location.getDistrict();

            // city is replaced by the district after saveLocation has set it from getCity. From
            // here on the getter and the current city see the district name, while locCity in
            // prefs keeps the city name.
            city = district;
            Log.i(tag, "locProvince===" + locProvince + ",locCityName===" + city+"district======>"+district);
            if (!StringUtil.isEmpty(city)
                    && city.endsWith("区")) {
                city = city.substring(0, city.length() - 1);
                Log.i(tag,"ddsa==="+city);
            }

            //更改当前城市, unless the reader chose one in the city switch
            String previousCity = ReaderApplication.currentCity;
            SharedPreferences sp = context.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
            // The current city is replaced automatically only when one is already set, the reader
            // has not stored citySelectedPos in readerMsg, and the new value differs. A located
            // province writes the district; a missing province writes 北京 instead.
            if (ReaderApplication.currentCity != null && !sp.contains("citySelectedPos")
                    && !ReaderApplication.currentCity.equals(city)) {
                //省不为空
                if (locProvince != null) {
                    sp.edit().putString("savedCity", city)
                            .commit();
                    ReaderApplication.currentCity = city;
                    sp.edit().putString("savedCity", ReaderApplication.currentCity)
                            .commit();
                } else {
                    sp.edit().putString("savedCity", "北京")
                            .commit();
                    ReaderApplication.currentCity = "北京";
                }
            }
            // Compares against the city held before this callback and needs a province and a
            // non-null city, so the 北京 fallback branch never sets cityChanged.
            if (previousCity != null && locProvince != null && city != null
                    && !previousCity.equals(city)) {
                cityChanged = true;

            }
            // Stopping after the first handled report means this instance processes one fix;
            // nothing here starts the client again.
            locationClient.stop();//Stop location service

        }
    }
    /**
     * 保存位置信息
     */
    private void saveLocation() {
        city = lastLocation.getCity(); // 定位城市
        if(city != null && city.endsWith("区")){
            city = city.substring(0, city.length() - 1);
        }

        latitude = lastLocation.getLatitude();
        longitude = lastLocation.getLongitude();
        // String concatenation turns any null part into the text null inside address.
        address = lastLocation.getProvince() + lastLocation.getCity()
                + lastLocation.getDistrict() + lastLocation.getStreet();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("latitude", (float) latitude);
        editor.putFloat("longitude", (float) longitude);
        editor.putString("locCity", city);
        editor.putString("location", address);
        editor.commit();
    }

    public String getAddress() {
        return address;
    }
}
