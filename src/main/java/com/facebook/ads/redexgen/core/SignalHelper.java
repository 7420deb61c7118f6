/*
 * Has two unrelated entry points. create builds the probe hosts and flattens their probes into one
 * list, grouped by host, which getSignalCollectors returns. The static putTypedSignals builds the
 * telephony, time zone, traffic and charging collectors and registers each in the caller's map
 * under a consecutive config id. The two share no state; a SignalHelper holds only the probe list.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Builds every probe host with the context and lists their probes in one fixed order, for
 * SignalUploader to run before it reads DeviceInfoCollector's maps.
 */
public final class SignalHelper {
    /**
     * A fixed-size list from Arrays.asList: add and remove throw, so the set of probes can change
     * only in create.
     */
    private final List<ThrowingRunnable> signalCollectors;

    private SignalHelper(List<ThrowingRunnable> signalCollectors) {
        this.signalCollectors = signalCollectors;
    }

    /**
     * Each host is built once and shared by all of its probes, so probes of the same host work
     * from the same context and state.
     */
    public static SignalHelper create(Context context, SignalRequesterConfig config) {
        BatteryStateSource battery = new BatteryStateSource(context);
        KeyguardProvider keyguard = new KeyguardProvider(context);
        AudioStateSource audio = new AudioStateSource(context);
        PowerInfoCollector power = new PowerInfoCollector(context);
        ProcessInfoCollector process = new ProcessInfoCollector(context);
        // This is the only host that takes the config, and only its signal-enabled flag; the other
        // hosts depend on the context alone.
        InfoCollectorFactory info = new InfoCollectorFactory(context, config.isSignalEnabled());
        CollectorFactory device = new CollectorFactory(context, null);
        WifiProbeFactory wifi = new WifiProbeFactory(context);
        // The app probes read from a StateSource of their own, created fresh here.
        ProbeHost app = new ProbeHost(context, new StateSource());
        // The order here is the run order, so inserting a probe shifts every probe after it.
        return new SignalHelper(Arrays.asList(
                battery.createBatteryCapacityProbe(), battery.createBatteryHealthProbe(), battery.createBatteryLevelProbe(),
                battery.createBatteryStatusProbe(), battery.createBatteryPluggedProbe(), battery.createBatteryVoltageProbe(),
                battery.createBatteryTemperatureProbe(),
                keyguard.createDeviceLockedCollector(), keyguard.createDeviceSecureCollector(),
                keyguard.createKeyguardLockedCollector(), keyguard.createKeyguardSecureCollector(),
                audio.createAudioDevicesProbe(), audio.createAudioModeProbe(), audio.createRingerModeProbe(),
                audio.createAudioVolumeProbe(),
                power.createDeviceIdleProbe(), power.createScreenOnProbe(), power.createPowerSaveProbe(),
                process.createImportanceReporter(), process.createGlConfigReporter(), process.createMemoryInfoReporter(),
                info.createAppInfoCollector(), info.createContextCheckCollector(), info.createDeviceIdCollector(),
                device.createLocaleInfoCollector(), device.createDisplayInfoCollector(), device.createMemoryInfoCollector(),
                device.createBuildInfoCollector(), device.createPackageInfoCollector(), device.createNetworkInfoCollector(),
                device.createStorageInfoCollector(), device.createSensorInfoCollector(), device.createBluetoothInfoCollector(),
                device.createTimeZoneInfoCollector(), device.createBatteryStateCollector(),
                wifi.createNetworkInterfaceCollector(), wifi.createSystemPropertyCollector(), wifi.createNetworkCapabilitiesProbe(), wifi.createWifiConnectionCollector(), wifi.createConfiguredNetworksProbe(), wifi.createScanResultsProbe(),
                app.createSignatureProbe(), app.createInstalledPackagesProbe(), app.createInstallerPackageProbe(),
                app.createApkPathProbe(), app.createLaunchIntentProbe(), app.createApkSizeProbe(),
                app.createVersionNameProbe(), app.createPlatformFeatureProbe(), app.createFeatureProbe(),
                app.createBooleanStateProbe(), app.createApplicationLabelProbe(), app.createVersionCodeProbe(),
                app.createTargetSdkProbe(), app.createDataDirectoryProbe(), app.createFirstInstallTimeProbe(),
                app.createLastUpdateTimeProbe(), app.createRequestedPermissionsProbe(), app.createDebuggableProbe(),
                app.createPackageNameProbe(), app.createSystemFeaturesProbe(), app.createProcessNameProbe(),
                app.createWifiEnabledProbe()));
    }

    /**
     * Registers the typed signals of the signal factories under ids 10100 and up, each collected
     * for the accepted result codes and dropped when its value repeats.
     */
    public static void putTypedSignals(Context context, AdConfig config, Map<Integer, SignalConfig> signals) {
        // Unlike the probe hosts, each of these factories gets the config as well as the context.
        TelephonyDataProvider telephony = new TelephonyDataProvider(context, config);
        TimeZoneSignalFactory timeZone = new TimeZoneSignalFactory(context, config);
        NetworkTrafficSignalFactory traffic = new NetworkTrafficSignalFactory(context, config);
        // A collector's position in this list sets its config id, so appending keeps every
        // existing id, while inserting or reordering moves ids. The 21 collectors here get 10100
        // to 10120: data enabled is 10100 and charging, the last, is 10120.
        List<SignalCollector> collectors = Arrays.asList(
                telephony.createDataEnabledCollector(), telephony.createNetworkTypeCollector(),
                telephony.createNetworkOperatorCollector(), telephony.createNetworkOperatorNameCollector(),
                telephony.createPhoneCountCollector(), telephony.createPhoneTypeCollector(),
                telephony.createSimCarrierIdCollector(), telephony.createSimCountryIsoCollector(),
                telephony.createSimOperatorCollector(), telephony.createSimOperatorNameCollector(),
                telephony.createSimStateCollector(), telephony.createAllCellInfoCollector(),
                telephony.createVoiceNetworkTypeCollector(),
                timeZone.getTimeZoneIdProducer(), timeZone.getTimeZoneNameProducer(), timeZone.getTimeZoneOffsetProducer(),
                traffic.getMobileRxBytesProducer(), traffic.getMobileTxBytesProducer(),
                traffic.getTotalRxBytesProducer(), traffic.getTotalTxBytesProducer(),
                new ChargingSignalFactory(context, config).getChargingProducer());
        for (int i = 0; i < collectors.size(); i++) {
            // put replaces any entry the caller already holds under the same id. Unlike
            // SdkConfig's sensor entries, which carry a null collector, each of these entries
            // carries its collector.
            signals.put(10100 + i, new SignalConfig(10100 + i, EnumSet.of(SignalFlag.DEFAULT, SignalFlag.COMPARE_VALUE), collectors.get(i)));
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<ThrowingRunnable> getSignalCollectors() {
        return this.signalCollectors;
    }
}
