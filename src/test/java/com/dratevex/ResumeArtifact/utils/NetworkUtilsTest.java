/*
 * Checks NetworkUtils' static helpers against Robolectric's shadow connectivity and telephony
 * services. It covers availability, WiFi and WAP detection for a chosen active network, operator
 * names from the SIM operator code, and the network type label. It also checks a case-insensitive
 * lookup of the last matching response header. activeNetwork is called before each group of
 * asserts to replace what ConnectivityManager reports as active.
 */
package com.dratevex.ResumeArtifact.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.net.URLConnection;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null typeName makes the active network null, which is the no-network case. Otherwise it
     * builds a connected network of the given type, sets the type name by reflection and sets the
     * extra info, which getApnType returns as the APN.
     */
    private void activeNetwork(int type, String typeName, String extra) {
        NetworkInfo info = null;
        if (typeName != null) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                    TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", typeName);
            shadowOf(info).setExtraInfo(extra);
        }
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void wifiThenNoNetwork() {
        activeNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", null);
        assertTrue(NetworkUtils.isNetworkAvailable());
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        assertTrue(NetworkUtils.isWiFiActive());
        assertFalse(NetworkUtils.isCMWAP());
        assertFalse(NetworkUtils.isCtwapNet(context));
        // WiFi with no extra info gives a null APN type.
        assertNull(NetworkUtils.getApnType(context));

        activeNetwork(0, null, null);
        assertFalse(NetworkUtils.isNetworkAvailable());
        assertFalse(NetworkUtils.isNetworkAvailable(context));
        assertFalse(NetworkUtils.isWiFiActive());
        assertFalse(NetworkUtils.isCMWAP());
        assertNull(NetworkUtils.getApnType(context));
    }

    @Test
    public void mobileWapNetworks() {
        activeNetwork(ConnectivityManager.TYPE_MOBILE, "mobile", "cmwap");
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        assertFalse(NetworkUtils.isWiFiActive());
        assertTrue(NetworkUtils.isCMWAP());
        assertFalse(NetworkUtils.isCtwapNet(context));
        // With extra info "cmwap", getApnType returns it unchanged and checkNetworkType reports
        // TYPE_CM_CU_WAP.
        assertEquals("cmwap", NetworkUtils.getApnType(context));
        assertEquals(NetworkUtils.TYPE_CM_CU_WAP, NetworkUtils.checkNetworkType(context));

        activeNetwork(ConnectivityManager.TYPE_MOBILE, "mobile", "ctwap");
        assertFalse(NetworkUtils.isCMWAP());
        assertTrue(NetworkUtils.isCtwapNet(context));

        // A mobile network with no extra info does not count as ctwap.
        activeNetwork(ConnectivityManager.TYPE_MOBILE, "mobile", null);
        assertFalse(NetworkUtils.isCtwapNet(context));
    }

    @Test
    public void operatorNetworkTypeAndHeaders() throws Exception {
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String[][] operators = {{"46000", "中国移动"}, {"46001", "中国联通"}, {"46003", "中国电信"}};
        for (String[] op : operators) {
            tm.setSimOperator(op[0]);
            assertEquals(op[1], NetworkUtils.getOperator());
        }
        tm.setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        // EDGE maps to "EDGE (2.75G)", while LTE is expected to give "Unknown".
        assertEquals("EDGE (2.75G)", NetworkUtils.networkType());
        tm.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("Unknown", NetworkUtils.networkType());

        // Index 0 has a null key, as a status line does, and "Set-Cookie" appears twice in
        // different case.
        final String[] keys = {null, "Set-Cookie", "Server", "set-cookie"};
        final String[] values = {"HTTP/1.1 200 OK", "a=1", "x", "b=2"};
        // The anonymous connection serves headers from the two arrays without any network access,
        // and connect does nothing.
        URLConnection con = new URLConnection(new URL("http://127.0.0.1/")) {
            @Override
            public void connect() {
            }

            @Override
            public String getHeaderFieldKey(int n) {
                return n < keys.length ? keys[n] : null;
            }

            @Override
            public String getHeaderField(int n) {
                return n < values.length ? values[n] : null;
            }
        };
        // The lookup ignores case and returns the last match, "b=2" rather than "a=1"; a header
        // that is absent gives null.
        assertEquals("b=2", NetworkUtils.getHeaderField(con, "SET-COOKIE"));
        assertNull(NetworkUtils.getHeaderField(con, "Location"));
    }
}
