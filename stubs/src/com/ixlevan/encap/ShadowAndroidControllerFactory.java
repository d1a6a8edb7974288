/*
 * Stand-in for the Encap SDK's native library behind AndroidControllerFactory (its two natives), as a
 * Robolectric shadow. As the native does, it creates the SDK's own controller,
 * com.ixlevan.encap.android.client.internal.AndroidControllerImpl, for the given context (and secure
 * storage name). It finds that class by name, so the stand-in compiles while the SDK core is still
 * left out of the build; without the class, getInstance fails with an UnexpectedException.
 */
package com.ixlevan.encap;

import android.content.Context;
import android.util.AttributeSet;
import com.ixlevan.encap.android.client.api.AndroidControllerFactory;
import com.ixlevan.encap.android.client.api.Controller;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidControllerFactory.class)
public class ShadowAndroidControllerFactory {

    static final String CONTROLLER_CLASS = "com.ixlevan.encap.android.client.internal.AndroidControllerImpl";

    @Implementation
    protected static Controller getNativeInstance(Context context) throws ErrorCodeException {
        return create(new Class<?>[] {Context.class, AttributeSet.class}, context, null);
    }

    @Implementation
    protected static Controller getNativeInstanceByName(Context context, String name) throws ErrorCodeException {
        return create(new Class<?>[] {Context.class, String.class, AttributeSet.class}, context, name, null);
    }

    private static Controller create(Class<?>[] types, Object... args) throws ErrorCodeException {
        try {
            Constructor<?> constructor = Class.forName(CONTROLLER_CLASS).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return (Controller) constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            // The controller's own failures reach the caller as the native would pass them on.
            Throwable cause = e.getCause();
            if (cause instanceof ErrorCodeException) {
                throw (ErrorCodeException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new UnexpectedException(CONTROLLER_CLASS, cause);
        } catch (ReflectiveOperationException e) {
            throw new UnexpectedException(CONTROLLER_CLASS, e);
        }
    }
}
