/*
 * Abstract binder stub base that also implements CallbackInterface, passing null to BinderStub.
 */
package ads.bridge;

public abstract class AbstractStub extends BinderStub implements CallbackInterface {
	public static final int flags = 0;

	protected AbstractStub() {
		super(null);
	}
}
