/*
 * Applies a partial update to one document: only the paths in the field mask are copied from
 * value, and any field-transform results are then written over them. Both apply paths check the
 * key and the precondition first. A failed precondition leaves the local view untouched, but on
 * the server path it resets the document to an empty value at the server's version. The local path
 * also widens the running field mask with every path it touched.
 */
package app.mutation;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import firestore.proto.ProtoValue;

public final class PatchMutation extends Mutation {
    public final model.ObjectValue value;
    public final FieldMask mask;

    public PatchMutation(model.DocumentKey key, model.ObjectValue value, FieldMask mask, DetailListener precondition) {
        this(key, value, mask, precondition, new ArrayList());
    }

    public PatchMutation(model.DocumentKey key, model.ObjectValue value, FieldMask mask, DetailListener precondition, List fieldTransforms) {
        super(key, precondition, fieldTransforms);
        this.value = value;
        this.mask = mask;
    }

    @Override
    public final FieldMask applyToLocalView(model.MutableDocument document, FieldMask previousMask, Timestamp localWriteTime) {
        verifyKeyMatches(document);
        if (!precondition.matches(document)) {
            // Failed precondition: nothing changes and the incoming mask passes through.
            return previousMask;
        }

        // Transform values are computed before the patch is written, so they read the pre-patch
        // document; because they are applied last, they override a patched value at the same path.
        HashMap map = computeFieldValues(localWriteTime, document);
        HashMap map1 = getPatchFields();
        model.ObjectValue value = document.value;
        value.setAll(map1);
        value.setAll(map);
        // Keeps the current version; only the server path adopts a new one.
        document.convertToFoundDocument(document.version, document.value);
        document.documentState = 1;

        // A null previous mask stays null rather than narrowing to this patch's paths.
        if (previousMask == null) {
            return null;
        } else {
            // Union of earlier, masked and transformed paths; e.g. previous {a}, mask {b} and a
            // transform on c give {a, b, c}.
            HashSet set = new HashSet<>(previousMask.fields);
            set.addAll(mask.fields);
            ArrayList list = new ArrayList<>();

            for (FieldTransform transform : (List<FieldTransform>) fieldTransforms)
                list.add(transform.fieldPath);

            set.addAll(list);
            return new FieldMask(set);
        }
    }

    @Override
    public final void applyToRemoteDocument(model.MutableDocument document, GuideClickListener result) {
        verifyKeyMatches(document);
        if (!precondition.matches(document)) {
            // Server-side precondition failure: the document takes result.version but gets type 4,
            // an empty value and state 2.
            document.version = result.version;
            document.documentType = 4;
            document.value = new model.ObjectValue();
            document.documentState = 2;
            return;
        }

        HashMap map = computeTransformedValues(document, result.transformResults);
        model.ObjectValue value = document.value;
        value.setAll(getPatchFields());
        value.setAll(map);
        model.ObjectValue objVal = document.value;
        document.convertToFoundDocument(result.version, objVal);
        document.documentState = 2;
    }

    @Override
    public final FieldMask getFieldMask() {
        return mask;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        if (other != null) {
            Class outClass = ((Object) other).getClass();
            if (PatchMutation.class == outClass) {
                PatchMutation patchMutation = (PatchMutation) other;
                return hasSamePrecondition(patchMutation) && value.equals(patchMutation.value) && fieldTransforms.equals(patchMutation.fieldTransforms);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int i = getPreconditionHash();
        return 31 * i + value.hashCode();
    }

    /**
     * Pairs each non-empty mask path with whatever extract finds at that path in value; empty
     * paths are skipped.
     */
    public final HashMap getPatchFields() {
        HashMap map = new HashMap();

        model.FieldPath fieldPath;
        for (Iterator iterator = ((Set<model.FieldPath>) mask.fields).iterator(); iterator.hasNext(); ) {
            fieldPath = (model.FieldPath) iterator.next();
            if (!fieldPath.isEmpty()) {
                ProtoValue protoValue = model.ObjectValue.extract(fieldPath, value.getProto());
                Object obj = fieldPath;
                Object obj1 = protoValue;
                map.put(obj, obj1);
            }
        }

        return map;
    }

    @Override
    public final String toString() {
        return "PatchMutation{" + getPreconditionString() + ", mask=" + mask + ", value=" + value + "}";
    }
}
