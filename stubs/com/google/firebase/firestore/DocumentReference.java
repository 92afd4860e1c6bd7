/*
 * Writes land in a local file and return a task that is already complete, not one awaiting a
 * server, and setting a path again adds another line.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/*
 * Stand-in for Cloud Firestore's DocumentReference (com.google.firebase:firebase-firestore), which
 * is not served here: set() appends {"path": ..., "data": {...}} as one line to the documents file.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<Void> set(Map<String, Object> data) {
        synchronized (FirebaseFirestore.class) {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(firestore.documentsFile, true), StandardCharsets.UTF_8)) {
                JSONObject line = new JSONObject();
                line.put("path", path);
                line.put("data", new JSONObject(data));
                writer.write(line.toString());
                writer.write('\n');
                return Tasks.forResult(null);
            } catch (IOException | JSONException e) {
                TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
                failed.setException(e);
                return failed.getTask();
            }
        }
    }
}
