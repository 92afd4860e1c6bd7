package firestore.proto;

public final class ListenResponseBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ListenResponse, ListenResponseBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private ListenResponseBuilder() {
        super(ListenResponse.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public ListenResponseBuilder(int unused) {
        this();
    }
}
