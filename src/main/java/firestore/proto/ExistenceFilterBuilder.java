package firestore.proto;

public final class ExistenceFilterBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ExistenceFilter, ExistenceFilterBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private ExistenceFilterBuilder() {
        super(ExistenceFilter.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public ExistenceFilterBuilder(int unused) {
        this();
    }
}
