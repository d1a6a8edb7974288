package com.ixtazo.plugins.barcode;

import app.nativebridge.StringTable;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int close;
        public static int flash_off;
        public static int flash_on;

        private drawable() {
        }

        static {
            StringTable.initFields(drawable.class, 69);
        }
    }


}
