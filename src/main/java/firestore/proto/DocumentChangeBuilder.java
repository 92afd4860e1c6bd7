package firestore.proto;

public final class DocumentChangeBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<DocumentChange, DocumentChangeBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private DocumentChangeBuilder() {
        super(DocumentChange.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public DocumentChangeBuilder(int unused) {
        this();
    }
}
