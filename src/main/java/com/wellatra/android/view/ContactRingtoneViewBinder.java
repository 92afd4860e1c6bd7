/*
 * Binds the custom_ringtone column of each contact row to a TextView that reads "<type_ringtone>:
 * <title>". The title comes from querying the stored ringtone value through queryRingtoneCursor.
 * The fallback is the default ringtone title, or the custom_ringtone_contact string when that is
 * null. The text is gray when the shown title equals the fallback and green when it differs. Kind
 * 0 stores the fallback in the activity's ringtoneFileName and reads the first query row; other
 * kinds keep the fallback local and read the last row.
 */
package com.wellatra.android.view;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.wellatra.android.R;

import androidx.core.content.ContextCompat;

public final class ContactRingtoneViewBinder implements SimpleCursorAdapter.ViewBinder {
    public final int kind;
    public final ChooseContactActivity activity;

    public ContactRingtoneViewBinder(ChooseContactActivity chooseContactActivity, int kind) {
        this.kind = kind;
        this.activity = chooseContactActivity;
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        String title;
        switch (this.kind) {
            case 0:
                ChooseContactActivity chooseContactActivity = this.activity;
                String columnName = cursor.getColumnName(columnIndex);
                String value = cursor.getString(columnIndex);
                if (columnName.equals("custom_ringtone")) {
                    view.setVisibility(View.VISIBLE);
                    // Other views bound to this column are made visible but get no text. The
                    // method still returns true, so the adapter does not fill them either.
                    if (view.getId() == R.id.row_ringtone) {
                        // ringtoneFileName and contactRingtoneName are fields on the activity, so
                        // every bound row overwrites them, and they hold whatever the last bound
                        // row left.
                        chooseContactActivity.ringtoneFileName = chooseContactActivity.getDefaultRingtoneTitle();
                        if (chooseContactActivity.ringtoneFileName == null) {
                            chooseContactActivity.ringtoneFileName = chooseContactActivity.getString(R.string.custom_ringtone_contact);
                        }
                        String ringtoneTitle = chooseContactActivity.ringtoneFileName;
                        // Both the returned label and contactRingtoneName start as the fallback
                        // label. For example, if type_ringtone is "Ringtone" and the fallback is
                        // "Chime", both read "Ringtone: Chime".
                        String defaultLabel = chooseContactActivity.contactRingtoneName = chooseContactActivity.getResources().getString(R.string.type_ringtone) + ": " + chooseContactActivity.ringtoneFileName;
                        TextView textView = (TextView) view;
                        // A null column value means the contact has no custom ringtone, so the
                        // fallback label is shown in gray.
                        if (value != null) {
                            Cursor queryRingtoneCursor = chooseContactActivity.queryRingtoneCursor(value);
                            // When the query returns null, no text is set here and the view keeps
                            // its previous text; only the color below changes.
                            if (queryRingtoneCursor != null) {
                                // Only the first row is read, and column 1 is taken as the title.
                                // On an empty cursor, contactRingtoneName keeps the fallback label
                                // set above.
                                if (queryRingtoneCursor.moveToFirst()) {
                                    ringtoneTitle = queryRingtoneCursor.getString(1);
                                    chooseContactActivity.contactRingtoneName = chooseContactActivity.getResources().getString(R.string.type_ringtone) + ": " + ringtoneTitle;
                                }
                                // The ".mp3" suffix is cut off by length, case-sensitively. For
                                // example, "Ringtone: song.mp3" (18 chars) becomes substring(0,
                                // 14), which is "Ringtone: song". ".MP3" is left as is.
                                if (chooseContactActivity.contactRingtoneName.endsWith(".mp3")) {
                                    String label = chooseContactActivity.contactRingtoneName;
                                    textView.setText(label.substring(0, label.length() - 4));
                                } else {
                                    textView.setText(chooseContactActivity.contactRingtoneName);
                                }
                                queryRingtoneCursor.close();
                            }
                            // The color compares raw titles, before any ".mp3" trimming. A title
                            // equal to the fallback, or no row read, gives gray; a different title
                            // gives green.
                            if (chooseContactActivity.ringtoneFileName.equals(ringtoneTitle)) {
                                textView.setTextColor(ContextCompat.getColor(chooseContactActivity, R.color.textColorGray));
                            } else {
                                textView.setTextColor(ContextCompat.getColor(chooseContactActivity, R.color.textColorGreen));
                            }
                        } else {
                            textView.setText(defaultLabel);
                            textView.setTextColor(ContextCompat.getColor(chooseContactActivity, R.color.textColorGray));
                        }
                    }
                    return true;
                }
                return false;
            default:
                // Does the same binding as kind 0, but the fallback stays in the local title and
                // ringtoneFileName is never written.
                ChooseContactActivity chooseContactActivity2 = this.activity;
                String columnName2 = cursor.getColumnName(columnIndex);
                String value2 = cursor.getString(columnIndex);
                if (columnName2.equals("custom_ringtone")) {
                    view.setVisibility(View.VISIBLE);
                    if (view.getId() == R.id.row_ringtone) {
                        String defaultRingtoneTitle = chooseContactActivity2.getDefaultRingtoneTitle();
                        if (defaultRingtoneTitle == null) {
                            title = chooseContactActivity2.getString(R.string.custom_ringtone_contact);
                        } else {
                            title = defaultRingtoneTitle;
                        }
                        String defaultLabel2 = chooseContactActivity2.contactRingtoneName = chooseContactActivity2.getResources().getString(R.string.type_ringtone) + ": " + title;
                        TextView textView2 = (TextView) view;
                        if (value2 != null) {
                            String currentTitle = title;
                            Cursor queryRingtoneCursor2 = chooseContactActivity2.queryRingtoneCursor(value2);
                            if (queryRingtoneCursor2 != null) {
                                // moveToNext from the start walks every row, so the last row's
                                // title wins. An empty cursor leaves currentTitle equal to the
                                // fallback.
                                while (queryRingtoneCursor2.moveToNext()) {
                                    String queriedTitle = queryRingtoneCursor2.getString(1);
                                    chooseContactActivity2.contactRingtoneName = chooseContactActivity2.getResources().getString(R.string.type_ringtone) + ": " + queriedTitle;
                                    currentTitle = queriedTitle;
                                }
                                if (chooseContactActivity2.contactRingtoneName.endsWith(".mp3")) {
                                    String label2 = chooseContactActivity2.contactRingtoneName;
                                    textView2.setText(label2.substring(0, label2.length() - 4));
                                } else {
                                    textView2.setText(chooseContactActivity2.contactRingtoneName);
                                }
                                queryRingtoneCursor2.close();
                            }
                            // The color is gray when no row changed currentTitle or when the last
                            // row's title equals the fallback, and green otherwise.
                            if (title.equals(currentTitle)) {
                                textView2.setTextColor(ContextCompat.getColor(chooseContactActivity2, R.color.textColorGray));
                            } else {
                                textView2.setTextColor(ContextCompat.getColor(chooseContactActivity2, R.color.textColorGreen));
                            }
                        } else {
                            textView2.setText(defaultLabel2);
                            textView2.setTextColor(ContextCompat.getColor(chooseContactActivity2, R.color.textColorGray));
                        }
                    }
                    return true;
                }
                return false;
        }
    }
}
