package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which is not served here.
 * There is no server: a document that is set is appended as one JSON line to firestore.jsonl in
 * the app's files dir.
 */
public class FirebaseFirestore {
    final File documentsFile;

    private FirebaseFirestore(Context context) {
        this.documentsFile = new File(context.getFilesDir(), "firestore.jsonl");
    }

    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore(FirebaseApp.getInstance().getApplicationContext());
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
