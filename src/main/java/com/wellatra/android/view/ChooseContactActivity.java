/*
 * Lists the device's contacts in a searchable list and gives a chosen contact a custom ringtone.
 * onCreate requests read and write contacts access and stores the launching intent's data URI. It
 * then binds a cursor from queryContacts to a SimpleCursorAdapter; onRequestPermissionsResult
 * builds the same adapter again once access is granted. openRingtoneChooser acts on the row the
 * adapter's cursor points at. With a URI it writes that URI into the contact's CUSTOM_RINGTONE and
 * shows a dialog naming the contact; without one it resolves the contact's current ringtone to a
 * media ID and starts ChoosingRingtoneActivity. Audio permission is requested with code 1, and
 * both result callbacks call openRingtoneChooser again once it is held.
 */
package com.wellatra.android.view;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.ads.AdManager;
import app.util.AppUtils;
import prefs.PreferenceHelper;
import app.audio.SearchTextWatcher;

public class ChooseContactActivity extends AppCompatActivity {
    public static final int CONTACT_SELECTED_CODE = 0;
    public EditText searchField;
    public LinearLayout adaptiveLayout;
    public ListView contactList;
    public SimpleCursorAdapter contactAdapter;
    /**
     * Taken from the launching intent's data in onCreate; when non-null, openRingtoneChooser
     * writes it to the contact straight away instead of opening the ringtone list.
     */
    public Uri customRingtoneUri;
    /**
     * Cache for getDefaultRingtoneTitle; it stays null until a lookup stores a non-empty title or
     * the fallback string.
     */
    public String defaultRingtoneTitle = null;
    public boolean hasContactPermission;
    public ImageView closeButton, searchButton;
    public String contactRingtoneName;
    /**
     * Matched by getSongIdByFileName against audio file names without their extension. If it is
     * null, that method's check throws inside its try, so the method returns -1.
     */
    public String ringtoneFileName;


    // query contacts by search string & return cursor
    public final Cursor queryContacts(String search) {
        String where = null;
        String[] whereVal = null;
        // A null or empty search leaves the selection and its arguments null, so every contact is
        // returned. Otherwise the term is wrapped in % wildcards, so "an" matches "Daniel" as a
        // substring.
        if (search != null && search.length() > 0) {
            where = "(DISPLAY_NAME LIKE ?)";
            whereVal = new String[]{"%" + search + "%"};
        }

        Uri contactsUri = Uri.parse("content://com.android.contacts/contacts");
        // _ID identifies the contact to update, while CUSTOM_RINGTONE and DISPLAY_NAME are the
        // columns the adapter shows and openRingtoneChooser reads.
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.CUSTOM_RINGTONE,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.LAST_TIME_CONTACTED,
                ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.TIMES_CONTACTED};
        String orderBy = "DISPLAY_NAME ASC";
        // managedQuery leaves the cursor's lifecycle to the activity, so callers here never close
        // it.
        return managedQuery(contactsUri, projection, where, whereVal, orderBy);
    }

    // get title for default ringtone
    public final String getDefaultRingtoneTitle() {
        // The title is cached. It is looked up only while no non-empty title is stored and storage
        // read permission (media audio on Android 13+) is held; otherwise the stored value is returned, which can still be
        // null.
        if ((defaultRingtoneTitle == null || defaultRingtoneTitle.isEmpty())
                && ContextCompat.checkSelfPermission(this, PermissionUtils.getReadMediaPermission()) == PackageManager.PERMISSION_GRANTED) {
            try {
                Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this.getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
                Ringtone defaultRingtone = RingtoneManager.getRingtone(this, defaultRingtoneUri);
                // An empty title leaves the cache unchanged, so the next call looks it up again.
                if (!defaultRingtone.getTitle(this).equals("")) {
                    defaultRingtoneTitle = defaultRingtone.getTitle(this);
                }
            } catch (Exception e) {
                // Any failure, such as getRingtone returning null, stores the fallback string.
                // Because that string is non-empty, later calls return it without another lookup.
                defaultRingtoneTitle = getString(R.string.custom_ringtone_contact);
            }
        }

        return defaultRingtoneTitle;
    }

    /**
     * Returns the media key, parsed as an int, of the last audio file whose base name equals
     * ringtoneFileName; the loop never breaks, so a later match wins. It returns -1 without
     * write-settings access or a match. A key that fails to parse ends the scan with whatever
     * value was found before it.
     */
    public final int getSongIdByFileName() {
        int songId = -1;

        if (Settings.System.canWrite(this)) {
            try {
                ArrayList<MediaObj> alRingToneFileList = AppUtils.queryAudioFiles(this);
                // Only .mp3 and .wav are stripped, and the trimmed name is written back to the
                // field, so "bell.mp3" becomes "bell" for this call and later ones. A name like
                // "bell.ogg" keeps its extension and is compared as it is.
                if (ringtoneFileName.endsWith(".mp3") || ringtoneFileName.endsWith(".wav"))
                    ringtoneFileName = ringtoneFileName.substring(0, ringtoneFileName.lastIndexOf("."));
                for (MediaObj mediaObj : alRingToneFileList) {
                    // The name is treated as a path, and File.getName keeps only its last segment:
                    // "/music/bell.mp3" gives "bell.mp3", and the next steps turn that into
                    // "bell".
                    File file = new File(mediaObj.name);
                    // A name with no dot is compared whole.
                    int extnIndex = file.getName().lastIndexOf(".");
                    String displayNameWithoutExtn = extnIndex >= 0 ? file.getName().substring(0, extnIndex) : file.getName();
                    if (displayNameWithoutExtn.equals(ringtoneFileName)) {
                        songId = Integer.parseInt(mediaObj.key);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return songId;
    }

    /**
     * Asks the provider for _ID and TITLE at the given URI string. It returns null if the query
     * throws, and the caller must close any cursor it gets.
     */
    public final Cursor queryRingtoneCursor(String uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(Uri.parse(uri), new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE}, null, null, null);
        } catch (Exception ignored) {
        }
        return cursor;
    }

    /**
     * Reads whichever contact row the adapter's cursor is positioned on, so the cursor must
     * already sit on the chosen contact before this is called.
     */
    public final void openRingtoneChooser() {
        if (PermissionUtils.hasAudioPermission(this)) {
            // assign ringtone
            if (customRingtoneUri != null) {
                Cursor cursor = contactAdapter.getCursor();

                int idColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                int displayNameColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);

                String contactID = cursor.getString(idColumn);

                String contactDisplayName = cursor.getString(displayNameColumn);

                Uri contactUri = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI,
                        contactID);

                ContentValues values = new ContentValues();
                values.put(
                        ContactsContract.Contacts.CUSTOM_RINGTONE,
                        customRingtoneUri.toString());
                // Needs WRITE_CONTACTS, which onCreate requests along with READ_CONTACTS.
                this.getContentResolver().update(contactUri, values, null, null);

                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // setCancelable(false) blocks closing by the back key or a touch outside, so the
                // dialog closes only through code such as the cancel view's listener.
                dialog.setCancelable(false);
                LayoutInflater inflater = getLayoutInflater();
                final View view = inflater.inflate(R.layout.dialog_change_ringtone, null);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int width = displaymetrics.widthPixels;
                // The dialog is the screen width less 100 pixels wide; on a display 1080 pixels
                // wide that is 980.
                RelativeLayout.LayoutParams lenearLayoutParams = new RelativeLayout.LayoutParams(width - 100, ViewGroup.LayoutParams.WRAP_CONTENT);

                dialog.setContentView(view, lenearLayoutParams);
                TextView txtNameContact = (TextView) view.findViewById(R.id.name_contact);
                TextView txtCancel = (TextView) view.findViewById(R.id.cancel_change_ringtone);

                txtNameContact.setText(contactDisplayName);

                txtCancel.setOnClickListener(new ContactActivityClickListener(this,  2));
                dialog.show();
            } else { // begin choosing ringtone
                Cursor cursor = contactAdapter.getCursor();

                int idColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                int customRingtoneColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.CUSTOM_RINGTONE);
                int displayNameColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);

                String contactID = cursor.getString(idColumn);
                String contactRingtone = cursor.getString(customRingtoneColumn);

                String contactDisplayName = cursor.getString(displayNameColumn);

                int ringtoneId;
                // A stored ringtone URI is first resolved through the media provider. If that
                // gives no row, or the contact has no ringtone, the ID comes from matching
                // ringtoneFileName instead, which gives -1 when nothing is found.
                if (contactRingtone != null) {
                    Cursor ringtoneCursor = queryRingtoneCursor(contactRingtone);
                    // Column 0 is _ID from queryRingtoneCursor's projection and is parsed to an
                    // int, so "42" gives 42.
                    ringtoneId = (ringtoneCursor != null && ringtoneCursor.moveToFirst()) ?
                            Integer.parseInt(ringtoneCursor.getString(0)) : getSongIdByFileName();
                    if (ringtoneCursor != null) {
                        ringtoneCursor.close();
                    }
                } else {
                    ringtoneId = getSongIdByFileName();
                }

                try {
                    Intent ringtoneChooserIntent = new Intent(this, ChoosingRingtoneActivity.class);
                    // ChoosingRingtoneActivity.onCreate reads these extras; there a songId of -1
                    // leaves every song unselected.
                    ringtoneChooserIntent.putExtra("contactId", contactID);
                    ringtoneChooserIntent.putExtra("songId", ringtoneId);
                    ringtoneChooserIntent.putExtra("contactName", contactDisplayName);

                    startActivity(ringtoneChooserIntent);
                } catch (Exception ignored) {

                }
            }
        } else { // request permission
            // Request code 1 is checked in onRequestPermissionsResult and onActivityResult, which
            // call this method again once access is granted.
            PermissionUtils.requestMediaPermissions(this, 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int hasReadContactPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int hasWriteContactPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        boolean canAccessContacts = hasReadContactPermission == PackageManager.PERMISSION_GRANTED && hasWriteContactPermission == PackageManager.PERMISSION_GRANTED;

        if (!canAccessContacts) {
            // Code 101 brings the answer back to onRequestPermissionsResult, which builds the
            // contact list once both permissions are granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 101);
        }

        // A data URI here puts openRingtoneChooser in direct-assignment mode.
        customRingtoneUri = getIntent().getData();

        setContentView(R.layout.choose_contact);

        ImageView imgBox = (ImageView) findViewById(R.id.lbl_img_gift_box);
        AdManager adManager = AdManager.getInstance(this);

        // The gift-box image appears only when the app is not ad-free, the device is online and
        // both ad manager flags are set.
        if (!PreferenceHelper.isAdFree(this) && AppUtils.isNetworkConnected(this) && adManager.nativeFlag && adManager.isAllowed) {
            imgBox.setVisibility(View.VISIBLE);
            imgBox.setOnClickListener(new ContactActivityClickListener(this, 0));
        }

        contactList = findViewById(R.id.choosecontactlist);
        adaptiveLayout = findViewById(R.id.adaptiveView);
        closeButton = findViewById(R.id.img_close);
        searchButton = findViewById(R.id.img_search);
        searchField = findViewById(R.id.txt_search);

        ImageView backButton = findViewById(R.id.back);


        if (Locale.getDefault().getLanguage().equals("ar")) {
            backButton.setRotation(0);
        }

        backButton.setOnClickListener(new ContactActivityClickListener(this, 1));

        try {
            // If the query throws SecurityException, contactAdapter stays null and the list stays
            // empty until the permission callback builds it. CUSTOM_RINGTONE is mapped to two
            // views, and each column-to-view pair passes through the view binder before the
            // default binding.
            contactAdapter = new SimpleCursorAdapter(this, R.layout.contact_row, queryContacts(""), new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE, ContactsContract.Contacts.CUSTOM_RINGTONE, ContactsContract.Contacts.DISPLAY_NAME}, new int[]{R.id.contact, R.id.row_ringtone, R.id.row_display_name});
            contactAdapter.setViewBinder(new ContactRingtoneViewBinder(this, 0));
            contactList.setAdapter(contactAdapter);
            contactList.setOnItemClickListener(new ContactItemClickListener(this, 0));
        } catch (SecurityException ignored) {
            // contacts permission not granted yet
        }

        // With no adapter attached, getCount is 0, so the banner is set up only when contacts were
        // loaded.
        if(contactList.getCount()>0){
            adManager = AdManager.getInstance(this);
            adManager.showBanner(12, adaptiveLayout, 0);

            adManager = AdManager.getInstance(this);

            // The banner area is shown only when a type-12 banner unit other than "nothing" is
            // set, ads are allowed and the device is online.
            if ((!adManager.bannerUnitIdType12.equalsIgnoreCase("nothing")) && adManager.isAllowed && AppUtils.isNetworkConnected(this)) {
                adaptiveLayout.setVisibility(View.VISIBLE);
            } else {
                adaptiveLayout.setVisibility(View.GONE);
            }
        }

        TextWatcher searchWatcher = new SearchTextWatcher(1, this);

        searchField.addTextChangedListener(searchWatcher);
        searchButton.setOnClickListener(new androidx.appcompat.app.d_2(5, this));
    }

    @Override
    public final void onBackPressed() {
        // A back press while the search field has text only clears it. A press with the field
        // already empty closes the screen. In both cases the keyboard is hidden if the input
        // method is taking text.
        if(!searchField.getText().toString().equals("") ) {
            searchField.setText("");

            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                AppUtils.hideKeyboard(this);
            }
        }
        else {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                AppUtils.hideKeyboard(this);
            }
            finish();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 1 is the media permission request. Coming back from it with audio access calls
        // openRingtoneChooser again; any other result goes to the superclass.
        if (requestCode == 1 && PermissionUtils.hasAudioPermission(this)) {
            openRingtoneChooser();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes other than 1 and 101 go to the superclass and return. Code 101 builds the contact
        // list, and both 101 and 1 then reach the media check at the end.
        if (requestCode != 1) {
            if (requestCode != 101) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            try {
                int hasReadContactPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
                int hasWriteContactPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);

                boolean canAccessContacts = hasReadContactPermission == PackageManager.PERMISSION_GRANTED && hasWriteContactPermission == PackageManager.PERMISSION_GRANTED;

                if (canAccessContacts) {
                    customRingtoneUri = getIntent().getData();
                    try {
                        contactAdapter = new SimpleCursorAdapter(this, R.layout.contact_row, queryContacts(""), new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE, ContactsContract.Contacts.CUSTOM_RINGTONE, ContactsContract.Contacts.DISPLAY_NAME}, new int[]{R.id.contact, R.id.row_ringtone, R.id.row_display_name});
                        contactAdapter.setViewBinder(new ContactRingtoneViewBinder(this, 1));
                        // The list view is looked up again and given the new adapter in place of
                        // any earlier one. The binder and click listener get code 1 here, where
                        // onCreate used 0.
                        contactList = (ListView) findViewById(R.id.choosecontactlist);
                        contactList.setAdapter(contactAdapter);
                        contactList.setOnItemClickListener(new ContactItemClickListener(this, 1));
                    } catch (SecurityException ignored) {
                    }
                } else {
                    // When the system will no longer show a rationale for READ_CONTACTS, as after
                    // a permanent denial, a dialog points the user to grant it by hand.
                    if (!this.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        AppUtils.showManualPermissionDialog(this, this, R.string.contacts_access, R.string.contacts_access_guide);
                    }
                }
            }
            catch(Exception ignored){

            }
        }

        // Only when the first requested permission is the read-media one and it was granted does
        // openRingtoneChooser run again; for code 101 the first permission is READ_CONTACTS, so
        // this does not fire.
        if (permissions.length > 0 && permissions[0].equals(PermissionUtils.getReadMediaPermission())
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openRingtoneChooser();
        }
    }
}
