/*
 * Checks that Geolocation.getData builds JSON from Robolectric's telephony and Wi-Fi shadows: home
 * network codes, cell towers, and at most ten access points. With roaming on and the permission
 * missing, only considerIp is expected. It also checks that getDevelopmentSettingsEnabled follows
 * the secure setting.
 */
package tech.dorrarex.geolocation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.*;
import android.app.*;
import android.net.wifi.*;
import android.provider.*;
import android.telephony.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GeolocationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void describesHomeNetworkTowersAndTenAccessPointsOnlyWithPermission() throws Exception {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The assertions expect this string to be split into "310" as the country code and "260"
        // as the network code.
        shadowOf(telephony).setNetworkOperator("310260");
        // Four cells are registered but three towers are expected. The fourth sets only its cell
        // id, with neither a country nor a network code.
        shadowOf(telephony).setAllCellInfo(Arrays.asList(
                CellInfoGsmBuilder.newBuilder().setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("310").setMnc("26").build()).build(),
                CellInfoWcdmaBuilder.newBuilder().setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setMcc("310").setMnc("26").build()).build(),
                CellInfoLteBuilder.newBuilder().setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(3).setTac(30).setMcc("262").setMnc("01").build()).build(),
                CellInfoLteBuilder.newBuilder().setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(4).build()).build()));
        List<ScanResult> wifi = new ArrayList<>();
        // Thirteen scan results: i = -1 gives one fixed address, and i = 0 to 11 give ee:10
        // through ee:21. Ten access points are expected, starting at ee:10, so the fixed address
        // is not among them.
        for (int i = -1; i < 12; i++) {
            wifi.add(ShadowScanResult.newInstance("ap", i < 0 ? "02:00:00:00:00:00" : "aa:bb:cc:dd:ee:" + (10 + i), "", -50, 2412));
        }
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(wifi);
        shadowOf(telephony).setIsNetworkRoaming(true);
        // Roaming is on and location permission is not yet granted here. The expected body has no
        // towers or access points.
        assertEquals("{\"considerIp\":false}", Geolocation.getData(app));

        shadowOf(telephony).setIsNetworkRoaming(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        JSONObject json = new JSONObject(Geolocation.getData(app));
        assertEquals("310", json.getString("homeMobileCountryCode"));
        assertEquals("260", json.getString("homeMobileNetworkCode"));
        assertEquals(3, json.getJSONArray("cellTowers").length());
        // The LTE cell with id 3 is expected third, with its country and network codes kept as
        // strings.
        assertEquals("{\"cellId\":3,\"locationAreaCode\":30,\"mobileCountryCode\":\"262\",\"mobileNetworkCode\":\"01\"}",
                json.getJSONArray("cellTowers").getString(2));
        assertEquals(10, json.getJSONArray("wifiAccessPoints").length());
        assertEquals("{\"macAddress\":\"aa:bb:cc:dd:ee:10\"}", json.getJSONArray("wifiAccessPoints").getString(0));
    }

    @Test
    public void reportsDeveloperOptions() {
        // Nothing has been written to the setting yet, and 0 is expected.
        assertEquals(0, Geolocation.getDevelopmentSettingsEnabled(app));
        Settings.Secure.putInt(app.getContentResolver(), "development_settings_enabled", 1);
        assertEquals(1, Geolocation.getDevelopmentSettingsEnabled(app));
    }
}
