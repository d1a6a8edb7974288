/*
 * Saves the value of a system property when the object is created, so validate can later restore
 * it or set a fixed value.
 */
package com.ixlevan;

public final class SystemPropertyOverride extends BaseAttribute
{
    public final String previousAttribute = System.getProperty(StringConstants.PROPERTY_KEY);

    public SystemPropertyOverride(final String attributeName)
    {
        super(attributeName);
    }

    @Override
    public void validate()
    {
        // When dirty and there was no saved value, the property is removed rather than set to
        // null, because setProperty rejects a null value.
        if (this.dirty && previousAttribute == null)
        {
            System.clearProperty(StringConstants.PROPERTY_KEY);
            return;
        }
        // Dirty restores the saved value; otherwise the fixed table value is written.
        System.setProperty(StringConstants.PROPERTY_KEY, this.dirty ? previousAttribute : app.nativebridge.StringTable.get(7904));
    }

    @Override
    public String getValue()
    {
        return System.getProperty(StringConstants.PROPERTY_KEY);
    }
}
