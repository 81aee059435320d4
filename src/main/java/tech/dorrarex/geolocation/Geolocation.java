/*
 * Builds a JSON string describing the device's radio surroundings: home country and network codes,
 * visible cell towers and up to ten Wi-Fi access point addresses, with considerIp set to false.
 * Operator codes are added only when the device is not roaming, and cell and Wi-Fi data only when
 * coarse location permission is granted. Each cell is converted in its own try block, so a failing
 * cell is logged and skipped. A JSONException stops building, but the JSON gathered so far is
 * still returned. The class also reads the developer settings flag and has logging-only test
 * methods.
 */
package tech.dorrarex.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Geolocation {
    /**
     * Log tag for every message from this class.
     */
    private static String TAG = "Geolocation";

    public static String getData(Context context){

        JSONObject json = new JSONObject();

        try {

            // Written first, whatever else is found later.
            json.put("considerIp", false);

            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            String networkOperator = telephonyManager.getNetworkOperator();

            // If we are not roaming.
            if (!telephonyManager.isNetworkRoaming()) {
                // Home mobile country code (first 3 digits) and home mobile network code (the rest)

                if (networkOperator != null && networkOperator.length() >= 5) {
                    // The first three characters become the country code and the rest the network
                    // code: "12345" gives "123" and "45", and "123456" gives "123" and "456". A
                    // null or shorter string is logged and skipped.
                    String mcc = networkOperator.substring(0, 3);
                    String mnc = networkOperator.substring(3);

                    json.put("homeMobileCountryCode", mcc);
                    json.put("homeMobileNetworkCode", mnc);
                }
                else {
                    Log.w(TAG, "Network operator not found or invalid " + networkOperator);
                }
            }
            else {
                Log.w(TAG, "Device in roaming state.");
            }

            JSONArray cellTowers = new JSONArray();
            JSONArray wifiAccessPoints = new JSONArray();

            // needs coarse location permission to access all cell info
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // getAllCellInfo may return null, which is handled below; each entry becomes at
                // most one tower.
                List<CellInfo> cellsInfoList = telephonyManager.getAllCellInfo();
                if (cellsInfoList != null) {
                    for (CellInfo cellInfo : cellsInfoList) {

                        try {

                            // With these defaults, an unrecognized cell type keeps cellId 0 and
                            // null codes, so it is logged twice and never added.
                            int cellId = 0;
                            int locationAreaCode = 0;
                            String mobileCountryCode = null;
                            String mobileNetworkCode = null;

                            if (cellInfo instanceof CellInfoGsm) {
                                cellId = ((CellInfoGsm) cellInfo).getCellIdentity().getCid();
                                locationAreaCode = ((CellInfoGsm) cellInfo).getCellIdentity().getLac();
                                // From API 28 the string getters are used, else the int getters.
                                // Either way an unknown value is null and excludes the tower.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mobileCountryCode = ((CellInfoGsm) cellInfo).getCellIdentity().getMccString();
                                    mobileNetworkCode = ((CellInfoGsm) cellInfo).getCellIdentity().getMncString();
                                }else{
                                    mobileCountryCode = knownCode(((CellInfoGsm) cellInfo).getCellIdentity().getMcc());
                                    mobileNetworkCode = knownCode(((CellInfoGsm) cellInfo).getCellIdentity().getMnc());
                                }
                            }
                            else if (cellInfo instanceof CellInfoCdma) {
                                // CDMA uses the base station id as cellId and the network id as
                                // locationAreaCode; no country or network code is set here, so the
                                // null check below drops every CDMA tower.
                                cellId = ((CellInfoCdma)cellInfo).getCellIdentity().getBasestationId();
                                locationAreaCode = ((CellInfoCdma)cellInfo).getCellIdentity().getNetworkId();
                            }
                            else if (cellInfo instanceof CellInfoWcdma) {
                                cellId = ((CellInfoWcdma)cellInfo).getCellIdentity().getCid();
                                locationAreaCode = ((CellInfoWcdma)cellInfo).getCellIdentity().getLac();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mobileCountryCode = ((CellInfoWcdma) cellInfo).getCellIdentity().getMccString();
                                    mobileNetworkCode = ((CellInfoWcdma) cellInfo).getCellIdentity().getMncString();
                                }else{
                                    mobileCountryCode = knownCode(((CellInfoWcdma) cellInfo).getCellIdentity().getMcc());
                                    mobileNetworkCode = knownCode(((CellInfoWcdma) cellInfo).getCellIdentity().getMnc());
                                }
                            }
                            else if (cellInfo instanceof CellInfoLte) {
                                cellId = ((CellInfoLte)cellInfo).getCellIdentity().getCi();
                                locationAreaCode = ((CellInfoLte)cellInfo).getCellIdentity().getTac();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mobileCountryCode = ((CellInfoLte) cellInfo).getCellIdentity().getMccString();
                                    mobileNetworkCode = ((CellInfoLte) cellInfo).getCellIdentity().getMncString();
                                }else{
                                    mobileCountryCode = knownCode(((CellInfoLte) cellInfo).getCellIdentity().getMcc());
                                    mobileNetworkCode = knownCode(((CellInfoLte) cellInfo).getCellIdentity().getMnc());
                                }
                            }
                            else {
                                Log.w(TAG, "Cell info not supported.");
                            }

                            // A tower object is built for every cell but only added to cellTowers
                            // when both codes are known.
                            JSONObject towerObj = new JSONObject();
                            towerObj.put("cellId", cellId);
                            towerObj.put("locationAreaCode", locationAreaCode);

                            if (mobileCountryCode != null && mobileNetworkCode != null) {
                                towerObj.put("mobileCountryCode", mobileCountryCode);
                                towerObj.put("mobileNetworkCode", mobileNetworkCode);

                                cellTowers.put(towerObj);
                            }
                            else{
                                Log.w(TAG, "Cell tower with not enough information.");
                            }

                        }
                        catch(Exception e){
                            // Any failure while converting one cell is logged, and the loop
                            // continues with the next cell.
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }else{
                    Log.w(TAG, "Cell info list null.");
                }

                // close cell info


                // needs access wifi state permission to read the wifi scan results
                WifiManager wifiService = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                // Returns the results of the last completed scan; this method does not start a new
                // scan.
                List<ScanResult> wifiList = wifiService.getScanResults();
                if (wifiList != null) {
                    for(ScanResult result : wifiList) {
                        JSONObject wifiObj = new JSONObject();

                        // Null BSSIDs and the fixed address 02:00:00:00:00:00 are skipped and do
                        // not count toward the limit.
                        if (result.BSSID != null && !result.BSSID.equals("02:00:00:00:00:00")) {
                            wifiObj.put("macAddress", result.BSSID);
                            wifiAccessPoints.put(wifiObj);

                            // Stops after ten accepted entries; for example, with fifteen valid
                            // results only the first ten in list order are kept.
                            if (wifiAccessPoints.length() == 10) {
                                break;
                            }
                        }
                    }
                }


                // close wifi info
            }
            else {
                Log.w(TAG, "User did not granted permission.");
            }


            // Arrays are added only when non-empty, so without permission the result holds just
            // considerIp and, if available, the home codes.
            if (cellTowers.length() > 0) {
                json.put("cellTowers", cellTowers);
            }

            if (wifiAccessPoints.length() > 0) {
                json.put("wifiAccessPoints", wifiAccessPoints);
            }

            // Logs the full JSON, including access point addresses, at info level.
            Log.i(TAG, "Geolocalization data " + json);

        } catch (JSONException e) {
            // Only prints the stack trace; the method still returns whatever was put before the
            // exception.
            e.printStackTrace();
        }

        // Never null: at minimum this is the serialized object with the keys put so far.
        return json.toString();
    }

    // Below API 28 an unknown code is Integer.MAX_VALUE, which is read as missing.
    private static String knownCode(int code) {
        return code == Integer.MAX_VALUE ? null : String.valueOf(code);
    }

    public static int getDevelopmentSettingsEnabled(Context context) {
        // Reads the development_settings_enabled secure setting, returning the stored integer, or
        // 0 when the setting is absent.
        return Settings.Secure.getInt(context.getContentResolver(),
                "development_settings_enabled", 0);
    }

    /**
     * Logging-only overloads that read no device state; test(Context) logs and then returns a
     * constant string.
     */
    public static void test(){
        Log.d(TAG, "Test call.");
    }

    public static void test(String data){
        Log.d(TAG, data);
    }

    public static String test(Context context){

        Log.d(TAG, "Context call");

        return "";
    }
}
