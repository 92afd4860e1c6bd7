/*
 * Replaces a whole document with a fixed value plus any field-transform results. Locally it runs
 * only when the precondition holds, and it leaves the document at SnapshotVersion.NONE with state
 * 1. On the server path it applies unconditionally at the server's version with state 2.
 */
package app.mutation;

import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.List;

public final class SetMutation extends Mutation {
    public final model.ObjectValue value;

    public SetMutation(model.DocumentKey key, model.ObjectValue value, DetailListener precondition, List fieldTransforms) {
        super(key, precondition, fieldTransforms);
        this.value = value;
    }

    @Override
    public final FieldMask applyToLocalView(model.MutableDocument document, FieldMask previousMask, Timestamp localWriteTime) {
        verifyKeyMatches(document);
        if (!precondition.matches(document)) {
            // Failed precondition: the document and the mask pass through unchanged.
            return previousMask;
        }

        HashMap map = computeFieldValues(localWriteTime, document);
        // A new ObjectValue is built around this.value's proto and written into, instead of
        // calling setAll on this.value.
        model.ObjectValue value = new model.ObjectValue(this.value.getProto());
        value.setAll(map);
        document.convertToFoundDocument(document.version, value);
        document.documentState = 1;
        document.version = model.SnapshotVersion.NONE;
        // Null, the same result a patch gives when no earlier mask exists, instead of a union of
        // field paths.
        return null;
    }

    @Override
    public final void applyToRemoteDocument(model.MutableDocument document, GuideClickListener result) {
        verifyKeyMatches(document);
        // No precondition check here, unlike applyToLocalView.
        model.ObjectValue value = new model.ObjectValue(this.value.getProto());
        // Transform results are resolved against the document before it is overwritten.
        HashMap map = computeTransformedValues(document, result.transformResults);
        value.setAll(map);
        document.convertToFoundDocument(result.version, value);
        document.documentState = 2;
    }

    @Override
    public final FieldMask getFieldMask() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        if (other != null) {
            Class outClass = ((Object) other).getClass();
            if (SetMutation.class == outClass) {
                SetMutation setMutation = (SetMutation) other;
                return hasSamePrecondition(setMutation) && value.equals(setMutation.value) && fieldTransforms.equals(setMutation.fieldTransforms);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int i = getPreconditionHash();
        return 31 * i + value.hashCode();
    }

    @Override
    public final String toString() {
        return "SetMutation{" + getPreconditionString() + ", value=" + value + "}";
    }
}
