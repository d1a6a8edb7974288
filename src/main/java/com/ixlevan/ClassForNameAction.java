/*
 * Loads a class by name as a PrivilegedAction: run returns the Class from Class.forName, or null
 * when loading throws any Exception.
 */
package com.ixlevan;

import java.security.PrivilegedAction;

public final class ClassForNameAction implements PrivilegedAction
{
    public final String name;


    public ClassForNameAction(
        String name)
    {
        this.name = name;
    }

    @Override
    public Object run()
    {
        try
        {
            return Class.forName(name);
        }
        catch (Exception e)
        {
            // class not available
        }

        return null;
    }
}
