/*
 * Transform that stands in for a server-assigned timestamp. Locally it yields a map placeholder
 * holding a type marker, the local write time and the value it replaced. Once the server answers,
 * it takes the server's result as is. A single shared instance is used.
 */
package app.mutation;

import com.google.firebase.Timestamp;
import com.google.protobuf.o0_2;
import com.google.protobuf.r2_2;
import com.google.protobuf.s2_2;

import firestore.proto.ProtoMap;
import firestore.proto.ProtoMapBuilder;
import firestore.proto.ProtoValue;
import firestore.proto.ProtoValueBuilder;

public final class ServerTimestampOperation implements TransformOperation {
    public static final ServerTimestampOperation INSTANCE = new ServerTimestampOperation();

    private ServerTimestampOperation() {
    }

    @Override
    public final ProtoValue computeBaseValue(ProtoValue previousValue) {
        // No base value is kept for this transform.
        return null;
    }

    @Override
    public final ProtoValue applyToLocalView(Timestamp localWriteTime, ProtoValue previousValue) {
        o0_2 builder = ProtoValue.newBuilder();
        builder.g();
        ProtoValue.setStringValue((ProtoValue) builder.n, "server_timestamp");
        ProtoValue typeValue = (ProtoValue) builder.e();

        ProtoValueBuilder builder2 = ProtoValue.newBuilder();
        r2_2 builder3 = s2_2.I();
        Timestamp timestamp = localWriteTime;
        long l = timestamp.m;
        builder3.g();
        s2_2.D((s2_2) builder3.n, l);
        int nanos = timestamp.n;
        builder3.g();
        s2_2.E((s2_2) builder3.n, nanos);

        builder2.setTimestampValue(builder3);
        ProtoValue localWriteTime2 = (ProtoValue) builder2.e();

        ProtoMapBuilder mapBuilder = ProtoMap.newBuilder();
        mapBuilder.putFields(typeValue, "__type__");
        mapBuilder.putFields(localWriteTime2, "__local_write_time__");
        // If the old value is itself such a placeholder, its stored previous value is carried
        // forward instead, so repeated local writes keep the value from before the first write
        // rather than nesting maps.
        if (model.ServerTimestamps.isServerTimestamp((ProtoValue) previousValue))
            previousValue = model.ServerTimestamps.getPreviousValue((ProtoValue) previousValue);
        // A null previous value omits the key.
        if (previousValue != null)
            mapBuilder.putFields((ProtoValue) previousValue, "__previous_value__");

        ProtoValueBuilder result = ProtoValue.newBuilder();
        result.setMapValue(mapBuilder);
        return (ProtoValue) result.e();
    }

    @Override
    public final ProtoValue applyToRemoteDocument(ProtoValue previousValue, ProtoValue transformResult) {
        return transformResult;
    }
}
