/*
 * Stand-in for the shield's native library behind app.nativebridge.StringTable (its two natives), as a
 * Robolectric shadow. It decodes nothing: each index answers an opaque token, never the text. A class
 * registration fills the class's static fields as the native does: String fields with a token each,
 * and the int fields of an R class with the app's resource ids of the same type and name.
 */
package app.nativebridge;

import android.app.Application;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(StringTable.class)
public class ShadowStringTable {

    /** The token that stands for entry {@code index} of the hidden table. */
    public static String token(int index) {
        return "st" + index;
    }

    @Implementation
    protected static String a(int index) {
        return token(index);
    }

    @Implementation
    protected static void a(Class<?> owner, int code) {
        Application app = RuntimeEnvironment.getApplication();
        Class<?> outer = owner.getEnclosingClass();
        boolean resources = app != null && outer != null && outer.getSimpleName().equals("R");
        for (Field field : owner.getDeclaredFields()) {
            int mods = field.getModifiers();
            if (!Modifier.isStatic(mods) || Modifier.isFinal(mods)) {
                continue;
            }
            try {
                field.setAccessible(true);
                if (field.getType() == String.class && field.get(null) == null) {
                    field.set(null, "st" + code + "." + field.getName());
                } else if (field.getType() == int.class && resources) {
                    String type = owner.getSimpleName();
                    int id = app.getResources().getIdentifier(field.getName(), type, app.getPackageName());
                    if (id == 0) {
                        id = app.getResources().getIdentifier(field.getName().replace('_', '.'), type, app.getPackageName());
                    }
                    field.setInt(null, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
