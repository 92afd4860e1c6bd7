/*
 * Routes callbacks from tasks, ads, dialogs and a folder picker to screen-specific behaviour.
 * onCancel and onFinished switch on kind, while onComplete and onItemSelected ignore it and cast
 * target directly. onItemSelected rebuilds an audio list: it empties both media lists and fills
 * cachedMedia either by starting AudioListLoadTask or by a MediaStore query limited to one folder.
 * It then copies cachedMedia into displayedMedia and attaches a new AudioListAdapter.
 */
package ads.bridge;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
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

import app.ads.AdCallback;
import app.ads.AdManager;
import app.audio.FileScanTask;
import app.ringtone.ui.AudioListAdapter;
import app.ringtone.ui.AudioListLoadTask;
import app.ui.CallbackTimer;
import app.ui.SelectionListener;
import app.callback.CancelCallback;
import app.model.FolderItem;
import app.util.AppUtils;
import prefs.SharedPrefs;

import java.util.ArrayList;

/**
 * One adapter type serves several of the app's callback interfaces. `kind` picks the behaviour in the
 * methods that switch on it. Methods that don't switch cast `target` straight away, so a
 * mismatched kind/target pair fails with ClassCastException on first use.
 */
public final class MultiTypeAdapter implements OnCompleteListener<Boolean>, AdCallback,
		CancelCallback, SelectionListener {

	/**
	 * In onCancel only 21 and 23 act and other values do nothing; in onFinished any value other
	 * than 19, 20, 22 and 26 falls to the VideoConvertActivity default.
	 */
	public int kind;
	public final Object target;

	public MultiTypeAdapter(int mode, Object source) {
		this.kind = mode;
		this.target = source;
	}

	@Override
	public final void onCancel() {
		int currentIndex = this.kind;
		Object owner = this.target;
		switch (currentIndex) {
			// Kind 21 clears the activity's success flag before replaying the item guide.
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
	public final void onComplete(Task<Boolean> entry) {
		// Kind is ignored here; target must be an AdManager or this cast throws
		// ClassCastException.
		AdManager manager = (AdManager) this.target;
		// The fetch result is not used; this throws NullPointerException when the target is null.
		entry.isSuccessful();
		manager.getClass();
	}

	@Override
	public final void onFinished() {
		int currentIndex = this.kind;
		Object owner = this.target;
		switch (currentIndex) {
			case 19:
				((ChooseContactActivity) owner).finish();
				break;
			case 20:
				CreatedActivity createdActivity = (CreatedActivity) owner;
				Context context = createdActivity.getApplicationContext();
				InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
				if (imm.isAcceptingText()) {
					AppUtils.hideKeyboard(createdActivity);
				}
				// The flags are added to the HomeActivity intent before this screen finishes.
				Intent intent = new Intent(createdActivity, HomeActivity.class);
				intent.addFlags(67141632);
				createdActivity.startActivity(intent);
				createdActivity.finish();
				// Leaving My files clears the list of newly created files.
				AppUtils.updateNewCreatedFiles(createdActivity, null, true);
				break;
			case 22:
				EditActivity editActivity = (EditActivity) owner;
				SharedPrefs prefs = SharedPrefs.getInstance(editActivity);
				// The permission-popup cancel flag is reset whichever branch follows.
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
			// This includes 21 and 23, so for those kinds target must also be a
			// VideoConvertActivity when onFinished runs.
			default:
				((VideoConvertActivity) owner).finish();
				break;
		}
	}

	@Override
	public final void onItemSelected(FolderItem item) {
		ActivityAudioList activity = (ActivityAudioList) this.target;
		// Both lists are emptied first so that the rebuilt list holds only the new selection's
		// entries.
		if (activity.displayedMedia.size() > 0) {
			activity.displayedMedia.clear();
		}
		if (activity.cachedMedia.size() > 0) {
			activity.cachedMedia.clear();
		}
		String folder = item.path;
		// An empty path resets the position and starts AudioListLoadTask instead of the folder
		// query below.
		if (folder.equals("")) {
			activity.lastPosition = 0;
			activity.countDownTimer = new CallbackTimer(activity, 300L, 300L, 13).start();
			AudioListLoadTask task = new AudioListLoadTask(activity, activity, false);
			task.execute();
		} else {
			activity.countDownTimer = new CallbackTimer(activity, 300L, 300L, 13).start();
			ArrayList<String> selectionArgs = new ArrayList<>();
			String clause = "";
			// folder.equals("") already ran, so folder is non-null and non-empty here and the
			// clause is always a prefix match, e.g. "/sdcard/Music" gives the argument
			// "/sdcard/Music%".
			if (folder != null && folder.length() > 0) {
				String pattern = folder.concat("%");
				selectionArgs.add(pattern);
				clause = "(_DATA LIKE ?)";
			}
			String finalClause = clause.concat("");
			String[] args = selectionArgs.toArray(new String[selectionArgs.size()]);
			Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			// Rows come sorted by title; the projection must supply the six columns read below, or
			// getColumnIndexOrThrow throws and the catch ends reading.
			Cursor cursor = activity.getContentResolver().query(audioUri, ActivityAudioList.audioProjection, finalClause, args, "title");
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
					// A title ending in ".mp3" loses its last four characters, e.g. "song.mp3"
					// becomes "song".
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
					// mimeType receives the row's content URI, built by appending the key parsed
					// back from id, e.g. id 42 appended to the external audio URI.
					Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							Long.parseLong(media.key));
					media.mimeType = contentUri.toString();
					media.source = String.valueOf(fileSize);
					media.isPlaying = false;
					// Every new row starts not playing, with description "idle".
					media.description = "idle";
					activity.cachedMedia.add(media);
				}
			} catch (Exception e) {
				// a failed query keeps whatever was read so far
			} finally {
				// A null cursor fails at the first getColumnIndexOrThrow inside the try and is
				// swallowed by the catch; this check then avoids a second failure on close.
				if (cursor != null) {
					cursor.close();
				}
			}
			FileScanTask scanner = new FileScanTask(activity, activity, folder, 1);
			scanner.start();
		}
		// Runs for both branches: displayedMedia receives whatever cachedMedia holds at this
		// moment.
		activity.displayedMedia.addAll(activity.cachedMedia);
		activity.audioAdapter = new AudioListAdapter(activity.displayedMedia, activity, activity);
		activity.syncSelection();
		activity.toggleExpanded();
	}
}
