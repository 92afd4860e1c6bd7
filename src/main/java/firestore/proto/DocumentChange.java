/*
 * DocumentChange is an immutable lite protobuf message carrying a document string, a read
 * timestamp and a list of int target ids. The protobuf runtime reaches it through p, which
 * supplies the registered default instance, fresh mutable instances, a DocumentChangeBuilder and a
 * parser created lazily on first request. The getters only read the fields.
 */
package firestore.proto;

import com.google.protobuf.Timestamp;

public final class DocumentChange extends com.google.protobuf.GeneratedMessageLite<DocumentChange, DocumentChangeBuilder> {
    /**
     * Wire field numbers for the three fields; numbers 2, 3 and 5 have no constant in this class.
     */
    public static final int DOCUMENT_FIELD_NUMBER = 1;
    public static final int READ_TIME_FIELD_NUMBER = 4;
    public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
    /**
     * Registered with the runtime in the static block below, so class-based lookups find this same
     * instance that both getDefaultInstance and defaultInstance return.
     */
    private static final DocumentChange DEFAULT_INSTANCE = new DocumentChange();
    /**
     * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    private static volatile com.google.protobuf.Parser<DocumentChange> PARSER;
    private com.google.protobuf.Internal.IntList removedTargetIds_ =
            com.google.protobuf.IntArrayList.EMPTY_LIST;
    private int removedTargetIdsMemoizedSerializedSize = -1;
    private String document_ = "";
    /**
     * Null means unset; getReadTime substitutes the Timestamp default rather than returning null.
     */
    private Timestamp readTime_;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DocumentChange.class, DEFAULT_INSTANCE);
    }

    private DocumentChange() {
    }

    public static DocumentChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DocumentChange defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the protobuf runtime's per-message requests (schema, instances, builder, parser).
    @Override
    public final Object p(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so every instance counts as initialized; the matching SET request is
                // ignored.
                return (byte) 1;

            case SET_MEMOIZED_IS_INITIALIZED:
                return null;

            case BUILD_MESSAGE_INFO:
                // Names of the backing fields, handed to the runtime together with the info
                // string.
                Object[] fieldNames =
                        new Object[]{"document_", "readTime_", "removedTargetIds_"};
                String info =
                        "";
                return new com.google.protobuf.RawMessageInfo(
                        DEFAULT_INSTANCE, info, fieldNames);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            case GET_PARSER:
                com.google.protobuf.Parser<DocumentChange> parser = PARSER;
                // The unlocked read skips locking once a parser exists; the re-read under the
                // class lock keeps two racing threads from creating two parsers.
                if (parser == null) {
                    synchronized (DocumentChange.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new DocumentChange();
            case NEW_BUILDER:
                return new DocumentChangeBuilder(0);
        }
        // Any request not matched above ends here.
        throw new UnsupportedOperationException();
    }

    public final String getDocument() {
        return document_;
    }

    public final Timestamp getReadTime() {
        return readTime_ == null ? Timestamp.getDefaultInstance() : readTime_;
    }

    public final com.google.protobuf.Internal.IntList getRemovedTargetIdsList() {
        return removedTargetIds_;
    }
}
