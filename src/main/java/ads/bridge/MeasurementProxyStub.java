/*
 * Unpacks IAppMeasurementProxy transactions and forwards them to the r1_2 object stored as the
 * adapter's target. Each case reads its arguments in the order the caller wrote them, then either
 * passes a newly built task object (b2_2, d2_2, z1_2, t1_2, v1_2, x1_2, y1_2) to f or calls a
 * member of r1_2 directly. Cases that answer with a value create an e1_2, hand it to the task, and
 * read the answer back from it before writing the reply. Codes outside 1 to 19 return false, so
 * the base binder handling treats them as unknown.
 */
package ads.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import app.ads.dynamic.AdViewWrapper;
import app.ads.dynamic.AdViewWrapperStub;
import app.ads.dynamic.ObjectWrapper;

import java.util.List;
import java.util.Map;

/**
 * Receiving side of IAppMeasurementProxy. Every case casts this to DelegatingHolder, so only
 * that subclass may extend this stub. Arguments go to the service held by its adapter.
 */
public abstract class MeasurementProxyStub extends BinderStub {
  public MeasurementProxyStub() {
    super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
  }

  /**
   * Every handled code writes writeNoException before any payload, so the caller can read the
   * exception header first. The payload order must match what the caller reads.
   */
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    switch(code) {
      // Codes 1 and 2 build the same b2_2 task with tag 0. Code 1 writes only the success header
      // and never reads result back.
      case 1: {
        Bundle bundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        // The target is cast to r1_2 on every call, so an adapter holding another type fails with
        // ClassCastException when the transaction arrives.
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        com.google.android.gms.internal.measurement.e1_2 result = new com.google.android.gms.internal.measurement.e1_2();
        measurement.f(new com.google.android.gms.internal.measurement.b2_2(measurement, bundle, result, 0));
        reply.writeNoException();
        return true;
      }
      case 2: {
        Bundle bundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        com.google.android.gms.internal.measurement.e1_2 result = new com.google.android.gms.internal.measurement.e1_2();
        measurement.f(new com.google.android.gms.internal.measurement.b2_2(measurement, bundle, result, 0));
        // Passes 5000L to j on the e1_2 and sends back the Bundle it returns, placed after the
        // exception header.
        Bundle resultBundle = result.j(5000L);
        reply.writeNoException();
        ParcelHelper.writeParcelable(reply, resultBundle);
        return true;
      }
      case 3: {
        String first = data.readString();
        String second = data.readString();
        Bundle bundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        // The trailing true is fixed here; the caller cannot choose it.
        measurement.f(new com.google.android.gms.internal.measurement.d2_2(measurement, first, second, bundle, true));
        reply.writeNoException();
        return true;
      }
      case 4: {
        String first = data.readString();
        String second = data.readString();
        // The binder becomes an AdViewWrapper and, when present, is unwrapped to a plain object. A
        // null binder gives a null value rather than an error.
        AdViewWrapper wrapper = AdViewWrapperStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkNoData(data);
        Object value;
        if (wrapper == null) {
          value = null;
        } else {
          value = ObjectWrapper.unwrap(wrapper);
        }

        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        // The unwrapped value, possibly null, goes into a z1_2 task with the two strings.
        measurement.f(new com.google.android.gms.internal.measurement.z1_2(measurement, first, second, value));
        reply.writeNoException();
        return true;
      }
      case 5: {
        String first = data.readString();
        String second = data.readString();
        ClassLoader loader = ParcelHelper.classLoader;
        boolean enabled;
        // The boolean arrives as an int, and any nonzero value means true, so 2 or -1 also count
        // as enabled.
        if (data.readInt() != 0) {
          enabled = true;
        } else {
          enabled = false;
        }

        ParcelHelper.checkNoData(data);
        Map map = ((com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target).e(first, second, enabled);
        reply.writeNoException();
        // The map from e goes out through writeMap, so its keys and values must be types Parcel
        // can write.
        reply.writeMap(map);
        return true;
      }
      case 6: {
        String first = data.readString();
        ParcelHelper.checkNoData(data);
        // The count from a(first) is written as a plain int after the header.
        int count = ((com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target).a(first);
        reply.writeNoException();
        reply.writeInt(count);
        return true;
      }
      case 7: {
        Bundle bundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        // Codes 7 and 19 build the same t1_2 task and differ only in its last argument, 0 versus
        // 1.
        measurement.f(new com.google.android.gms.internal.measurement.t1_2(measurement, bundle, 0));
        reply.writeNoException();
        return true;
      }
      case 8: {
        String first = data.readString();
        String second = data.readString();
        Bundle bundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        // Code 8 uses the v1_2 form with two strings, a Bundle and 1. Code 15 uses the other v1_2
        // form, which takes an Activity.
        measurement.f(new com.google.android.gms.internal.measurement.v1_2(measurement, first, second, bundle, 1));
        reply.writeNoException();
        return true;
      }
      case 9: {
        String first = data.readString();
        String second = data.readString();
        ParcelHelper.checkNoData(data);
        // The list from d goes out with writeList after the header.
        List list = ((com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target).d(first, second);
        reply.writeNoException();
        reply.writeList(list);
        return true;
      }
      // Codes 10, 11, 16 and 17 read no arguments and pass the y1_2 task a mode of 0, 1, 2 or 4.
      // U0 then gets 50L for code 10 but 500L for the other three.
      case 10: {
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        com.google.android.gms.internal.measurement.e1_2 result = new com.google.android.gms.internal.measurement.e1_2();
        measurement.f(new com.google.android.gms.internal.measurement.y1_2(measurement, result, 0));
        String text = result.U0(50L);
        reply.writeNoException();
        reply.writeString(text);
        return true;
      }
      case 11: {
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        com.google.android.gms.internal.measurement.e1_2 result = new com.google.android.gms.internal.measurement.e1_2();
        measurement.f(new com.google.android.gms.internal.measurement.y1_2(measurement, result, 1));
        String text = result.U0(500L);
        reply.writeNoException();
        reply.writeString(text);
        return true;
      }
      case 12: {
        // Code 12 reads nothing and returns b() as a long.
        long number = ((com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target).b();
        reply.writeNoException();
        reply.writeLong(number);
        return true;
      }
      case 13: {
        String first = data.readString();
        ParcelHelper.checkNoData(data);
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        // Codes 13 and 14 differ only in the x1_2 flag: 1 for code 13, 0 for code 14.
        measurement.f(new com.google.android.gms.internal.measurement.x1_2(measurement, first, 1));
        reply.writeNoException();
        return true;
      }
      case 14: {
        String first = data.readString();
        ParcelHelper.checkNoData(data);
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        measurement.f(new com.google.android.gms.internal.measurement.x1_2(measurement, first, 0));
        reply.writeNoException();
        return true;
      }
      case 15: {
        // Unlike code 4, the binder comes first here, before the two strings; reordering these
        // reads would misparse the parcel.
        AdViewWrapper wrapper = AdViewWrapperStub.asInterface(data.readStrongBinder());
        String first = data.readString();
        String second = data.readString();
        ParcelHelper.checkNoData(data);
        Activity activity;
        if (wrapper == null) {
          activity = null;
        } else {
          // The unwrapped object is cast to Activity, so a wrapper around anything else fails with
          // ClassCastException.
          activity = (Activity)ObjectWrapper.unwrap(wrapper);
        }

        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        measurement.f(new com.google.android.gms.internal.measurement.v1_2(measurement, activity, first, second));
        reply.writeNoException();
        return true;
      }
      case 16: {
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        com.google.android.gms.internal.measurement.e1_2 result = new com.google.android.gms.internal.measurement.e1_2();
        measurement.f(new com.google.android.gms.internal.measurement.y1_2(measurement, result, 2));
        String text = result.U0(500L);
        reply.writeNoException();
        reply.writeString(text);
        return true;
      }
      case 17: {
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        com.google.android.gms.internal.measurement.e1_2 result = new com.google.android.gms.internal.measurement.e1_2();
        measurement.f(new com.google.android.gms.internal.measurement.y1_2(measurement, result, 4));
        String text = result.U0(500L);
        reply.writeNoException();
        reply.writeString(text);
        return true;
      }
      case 18: {
        // Code 18 reads the field g directly, with no task and no arguments.
        String text = ((com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target).g;
        reply.writeNoException();
        reply.writeString(text);
        return true;
      }
      case 19: {
        Bundle bundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        com.google.android.gms.internal.measurement.r1_2 measurement = (com.google.android.gms.internal.measurement.r1_2)((DelegatingHolder)this).adapter.target;
        measurement.f(new com.google.android.gms.internal.measurement.t1_2(measurement, bundle, 1));
        reply.writeNoException();
        return true;
      }
      default:
        return false;
    }
  }
}
