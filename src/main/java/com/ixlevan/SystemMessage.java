/*
 * A message whose text is a fixed string given at construction; processing it does nothing, and
 * the first argument goes to BaseMessage.
 */
package com.ixlevan;

public final class SystemMessage extends BaseMessage
{
    public final String systemMessage;
    
    public SystemMessage(final String s, final String message) {
        super(s);
        this.systemMessage = message;
    }
    
    @Override
    public final void process() {
    }
    
    @Override
    public final String getText() {
        return this.systemMessage;
    }
}
