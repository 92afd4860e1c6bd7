package firestore.proto;

public final class TargetBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<Target, TargetBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private TargetBuilder() {
        super(Target.getDefaultInstance());
    }

    // The argument is ignored; this is the constructor other classes call.
    public TargetBuilder(int unused) {
        this();
    }
}
