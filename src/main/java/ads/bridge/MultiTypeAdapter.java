package ads.bridge;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.g9_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.t9_2;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.ChooseContactActivity;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.CreatedDialogClickListener2;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.FlashLightActivity;
import com.wellatra.android.view.HomeActivity;
import com.wellatra.android.view.convert.ActivityListVideo;
import com.wellatra.android.view.convert.VideoConvertActivity;
import com.wellatra.android.view.merge.ActivityAudioList;

import adlisteners.AdEventListener;
import analytics.AnalyticsHost;
import analytics.LogChannel;
import analytics.LogKinds;
import analytics.ResponseCallback;
import analytics.ResponseHandler;
import app.ads.AdCallback;
import app.ads.AdManager;
import app.audio.FileScanTask;
import app.ringtone.ui.AudioListAdapter;
import app.ringtone.ui.AudioListLoadTask;
import app.ui.CallbackTimer;
import app.ui.SelectionListener;
import checks.Checks;
import compat.ValueWrapper;
import components.ComponentHolder;
import components.ComponentKey;
import components.ComponentKeys;
import components.ComponentResult;
import components.ComponentSink;
import components.ComponentSupplier;
import components.KeyedComponent;
import app.callback.CancelCallback;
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
import app.model.FolderItem;
import prefs.SharedPrefs;
import tasks.CompletionListener;
import tasks.TaskResult;
import utils.ViewUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One adapter type serves many unrelated callback interfaces. `kind` picks the behaviour in the
 * methods that switch on it. Methods that don't switch cast `target` straight away, so a
 * mismatched kind/target pair fails with ClassCastException on first use.
 */
public final class MultiTypeAdapter implements AdEventListener, MapHolder, ComponentSupplier,
		ResultCallback, ComponentSink,
		ResponseCallback, BackgroundTask, ServiceCallback, CompletionListener, AdCallback,
		CancelCallback, FinishCallback,
		SelectionListener {

	public int kind;
	public final Object target;

	/**
	 * Generic form. The caller must pair `mode` with a `source` of the type that the kind's
	 * methods cast to.
	 */
	public MultiTypeAdapter(int mode, Object source) {
		this.kind = mode;
		this.target = source;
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
	}

	@Override
	public final void onCancel() {
		int currentIndex = this.kind;
		Object owner = this.target;
		// Only kinds 21 and 23 react to cancel; any other kind ignores it.
		switch (currentIndex) {
			case 21:
				CreatedDialogClickListener2 listener = (CreatedDialogClickListener2) owner;
				CreatedActivity createdActivity = listener.activity;
				createdActivity.successShown = false;
				createdActivity.showItemGuide();
				break;
			case 23:
				((FlashLightActivity) owner).finish();
				break;
		}
	}

	@Override
	public final void onComplete(TaskResult entry) {
		AdManager manager = (AdManager) this.target;
		entry.checkResult();
		// Result discarded; this throws NullPointerException when the target is null.
		manager.getClass();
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
	}

	@Override
	public final void onFinished() {
		int currentIndex = this.kind;
		Object owner = this.target;
		// Any kind not listed falls to the default, which needs a VideoConvertActivity target.
		switch (currentIndex) {
			case 17:
				((DialogController) owner).dialog.dismiss();
				break;
			case 19:
				((ChooseContactActivity) owner).finish();
				break;
			case 20:
				CreatedActivity createdActivity = (CreatedActivity) owner;
				Context context = createdActivity.getApplicationContext();
				InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
				// The keyboard is hidden only when an input method is active.
				if (imm.isAcceptingText()) {
					ViewUtils.hideKeyboard(createdActivity);
				}
				Intent intent = new Intent(createdActivity, HomeActivity.class);
				intent.addFlags(67141632);
				createdActivity.startActivity(intent);
				createdActivity.finish();
				ViewUtils.handleExit(createdActivity, null, true);
				break;
			case 22:
				EditActivity editActivity = (EditActivity) owner;
				SharedPrefs prefs = SharedPrefs.getInstance(editActivity);
				prefs.putBoolean("is_click_cancel_popup_permission", false);
				// A recording goes to the discard confirmation. Otherwise playback stops before the
				// activity finishes.
				if (editActivity.mIsRecord) {
					editActivity.showDiscardDialog();
				} else {
					MediaPlayer player = editActivity.mmedia;
					if (player != null) {
						player.stop();
					}
					editActivity.finish();
				}
				break;
			case 26:
				((ActivityListVideo) owner).finish();
				break;
			default:
				((VideoConvertActivity) owner).finish();
				break;
		}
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
	}

	@Override
	public final void onItemSelected(FolderItem item) {
		ActivityAudioList activity = (ActivityAudioList) this.target;
		// Both lists are emptied first so the addAll below doesn't append to a previous folder's
		// items.
		if (activity.displayedMedia.size() > 0) {
			activity.displayedMedia.clear();
		}
		if (activity.cachedMedia.size() > 0) {
			activity.cachedMedia.clear();
		}
		String folder = item.path;
		// An empty path takes the full-list load; any other path queries only audio under that
		// path.
		if (folder.equals("")) {
			activity.lastPosition = 0;
			activity.refreshTimer = new CallbackTimer(activity, 300L, 300L, 13).start();
			AudioListLoadTask task = new AudioListLoadTask(activity, activity, false);
			task.launch();
		} else {
			activity.refreshTimer = new CallbackTimer(activity, 300L, 300L, 13).start();
			ArrayList<String> selectionArgs = new ArrayList<>();
			String clause = "";
			if (folder != null && folder.length() > 0) {
				// Prefix match, e.g. "/a/b" becomes "/a/b%" and matches every _DATA value starting
				// with "/a/b".
				String pattern = folder.concat("%");
				selectionArgs.add(pattern);
				clause = "(_DATA LIKE ?)";
			}
			String finalClause = clause.concat("");
			String[] args = selectionArgs.toArray(new String[selectionArgs.size()]);
			Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			Cursor cursor = activity.getContentResolver().query(audioUri, ActivityAudioList.PROJECTION, finalClause, args, "title");
			// A null cursor throws inside the try; the catch swallows it and the finally skips
			// close.
			try {
				int idIdx = cursor.getColumnIndexOrThrow("_id");
				int titleIdx = cursor.getColumnIndexOrThrow("title");
				int durationIdx = cursor.getColumnIndexOrThrow("duration");
				int sizeIdx = cursor.getColumnIndexOrThrow("_size");
				int dataIdx = cursor.getColumnIndexOrThrow("_data");
				int artistIdx = cursor.getColumnIndexOrThrow("artist");
				while (cursor.moveToNext()) {
					long id = cursor.getLong(idIdx);
					String fileName = cursor.getString(titleIdx);
					// "song.mp3" becomes "song"; other titles are kept whole.
					if (fileName.endsWith(".mp3")) {
						fileName = fileName.substring(0, fileName.length() - 4);
					}
					int duration = cursor.getInt(durationIdx);
					int fileSize = cursor.getInt(sizeIdx);
					String artist = cursor.getString(artistIdx);
					String dataPath = cursor.getString(dataIdx);
					ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
					MediaObj media = new MediaObj();
					media.key = String.valueOf(id);
					media.genre = String.valueOf(duration);
					media.name = dataPath;
					media.artist = fileName;
					media.path = artist;
					Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							Long.parseLong(media.key));
					media.mimeType = contentUri.toString();
					media.source = String.valueOf(fileSize);
					media.isFavorite = false;
					media.description = "idle";
					activity.cachedMedia.add(media);
				}
			} catch (Exception e) {
				// a failed query keeps whatever was read so far
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			FileScanTask scanner = new FileScanTask(activity, activity, folder, 1);
			scanner.launch();
		}
		activity.displayedMedia.addAll(activity.cachedMedia);
		activity.audioAdapter = new AudioListAdapter(activity.displayedMedia, activity, activity);
		activity.syncSelection();
		activity.toggleExpanded();
	}

	/**
	 * `kind` must be 1..ORDINALS.length. 0 throws NullPointerException, larger values throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void logEvent(int kind, String eventName, List eventValues, boolean persist, boolean isFirst) {
		LogChannel logger;
		int[] ordinals = LogKinds.ORDINALS;
		if (kind == 0) {
			throw null;
		}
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
