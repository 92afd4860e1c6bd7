/*
 * Mutation that carries only a key and a precondition; it cannot be applied to a document, locally
 * or from the server, and it compares and hashes by precondition alone.
 */
package app.mutation;

import com.google.firebase.Timestamp;

public final class VerifyMutation extends Mutation {
    public VerifyMutation(model.DocumentKey key, DetailListener precondition) {
        super(key, precondition);
    }

    @Override
    public final FieldMask applyToLocalView(model.MutableDocument document, FieldMask previousMask, Timestamp localWriteTime) {
        util.Assert.fail("VerifyMutation should only be used in Transactions.");
        // Should Assert.fail return, throw null raises a NullPointerException, so neither apply
        // method ever completes normally.
        throw null;
    }

    @Override
    public final void applyToRemoteDocument(model.MutableDocument document, GuideClickListener result) {
        util.Assert.fail("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    @Override
    public final FieldMask getFieldMask() {
        // No mask: the mutation writes no fields.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other != null) {
            Class outClass = ((Object) other).getClass();
            // Exact class match, so another Mutation type with the same precondition is not equal.
            if (VerifyMutation.class == outClass)
                return hasSamePrecondition((VerifyMutation) other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getPreconditionHash();
    }

    @Override
    public final String toString() {
        return "VerifyMutation{" + getPreconditionString() + "}";
    }
}
