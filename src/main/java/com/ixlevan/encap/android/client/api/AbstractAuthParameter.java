/*
 * Base for auth parameters. The auth method is set once by the constructor and has no setter,
 * while the token purpose stays null until setTokenPurpose is called.
 */
package com.ixlevan.encap.android.client.api;

public abstract class AbstractAuthParameter implements AuthParameter {
	
	protected AuthMethod authMethod;
	
	protected TokenPurpose tokenPurpose;
	
	public AbstractAuthParameter(final AuthMethod authMethod) {
        this.authMethod = authMethod;
    }

    @Override
    public AuthMethod getAuthMethod() {
        return authMethod;
    }

	@Override
	public TokenPurpose getTokenPurpose() {
		return tokenPurpose;
	}

	@Override
	public void setTokenPurpose(TokenPurpose purpose) {
		tokenPurpose = purpose;
	}
}
