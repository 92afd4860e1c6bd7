/*
 * Contract for one field transform: an optional base value, the local-view result, and the result
 * once the server replies.
 */
package app.mutation;

import com.google.firebase.Timestamp;

import firestore.proto.ProtoValue;

public interface TransformOperation {
    ProtoValue computeBaseValue(ProtoValue previousValue);

    ProtoValue applyToRemoteDocument(ProtoValue previousValue, ProtoValue transformResult);

    ProtoValue applyToLocalView(Timestamp localWriteTime, ProtoValue previousValue);
}
