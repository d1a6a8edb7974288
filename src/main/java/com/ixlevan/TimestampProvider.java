/*
 * ProviderBase variant gated like the error providers by a required-or-optional mode. isExtensible
 * returns false, so initialize never sets its dirty flag from the saved provider set.
 */
package com.ixlevan;

public final class TimestampProvider extends ProviderBase {
    public TimestampProvider(String name, ProviderBase.ValueSupplier supplier) {
        super(name, supplier);
    }

    @Override
    public final boolean acceptVisitor(SettingsRecord settings) {
        if (settings != null) {
            return RequirementUtil.isRequiredOrOptional(settings.keyPolicy.getMode());
        }
        return false;
    }

    @Override
    public final boolean acceptVisitor(Command callHandle) {
        if (callHandle != null) {
            ActionBlock action = callHandle.getAction();
            return RequirementUtil.isRequiredOrOptional(action.getConfig().getMode());
        }
        return false;
    }

    @Override
    public final boolean isExtensible() {
        return false;
    }
}
