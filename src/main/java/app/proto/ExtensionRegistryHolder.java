/*
 * Holds one object from g0_2.a() in a volatile static field shared by all threads.
 */
package app.proto;

import com.google.protobuf.g0_2;

public final class ExtensionRegistryHolder {

  public static volatile g0_2 registry = g0_2.a();

  private ExtensionRegistryHolder() {}
}
