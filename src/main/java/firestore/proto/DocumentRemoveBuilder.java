package firestore.proto;

public final class DocumentRemoveBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<DocumentRemove, DocumentRemoveBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private DocumentRemoveBuilder() {
        super(DocumentRemove.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public DocumentRemoveBuilder(int unused) {
        this();
    }
}
