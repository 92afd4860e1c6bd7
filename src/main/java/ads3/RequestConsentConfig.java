/*
 * Immutable consent-request settings: an enable flag, a debug EEA flag and a list of hashed test
 * device ids, all compared by value.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RequestConsentConfig {
    public final boolean isEnable;
    public final boolean debugIsEEA;
    public final List<String> debugListTestDeviceHashedId;

    public RequestConsentConfig(boolean isEnable, boolean debugIsEEA, List debugListTestDeviceHashedId) {
        // Only the list is null-checked. It is kept by reference, so later changes to the caller's
        // list show through here and change equals and hashCode.
        Intrinsics.checkNotNullParameter(debugListTestDeviceHashedId, "debugListTestDeviceHashedId");
        this.isEnable = isEnable;
        this.debugIsEEA = debugIsEEA;
        this.debugListTestDeviceHashedId = debugListTestDeviceHashedId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RequestConsentConfig)) {
            return false;
        }
        RequestConsentConfig requestConsentConfig = (RequestConsentConfig) object;
        if (this.isEnable != requestConsentConfig.isEnable) {
            return false;
        }
        if (this.debugIsEEA != requestConsentConfig.debugIsEEA) {
            return false;
        }
        // List equality goes element by element in order, so the same ids in another order are
        // unequal.
        return Intrinsics.areEqual(this.debugListTestDeviceHashedId, requestConsentConfig.debugListTestDeviceHashedId);
    }

    @Override
    public final int hashCode() {
        // The list's hashCode folds in every element, so hashing cost grows with its length.
        return ((((this.isEnable ? 1 : 0) * 31) + (this.debugIsEEA ? 1 : 0)) * 31) + this.debugListTestDeviceHashedId.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestConsentConfig(isEnable=" + this.isEnable + ", debugIsEEA=" + this.debugIsEEA + ", debugListTestDeviceHashedId=" + this.debugListTestDeviceHashedId + ")";
    }
}
