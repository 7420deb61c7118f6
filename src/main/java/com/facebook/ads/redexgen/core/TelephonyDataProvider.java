/*
 * Holds the TelephonyManager taken from the context at construction and acts as the shared factory
 * for the telephony collectors: each create method returns a new collector bound to this provider.
 * Collectors reach the manager through the static getTelephonyManager accessor and build results
 * with the provider's createErrorResult, fromInt, createStringResult and createBooleanResult. The
 * manager may be null, and every collector that calls it tests for null first. The provider also
 * turns a CellInfo into a signal level for the cell-info collector.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.Arrays;

@SuppressLint({"POSSIBLE_VARIABLE_NAME_TYPO"})
public final class TelephonyDataProvider extends BaseSignalFactory {
    // Null when getSystemService returns nothing for the name; set once and never reassigned.
    private final TelephonyManager telephonyManager;

    public TelephonyDataProvider(Context context, AdConfig adConfig) {
        super(context, adConfig);
        // The service name is decoded at run time, and a service of another type would fail this
        // cast with ClassCastException.
        this.telephonyManager = (TelephonyManager) context.getSystemService(decodeString(0, 5, 41));
    }

    // Reads the level from the cell's own signal strength object, chosen by concrete type; the
    // checks run in the order CDMA, GSM, LTE, WCDMA and the first match wins.
    private static int getSignalLevel(CellInfo cellInfo) {
        // A null cell fails at once with NullPointerException and never reaches the type checks.
        if (cellInfo == null) {
            throw new NullPointerException();
        } else if (Build.VERSION.SDK_INT >= 18) {
            if (cellInfo instanceof CellInfoCdma) {
                return ((CellInfoCdma) cellInfo).getCellSignalStrength().getLevel();
            }
            if (cellInfo instanceof CellInfoGsm) {
                return ((CellInfoGsm) cellInfo).getCellSignalStrength().getLevel();
            }
            if (cellInfo instanceof CellInfoLte) {
                return ((CellInfoLte) cellInfo).getCellSignalStrength().getLevel();
            }
            if (cellInfo instanceof CellInfoWcdma) {
                return ((CellInfoWcdma) cellInfo).getCellSignalStrength().getLevel();
            }
            // Any other CellInfo subclass throws, with its simple class name as the message.
            throw new UnsupportedOperationException(cellInfo.getClass().getSimpleName());
        } else {
            throw new UnsupportedOperationException();
        }
    }

    // Public entry point that AllCellInfoCollector uses to reach the private getSignalLevel.
    public static int signalLevel(CellInfo cellInfo) {
        return getSignalLevel(cellInfo);
    }

    // Static accessor that lets collectors read the private manager field; the value may be null.
    public static TelephonyManager getTelephonyManager(TelephonyDataProvider provider) {
        return provider.telephonyManager;
    }

    // Each factory method returns a new collector that shares this provider, so all collectors see
    // the same manager.
    public final SignalCollector createDataEnabledCollector() {
        return new DataEnabledCollector(this);
    }

    @SuppressLint({"MissingPermission", "CatchGeneralException"})
    public final SignalCollector createNetworkTypeCollector() {
        return new NetworkTypeCollector(this);
    }

    public final SignalCollector createNetworkOperatorCollector() {
        return new NetworkOperatorCollector(this);
    }

    public final SignalCollector createNetworkOperatorNameCollector() {
        return new NetworkOperatorNameCollector(this);
    }

    public final SignalCollector createPhoneCountCollector() {
        return new PhoneCountCollector(this);
    }

    public final SignalCollector createPhoneTypeCollector() {
        return new PhoneTypeCollector(this);
    }

    public final SignalCollector createSimCarrierIdCollector() {
        return new SimCarrierIdCollector(this);
    }

    public final SignalCollector createSimCountryIsoCollector() {
        return new SimCountryIsoCollector(this);
    }

    public final SignalCollector createSimOperatorCollector() {
        return new SimOperatorCollector(this);
    }

    public final SignalCollector createSimOperatorNameCollector() {
        return new SimOperatorNameCollector(this);
    }

    public final SignalCollector createSimStateCollector() {
        return new SimStateCollector(this);
    }

    public final SignalCollector createAllCellInfoCollector() {
        return new AllCellInfoCollector(this);
    }

    @SuppressLint({"MissingPermission", "CatchGeneralException"})
    public final SignalCollector createVoiceNetworkTypeCollector() {
        return new VoiceNetworkTypeCollector(this);
    }

    // Decodes an XOR-encoded slice of the string table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is XORed with the key argument and then with 16.
            bytes[i] = (byte) (bytes[i] ^ key ^ 16);
        }
        return new String(bytes);
    }

    private static byte[] encodedStrings;

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{73, 81, 86, 87, 92};
    }

    static {
        // Fills the table before the constructor's decode call can run.
        initEncodedStrings();
    }
}
