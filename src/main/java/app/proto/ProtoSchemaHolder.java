/*
 * Pairs a message with the a2_2 value its r() returns, captured once at construction, beside a
 * static per-thread cache slot.
 */
package app.proto;

import com.google.protobuf.a2_2;
import com.google.protobuf.s0_2;

import j9.j2_2;

public final class ProtoSchemaHolder implements j2_2 {

  public ProtoSchemaHolder(s0_2 message) {
    this.message = message;
    this.schema = message.r();
  }

  public static final ThreadLocal cache = new ThreadLocal<>();

  public final com.google.protobuf.b_2 message;
  public final a2_2 schema;
}
