package com.dalmeno.app;

/* ========================================================================
   R.java — Resource ID constants.
   ======================================================================== */
public final class R {
    private R() {}
    
    public static final class drawable {
        public static int ic_launcher_background = 0x7f07005d;
        public static int ic_launcher_foreground = 0x7f07005e;
        private drawable() {}
    }
    
    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_round = 0x7f0c0001;
        private mipmap() {}
    }
    
    public static final class xml {
        public static int file_paths = 0x7f100000;
        private xml() {}
    }
}
