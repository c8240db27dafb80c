package com.meltelio.sdk.ble.keepfit.aidl;

public final class R {
    private R() {}

    public static final class attr  {
        public static final int grid_color_large = 0x7f040208;
        public static final int grid_color_middle = 0x7f040209;
        public static final int grid_color_small = 0x7f04020a;
        public static final int line_color = 0x7f0402cb;
        public static final int line_color_scan = 0x7f0402cc;
        public static final int line_width = 0x7f0402ce;

        private attr() {}
    }
    public static final class styleable {
        public static final int EcgGrid_grid_color_large = 0;
        public static final int EcgGrid_grid_color_middle = 1;
        public static final int EcgGrid_grid_color_small = 2;
        public static final int EcgView_line_color = 0;
        public static final int EcgView_line_color_scan = 1;
        public static final int EcgView_line_width = 2;

        public static final int[] EcgGrid = { 0x7f040208, 0x7f040209,  0x7f04020a };
        
        public static final int[] EcgView = { 0x7f0402cb, 0x7f0402cc, 0x7f0402ce };

        private styleable() {}
    };
}
