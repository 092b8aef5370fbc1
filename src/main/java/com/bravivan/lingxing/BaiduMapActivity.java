/*
 * Screen that reads the device's last known location, reverse-geocodes it to one address, passes
 * the joined address lines to a static listener and finishes. It locates at once when fine
 * location is already granted, and otherwise after the permission dialog returns, whatever the
 * answer. Any failure or empty result shows a toast instead of calling the listener.
 */
package com.bravivan.lingxing;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

/** Hands the device's address to the callback and closes. */
public class BaiduMapActivity extends Activity {
    private static final int REQUEST_LOCATION = 1;
    /**
     * Static, so the listener given to setCallBack is shared by every launch of this screen until
     * it is replaced.
     */
    private static MyListener sListener;
    Geocoder mGeocoder;

    public static void setCallBack(MyListener listener) {
        sListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGeocoder = new Geocoder(this);
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            requestPermissions(new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs whatever was granted; if location was denied, locate's SecurityException is logged
        // and the toast shows.
        locate();
    }

    private void locate() {
        StringBuilder address = new StringBuilder();
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // GPS comes first, then the network provider; with neither fix, found stays null and
            // the toast path is taken.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            List<Address> found = location == null ? null
                    : mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                // Lines are joined with no separator, so the lines 上海 and 浦东 give 上海浦东.
                for (int i = 0; i <= found.get(0).getMaxAddressLineIndex(); i++) {
                    address.append(found.get(0).getAddressLine(i));
                }
            }
        } catch (IOException | SecurityException e) {
            Log.e("BaiduMapActivity", "定位失败", e);
        }
        if (address.length() == 0) {
            Toast.makeText(this, "无法获取位置", Toast.LENGTH_SHORT).show();
        } else if (sListener != null) {
            sListener.getAdress(address.toString());
        }
        finish();
    }
}
