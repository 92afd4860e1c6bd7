package firestore.proto;

public final class TargetChangeBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<TargetChange, TargetChangeBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private TargetChangeBuilder() {
        super(TargetChange.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public TargetChangeBuilder(int unused) {
        this();
    }
}
