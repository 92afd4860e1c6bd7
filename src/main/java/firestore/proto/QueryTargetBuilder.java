package firestore.proto;

public final class QueryTargetBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<QueryTarget, QueryTargetBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private QueryTargetBuilder() {
        super(QueryTarget.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public QueryTargetBuilder(int unused) {
        this();
    }
}
