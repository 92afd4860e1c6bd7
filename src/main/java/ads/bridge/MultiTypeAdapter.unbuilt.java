// Not built. The parts of the first commit's MultiTypeAdapter.java that the built copy leaves out:
// decompiled library code that no built caller reaches and that does not compile with small mends
// (see README, "Library code cut from merged classes"). Kept here as it was; listed in build-excludes.txt.
// ---- first commit, lines 28-33 ----
import adlisteners.AdEventListener;
import analytics.AnalyticsHost;
import analytics.LogChannel;
import analytics.LogKinds;
import analytics.ResponseCallback;
import analytics.ResponseHandler;
// ---- first commit, lines 41-68 ----
import checks.Checks;
import compat.ValueWrapper;
import components.ComponentHolder;
import components.ComponentKey;
import components.ComponentKeys;
import components.ComponentResult;
import components.ComponentSink;
import components.ComponentSupplier;
import components.KeyedComponent;
import dialogs.CancelCallback;
import dialogs.DialogController;
import dialogs.FinishCallback;
import engine.EngineHolder;
import engine.Frame;
import mapping.MapHolder;
import net.BackgroundTask;
import packets.Packet;
import requests.Request;
import results.ResultCallback;
import services.BillingManager;
import services.ServiceCallback;
import services.TraceRunner;
import slots.Slot;
import storage.FolderItem;
import storage.SharedPrefs;
import tasks.CompletionListener;
import tasks.TaskResult;
import utils.ViewUtils;
// ---- first commit, lines 72-74 ----
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
// ---- first commit, lines 97-143 ----
	}

	public MultiTypeAdapter(BridgeTarget out) {
		kind = 1;
		target = out;
	}

	public MultiTypeAdapter(q7_2 output) {
		kind = 6;
		Charset charset = h8_2.a;
		// Null is rejected before the output is stored and linked back to this adapter.
		if (output == null) {
			throw new NullPointerException("output");
		}
		target = output;
		output.a = this;
	}

	public MultiTypeAdapter(com.google.protobuf.c0_2 output) {
		kind = 14;
		Charset charset = com.google.protobuf.z0_2.a;
		// Null is rejected before the output is stored and linked back to this adapter.
		if (output == null) {
			throw new NullPointerException("output");
		}
		target = output;
		output.a = this;
	}

	public MultiTypeAdapter(EngineHolder wrapped) {
		this(12, (Object) wrapped);
	}

	@Override
	public final Object get() {
		// Kind 3 wraps the holder's value. Every other kind returns a fresh component under the
		// default key.
		switch (this.kind) {
			case 3:
				ComponentHolder shared = (ComponentHolder) this.target;
				ValueWrapper appVectors = new ValueWrapper(shared.value);
				return appVectors;
			default:
				ComponentKey slotId = ComponentKeys.DEFAULT_KEY;
				Checks.checkNotNull(slotId);
				return new KeyedComponent(slotId);
		}
// ---- first commit, lines 170-194 ----
	}

	@Override
	public final void deliverPacket(int msgId, Packet messenger) {
		((EngineHolder) this.target).getDelegate().deliverPacket(msgId, messenger);
	}

	@Override
	public final Map getMap() {
		return (Map) this.target;
	}

	@Override
	public final void onResponse(String url, int code, Throwable error, byte[] body, Map headers) {
		((ResponseHandler) this.target).handleResponse(url, code, error, body, headers);
	}

	@Override
	public final void acceptFrame(Frame item) {
		((EngineHolder) this.target).getDelegate().acceptFrame(item);
	}

	@Override
	public final Slot getSlot(int slotId) {
		return ((EngineHolder) this.target).getDelegate().getSlot(slotId);
// ---- first commit, lines 203-205 ----
			case 17:
				((DialogController) owner).dialog.dismiss();
				break;
// ---- first commit, lines 246-288 ----
	}

	@Override
	public final void onResult(ComponentResult item) {
		((AtomicReference) this.target).set(item);
	}

	public final void onBillingResult(com.android.billingclient.api.g_2 result) {
		Object target = this.target;
		int responseCode = result.a;
		// Any nonzero code does nothing. Code 0 starts an "inapp" query that reports back to the
		// billing manager.
		if (responseCode == 0) {
			BillingManager billing = (BillingManager) target;
			com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) billing.billingClient;
			com.android.billingclient.api.k_2 queryParams = new com.android.billingclient.api.k_2(0);
			queryParams.a = "inapp";
			billingClient.c(new com.android.billingclient.api.l_2(queryParams), billing);
		}
	}

	@Override
	public final void run() {
		((TraceRunner) this.target).runTraced("build overlays", new androidx.activity.b_2(12, this));
	}

	@Override
	public final void beginRequest(Request request) {
		((EngineHolder) this.target).getDelegate().beginRequest(request);
	}

	@Override
	public final void endRequest(Request request) {
		((EngineHolder) this.target).getDelegate().endRequest(request);
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void relayPacket(int slotId, Packet messenger) {
		((EngineHolder) this.target).getDelegate().relayPacket(slotId, messenger);
// ---- first commit, lines 375-384 ----

	/**
	 * `kind` must be 1..ORDINALS.length. 0 throws NullPointerException, larger values throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void logEvent(int kind, String eventName, List eventValues, boolean persist, boolean isFirst) {
		LogChannel logger;
		int[] ordinals = LogKinds.ORDINALS;
		if (kind == 0) {
			throw null;
// ---- first commit, lines 386-636 ----
		switch (ordinals[kind - 1]) {
			case 1:
				logger = ((AnalyticsHost) this.target).getLogger().debug;
				break;
			case 2:
				// `persist` takes precedence over `isFirst`.
				if (persist) {
					logger = ((AnalyticsHost) this.target).getLogger().infoPersisted;
				} else if (!isFirst) {
					logger = ((AnalyticsHost) target).getLogger().info;
				} else {
					logger = ((AnalyticsHost) target).getLogger().infoFirst;
				}
				break;
			case 3:
				if (persist) {
					logger = ((AnalyticsHost) target).getLogger().warnPersisted;
				} else if (!isFirst) {
					logger = ((AnalyticsHost) target).getLogger().warn;
				} else {
					logger = ((AnalyticsHost) target).getLogger().warnFirst;
				}
				break;
			case 4:
				logger = ((AnalyticsHost) target).getLogger().error;
				break;
			default:
				logger = ((AnalyticsHost) target).getLogger().verbose;
				break;
		}
		// One to three values are passed as arguments. Zero or more than three log only the event
		// name and drop the values.
		int size = eventValues.size();
		switch (size) {
			case 1:
				logger.logWithArg(eventValues.get(0), eventName);
				break;
			case 2:
				logger.logWithTwoArgs(eventValues.get(0), eventValues.get(1), eventName);
				break;
			case 3:
				logger.logWithThreeArgs(eventName, eventValues.get(0), eventValues.get(1), eventValues.get(2));
				break;
			default:
				logger.log(eventName);
				break;
		}
	}

	public final void writeInt64(int i, long j) {
		((com.google.protobuf.c0_2) this.target).U(i, j);
	}

	public final void writeMessage(int i, com.google.protobuf.j2_2 schema, Object obj) {
		((com.google.protobuf.c0_2) this.target).L(i, (com.google.protobuf.b_2) obj, schema);
	}

	public final void writeSFixed32(int i, int i2) {
		((com.google.protobuf.c0_2) this.target).F(i, i2);
	}

	public final void writeFixed64(int i, long j) {
		((com.google.protobuf.c0_2) this.target).H(i, j);
	}

	/**
	 * Example: 0→0, -1→1, 1→2, -2→3, so small negatives stay small.
	 */
	public final void writeSInt32(int i, int i2) {
		// zigzag encoding
		((com.google.protobuf.c0_2) this.target).S(i, (i2 >> 31) ^ (i2 << 1));
	}

	/**
	 * Same mapping as the 32-bit form, with a 63-bit shift: -1→1, 1→2.
	 */
	public final void writeSInt64(int i, long j) {
		// zigzag encoding
		((com.google.protobuf.c0_2) this.target).U(i, (j >> 63) ^ (j << 1));
	}

	/**
	 * 3 is the protobuf start-group wire type; writeEndGroup uses 4.
	 */
	public final void writeStartGroup(int i) {
		((com.google.protobuf.c0_2) this.target).R(i, 3);
	}

	public final void writeUInt32(int i, int i2) {
		((com.google.protobuf.c0_2) this.target).S(i, i2);
	}

	public final void writeUInt64(int i, long j) {
		((com.google.protobuf.c0_2) this.target).U(i, j);
	}

	public final void writeBool(int i, boolean z) {
		((com.google.protobuf.c0_2) this.target).B(i, z);
	}

	public final void writeBytes(int i, com.google.protobuf.u_2 bytes) {
		((com.google.protobuf.c0_2) this.target).D(i, bytes);
	}

	/**
	 * Value comes before field number here, unlike the other writers. Raw bits keep NaN payloads,
	 * e.g. 1.0 is written as 0x3FF0000000000000.
	 */
	public final void writeDouble(double d, int i) {
		com.google.protobuf.c0_2 output = (com.google.protobuf.c0_2) this.target;
		output.H(i, Double.doubleToRawLongBits(d));
	}

	public final void writeEndGroup(int i) {
		((com.google.protobuf.c0_2) this.target).R(i, 4);
	}

	public final void writeInt32(int i, int i2) {
		((com.google.protobuf.c0_2) this.target).J(i, i2);
	}

	/**
	 * Fixed32 and SFixed32 share one path because the four bytes are identical.
	 */
	public final void writeFixed32(int i, int i2) {
		((com.google.protobuf.c0_2) this.target).F(i, i2);
	}

	public final void writeSFixed64(int i, long j) {
		((com.google.protobuf.c0_2) this.target).H(i, j);
	}

	public final void writeFloat(float f, int i) {
		com.google.protobuf.c0_2 output = (com.google.protobuf.c0_2) this.target;
		output.F(i, Float.floatToRawIntBits(f));
	}

	/**
	 * Start marker, body, then end marker, all under the same field number. Reordering breaks the
	 * group framing. The body is written through `output.a`, which the constructor set to this
	 * adapter.
	 */
	public final void writeGroup(int i, com.google.protobuf.j2_2 schema, Object obj) {
		com.google.protobuf.c0_2 output = (com.google.protobuf.c0_2) this.target;
		com.google.protobuf.b_2 message = (com.google.protobuf.b_2) obj;
		output.R(i, 3);
		schema.g(message, output.a);
		output.R(i, 4);
	}

	/**
	 * Enums are written by the same call as int32.
	 */
	public final void writeEnum(int i, int i2) {
		((com.google.protobuf.c0_2) this.target).J(i, i2);
	}

	public final void encodeDouble(double d, int i) {
		q7_2 output = (q7_2) this.target;
		output.h(i, Double.doubleToRawLongBits(d));
	}

	/**
	 * Value comes before field number, as in writeFloat.
	 */
	public final void encodeFloat(float f, int i) {
		q7_2 output = (q7_2) this.target;
		output.g(i, Float.floatToRawIntBits(f));
	}

	public final void encodeEndGroup(int i) {
		((q7_2) this.target).B(i, 4);
	}

	public final void encodeInt32(int i, int i2) {
		((q7_2) this.target).u(i, i2);
	}

	public final void encodeFixed64(int i, long j) {
		((q7_2) this.target).h(i, j);
	}

	public final void encodeBytes(int i, b7_2 bytes) {
		((q7_2) this.target).i(i, bytes);
	}

	/**
	 * Same start/body/end order as writeGroup; `output.a` was set to this adapter by the
	 * constructor.
	 */
	public final void encodeGroup(int i, t9_2 schema, Object obj) {
		q7_2 output = (q7_2) this.target;
		g9_2 message = (g9_2) obj;
		output.B(i, 3);
		schema.h(message, output.a);
		output.B(i, 4);
	}

	public final void encodeBool(int i, boolean z) {
		((q7_2) this.target).m(i, z);
	}

	public final void encodeStartGroup(int i) {
		((q7_2) this.target).B(i, 3);
	}

	public final void encodeFixed32(int i, int i2) {
		((q7_2) this.target).g(i, i2);
	}

	public final void encodeInt64(int i, long j) {
		((q7_2) this.target).v(i, j);
	}

	public final void encodeMessage(int i, t9_2 schema, Object obj) {
		((q7_2) this.target).k(i, (g9_2) obj, schema);
	}

	public final void encodeEnum(int i, int i2) {
		((q7_2) this.target).u(i, i2);
	}

	public final void encodeSFixed64(int i, long j) {
		((q7_2) this.target).h(i, j);
	}

	public final void encodeSFixed32(int i, int i2) {
		((q7_2) this.target).g(i, i2);
	}

	public final void encodeSInt64(int i, long j) {
		// zigzag encoding
		((q7_2) this.target).v(i, (j >> 63) ^ (j << 1));
	}

	/**
	 * Example: -1→1, 1→2, -2→3.
	 */
	public final void encodeSInt32(int i, int i2) {
		// zigzag encoding
		((q7_2) this.target).D(i, (i2 >> 31) ^ (i2 << 1));
	}

	public final void encodeUInt64(int i, long j) {
		((q7_2) this.target).v(i, j);
	}

	public final void encodeUInt32(int i, int i2) {
		((q7_2) this.target).D(i, i2);
	}
}
