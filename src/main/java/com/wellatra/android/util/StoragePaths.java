/*
 * Folder paths computed once when the interface is first used: each of four output folders,
 * RingtoneMaker, Mp3Merged, RM_TextSpeak and RM_Record, has a path under the external storage root
 * and another under the public Music directory, and externalRoot holds the root itself.
 */
package com.wellatra.android.util;

import android.os.Environment;

public interface StoragePaths {
    String ringtoneDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RingtoneMaker";
    String publicRingtoneDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/RingtoneMaker";
    String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    String mergedDir = Environment.getExternalStorageDirectory() + "/Mp3Merged";
    String publicMergedDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/Mp3Merged";
    String textSpeakDir = Environment.getExternalStorageDirectory() + "/RM_TextSpeak";
    String publicTextSpeakDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/RM_TextSpeak";
    String recordDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RM_Record";
    String publicRecordDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/RM_Record";
}
