package firestore.proto;

public final class WatchRequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<WatchRequest, WatchRequestBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private WatchRequestBuilder() {
        super(WatchRequest.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public WatchRequestBuilder(int unused) {
        this();
    }
}
