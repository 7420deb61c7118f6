/*
 * Provides the shared decoded helper that other tests use to read a class's own strings by
 * reflection, along with signal-upload and probe tests. The upload test sends event logs to an
 * EventLogServer, turns on six AdConfigReader settings, makes SdkEventLogger run tasks inline,
 * posts a sticky battery broadcast and reports a signal. It then finds the event with code 2501,
 * decrypts its signal payload with decrypt and reads the battery level back. The probe tests run
 * single probes directly and read what they wrote into DeviceInfoCollector's static maps.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.util.Base64;

import com.facebook.ads.redexgen.X.WifiScanListProbe;
import com.facebook.ads.redexgen.X.EventLogUploader;
import com.facebook.ads.redexgen.X.SdkEventLogSource;
import com.facebook.ads.redexgen.X.DefaultEventLogSink;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import stubs.EventLogServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceSignalUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Reads one of a class's own hidden strings through its decode method.
    public static String decoded(Class<?> owner, String method, int offset, int length, int key) throws Exception {
        // The method must be declared on owner itself with three int parameters, and it must be
        // static because invoke gets null as the target.
        Method decode = owner.getDeclaredMethod(method, int.class, int.class, int.class);
        // setAccessible allows a private method to be invoked.
        decode.setAccessible(true);
        return (String) decode.invoke(null, offset, length, key);
    }

    // Reverses AesEncryptor.encrypt with the same key.
    static String decrypt(String data, String key) throws Exception {
        Class<?> aes = AesEncryptor.class;
        String algorithm = decoded(aes, "decode", 13, 8, 72);
        // key is split on a separator string taken from AesEncryptor, and only its last segment is
        // used as the secret bytes.
        String[] segments = key.split(decoded(aes, "decode", 46, 2, 91));
        byte[] secret = segments[segments.length - 1].getBytes();
        // The IV is half the secret's length, and each byte is the XOR of a first-half byte with
        // the matching second-half byte. For a 16-byte secret, iv[0] = secret[0] ^ secret[8]; with
        // an odd length the final byte is left out.
        byte[] iv = new byte[secret.length / 2];
        for (int i = 0; i < iv.length; i++) {
            iv[i] = (byte) (secret[i] ^ secret[i + iv.length]);
        }
        // Cipher.getInstance takes the algorithm, mode and padding names in one slash-separated
        // string.
        Cipher cipher = Cipher.getInstance(algorithm + File.separatorChar + decoded(aes, "decode", 10, 3, 110)
                + File.separatorChar + decoded(aes, "decode", 68, 12, 55));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, algorithm), new IvParameterSpec(iv));
        // data is Base64 text decoded with default flags, and the plaintext bytes become a String
        // in the default charset.
        return new String(cipher.doFinal(Base64.decode(data, 0)));
    }

    @Test
    public void reportedSignalUploadsTheBatteryLevel() throws Exception {
        EventLogServer server = EventLogServer.start();
        try {
            SharedPreferences.Editor settings = this.app.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit();
            // Event logs are uploaded to the test server instead of the configured endpoint.
            settings.putString(EventLogUploader.ENDPOINT_KEY, server.url());
            Class<?> reader = AdConfigReader.class;
            settings.putBoolean(decoded(reader, "decode", 259, 32, 23), true);
            settings.putInt(decoded(reader, "decode", 362, 29, 108), 100);
            settings.putBoolean(decoded(reader, "decode", 0, 31, 63), true);
            settings.putBoolean(decoded(reader, "decode", 291, 30, 50), true);
            settings.putBoolean(decoded(reader, "decode", 139, 26, 12), true);
            settings.putInt(decoded(reader, "decode", 65, 39, 93), 100);
            settings.commit();
            // The initialized flag is reset by reflection so that initialize runs again even if
            // another test already set the logger up.
            Field initialized = SdkEventLogger.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            ((AtomicBoolean) initialized.get(null)).set(false);
            // An inline executor makes logger tasks run on the calling thread.
            SdkEventLogger.executor = Runnable::run;
            SdkEventLogger.initialize(this.app, new SdkEventLogSource(this.app), new DefaultEventLogSink());
            // Level 45 on a scale of 100 is the value the final assertion expects.
            this.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));

            // Clearing the requester makes initialize create a new one under these settings.
            AdSdkInitializer.getRequester().set(null);
            AdSdkInitializer.initialize(this.app);
            AdSdkInitializer.reportSignal(this.app, "name", "value");
            CountDownLatch latch = new CountDownLatch(1);
            ThreadPolicy.EXECUTOR.execute(latch::countDown);
            // The latch result is not checked, so a timeout shows up only as failing lookups
            // below.
            latch.await(30, TimeUnit.SECONDS);

            JSONObject event = null;
            // Scans every received body and keeps the last one whose params code is 2501. Its
            // message is itself JSON text.
            for (String body : server.received()) {
                JSONObject params = new JSONObject(body).getJSONObject("params");
                if (params.getString("code").equals("2501")) {
                    event = new JSONObject(params.getString("message"));
                }
            }
            Class<?> up = SignalUploader.class;
            // The event holds JSON text that is parsed again. Its nested object carries an
            // encrypted payload together with the key that decrypt needs.
            JSONObject signals = new JSONObject(event.getString(decoded(JsonEventLogger.class, "decode", 53, 15, 20)))
                    .getJSONObject(decoded(up, "decode", 21, 2, 63));
            JSONObject root = new JSONObject(decrypt(signals.getString(decoded(up, "decode", 29, 4, 101)),
                    signals.getString(decoded(up, "decode", 5, 14, 124))));
            // Walks four nested objects inside the decrypted root to reach the probe values.
            JSONObject objects = root.getJSONObject(decoded(up, "decode", 78, 3, 48)).getJSONObject(decoded(up, "decode", 54, 7, 105))
                    .getJSONObject(decoded(up, "decode", 29, 4, 101)).getJSONObject(decoded(up, "decode", 23, 6, 78));
            // BatteryLevelProbe stores the level under its own key, and 45 matches the broadcast.
            assertEquals(45, objects.getInt(decoded(BatteryLevelProbe.class, "decode", 0, 18, 107)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failingProbeWritesItsPlaceholder() throws Throwable {
        // Removing the app's own package makes the APK size probe fail.
        shadowOf(this.app.getPackageManager()).removePackage(this.app.getPackageName());
        new ProbeHost(this.app, new StateSource()).createApkSizeProbe().run();
        Class<?> probe = ApkSizeProbe.class;
        // On failure the probe writes its placeholder string from ApkSizeProbe under its key in
        // stringMap.
        assertEquals(decoded(probe, "decodeString", 8, 5, 94),
                DeviceInfoCollector.stringMap.getString(decoded(probe, "decodeString", 0, 8, 61)));
    }

    @Test
    public void probesRecordWhatTheDeviceShows() throws Throwable {
        // Wi-Fi on, not connected to a network, one network in the scan list.
        shadowOf(this.app).grantPermissions(decoded(WifiProbeFactory.class, "decode", 0, 36, 10));
        // The scan list holds one entry with a fixed BSSID, and the probe must record it as the
        // first array element.
        ScanResult scan = new ScanResult();
        scan.BSSID = "00:11:22:33:44:55";
        shadowOf(this.app.getSystemService(WifiManager.class)).setScanResults(Collections.singletonList(scan));
        new WifiProbeFactory(this.app).createScanResultsProbe().run();
        assertEquals(scan.BSSID, DeviceInfoCollector.objectMap.getJSONArray(decoded(WifiScanListProbe.class, "decode", 7, 9, 87)).get(0));

        // One output device (the speaker) and no input device.
        shadowOf(this.app.getSystemService(AudioManager.class)).setOutputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        // The recorded device array must hold exactly one entry.
        new AudioStateSource(this.app).createAudioDevicesProbe().run();
        assertEquals(1, DeviceInfoCollector.objectMap.getJSONArray(decoded(AudioDevicesProbe.class, "decode", 29, 13, 34)).length());

        // After the application, its base context, which overrides Context's methods itself.
        String untouched = decoded(ContextCheckCollector.class, "decodeString", 22, 7, 72);
        // The context check runs on the application first and then on its base context, and both
        // runs write the same key.
        new InfoCollectorFactory(this.app, true).createContextCheckCollector().run();
        new InfoCollectorFactory(this.app.getBaseContext(), true).createContextCheckCollector().run();
        // After both runs, the flag read under ContextCheckCollector's key must be false.
        assertFalse(DeviceInfoCollector.objectMap.getBoolean(untouched));
    }
}
