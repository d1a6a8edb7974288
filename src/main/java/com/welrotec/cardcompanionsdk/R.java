package com.welrotec.cardcompanionsdk;

import app.nativebridge.StringTable;

public final class R {
    private R() {}
    public static final class string {
        private string() {}

		public static int app_name;

		static {
			StringTable.init(com.welrotec.cardcompanionsdk.R.string.class, 164);
		}
	}

}
