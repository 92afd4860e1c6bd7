/*
 * Client side of INativeAdViewDelegate. Each method fills a parcel from obtainParcel and sends it
 * with a fixed transaction code that matches a case in NativeAdViewStub. The argument order
 * written here must equal the read order there; for example, initialize writes the name before the
 * wrapper, as stub case 1 reads them. Only getAdInfo uses transactForResult and reads a reply,
 * which it recycles after taking the binder.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.dynamic.AdViewWrapper;
import app.ads.dynamic.AdViewWrapperStub;
import app.ads.dynamic.ObjectWrapper;

public final class NativeAdViewProxy extends BinderProxyBase implements AdsServiceInterface {
  public NativeAdViewProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 0);
  }

  @Override
  public final void setCallback(AdViewWrapper wrapper) {
    Parcel data = this.obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    this.transact(data, 3);
  }

  @Override
  public final void setAdEventListener(ObjectWrapper wrapper) {
    Parcel data = this.obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    this.transact(data, 9);
  }

  @Override
  public final void setAdListener(ObjectWrapper wrapper) {
    Parcel data = this.obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    this.transact(data, 6);
  }

  @Override
  public final void destroy() {
    Parcel data = this.obtainParcel();
    // destroy sends code 8 with a null interface in the slot where stub case 8 reads a binder.
    ParcelHelper.writeStrongInterface(data, null);
    this.transact(data, 8);
  }

  @Override
  public final void initialize(ObjectWrapper wrapper, String name) {
    Parcel data = this.obtainParcel();
    data.writeString(name);
    ParcelHelper.writeStrongInterface(data, wrapper);
    this.transact(data, 1);
  }

  @Override
  public final void show() {
    Parcel data = this.obtainParcel();
    this.transact(data, 4);
  }

  @Override
  public final AdViewWrapper getAdInfo(String name) {
    Parcel data = this.obtainParcel();
    data.writeString(name);
    Parcel reply = this.transactForResult(data, 2);
    // The returned binder is converted before the reply parcel is recycled, since a recycled
    // parcel must not be read.
    AdViewWrapper wrapper = AdViewWrapperStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }

  @Override
  public final void setAdOptions(ObjectWrapper wrapper, int value) {
    Parcel data = this.obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    data.writeInt(value);
    this.transact(data, 5);
  }

  @Override
  public final void pause(ObjectWrapper wrapper) {
    Parcel data = this.obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    this.transact(data, 7);
  }
}
