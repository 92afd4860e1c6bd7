package firestore.proto;

public final class DocumentDeleteBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<DocumentDelete, DocumentDeleteBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private DocumentDeleteBuilder() {
        super(DocumentDelete.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public DocumentDeleteBuilder(int unused) {
        this();
    }
}
