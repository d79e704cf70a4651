/*
 * Models three kinds of click payload as subclasses of one abstract type. Each subclass carries an
 * item plus a view, and getView returns that view. The listeners in this package build these
 * objects and pass them to a Function1 callback, which reads the LoginAction or LoginServerDevice
 * payload from the concrete subclass. Each subclass compares, hashes and prints by payload and
 * view together, so clicks on equal items from different views are not equal.
 */
package app.login;

import android.view.View;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ClickEvent {

    /**
     * Click carrying a LoginAction; LoginActionClickListener builds one on each click.
     */
    public static final class ClickToAction extends ClickEvent {
        public final LoginAction loginAction;

        public final View view;

        /**
         * super(null) selects the ClickEvent constructor that takes the marker argument; both
         * ClickEvent constructors are empty.
         */
        public ClickToAction(LoginAction loginAction, View view) {
            super(null);
            this.loginAction = loginAction;
            this.view = view;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                // Identity short-cuts to true; otherwise both the action and the view must match,
                // with Intrinsics.areEqual treating two nulls as equal.
                return (obj instanceof ClickToAction) && Intrinsics.areEqual(this.loginAction, ((ClickToAction) obj).loginAction) && Intrinsics.areEqual(this.view, ((ClickToAction) obj).view);
            }
            return true;
        }

        @Override
        public final View getView() {
            return this.view;
        }

        @Override
        public final int hashCode() {
            LoginAction loginAction = this.loginAction;
            // Hash is actionHash*31 + viewHash, with 0 for a null field, so it stays consistent
            // with the two fields equals compares.
            int iHashCode = (loginAction != null ? loginAction.hashCode() : 0) * 31;
            View view = this.view;
            return iHashCode + (view != null ? view.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sbU = new StringBuilder("ClickToAction(loginAction=");
            sbU.append(this.loginAction);
            sbU.append(", view=");
            sbU.append(this.view);
            sbU.append(')');
            return sbU.toString();
        }
    }

    /**
     * Click carrying a LoginServerDevice; LoginServerDeviceClickListener builds one on each click.
     */
    public static final class ClickToDevice extends ClickEvent {
        public final LoginServerDevice loginServerDevice;

        public final View view;

        public ClickToDevice(LoginServerDevice loginServerDevice, View view) {
            super(null);
            this.loginServerDevice = loginServerDevice;
            this.view = view;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ClickToDevice) && Intrinsics.areEqual(this.loginServerDevice, ((ClickToDevice) obj).loginServerDevice) && Intrinsics.areEqual(this.view, ((ClickToDevice) obj).view);
            }
            return true;
        }

        @Override
        public final View getView() {
            return this.view;
        }

        @Override
        public final int hashCode() {
            LoginServerDevice loginServerDevice = this.loginServerDevice;
            int iHashCode = (loginServerDevice != null ? loginServerDevice.hashCode() : 0) * 31;
            View view = this.view;
            return iHashCode + (view != null ? view.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sbU = new StringBuilder("ClickToDevice(loginServerDevice=");
            sbU.append(this.loginServerDevice);
            sbU.append(", view=");
            sbU.append(this.view);
            sbU.append(')');
            return sbU.toString();
        }
    }

    /**
     * Same payload and view as ClickToDevice but a distinct type, so the two never compare equal
     * even for the same device and view; ClickToDeviceMoreListener builds it.
     */
    public static final class ClickToDeviceMore extends ClickEvent {
        public final LoginServerDevice loginServerDevice;

        public final View view;

        public ClickToDeviceMore(LoginServerDevice loginServerDevice, View view) {
            super(null);
            this.loginServerDevice = loginServerDevice;
            this.view = view;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ClickToDeviceMore) && Intrinsics.areEqual(this.loginServerDevice, ((ClickToDeviceMore) obj).loginServerDevice) && Intrinsics.areEqual(this.view, ((ClickToDeviceMore) obj).view);
            }
            return true;
        }

        @Override
        public final View getView() {
            return this.view;
        }

        @Override
        public final int hashCode() {
            LoginServerDevice loginServerDevice = this.loginServerDevice;
            int iHashCode = (loginServerDevice != null ? loginServerDevice.hashCode() : 0) * 31;
            View view = this.view;
            return iHashCode + (view != null ? view.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sbU = new StringBuilder("ClickToDeviceMore(loginServerDevice=");
            sbU.append(this.loginServerDevice);
            sbU.append(", view=");
            sbU.append(this.view);
            sbU.append(')');
            return sbU.toString();
        }
    }

    /**
     * Constructor the subclasses reach through super(null); the marker argument is ignored.
     */
    public ClickEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public ClickEvent() {
    }

    /**
     * Each subclass returns the view it was built with, so a caller can read the source view
     * without checking the subclass.
     */
    public abstract View getView();
}
